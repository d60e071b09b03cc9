/*
 * Calls the app's RequestManager directly, bound to a lifecycle that the test controls. Each
 * callback result goes into answers in arrival order, and failures go in as "failure: " plus the
 * error. answer(n) waits for the nth entry and parses it. Because every request is awaited before
 * the next is sent, answer 1, 2 and 3 match the requests in order. The second test shows that a
 * reply already queued on the main looper is dropped once the lifecycle is destroyed.
 */
package com.briroria.app.net;

import static com.briroria.app.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.briroria.app.TestSupport;
import com.briroria.app.net.interfaces.IRequestCallback;
import com.briroria.app.net.manager.RequestFactory;
import com.briroria.app.net.manager.RequestManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The app's net layer against the running backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RequestFactoryTest {

    private final List<String> answers = new ArrayList<>();
    private LifecycleRegistry lifecycle;
    private RequestManager requests;

    @Before
    public void setUp() {
        TestSupport.backend();
        TestSupport.idle();
        // The lambda reads the field only when called, so the owner can exist before the registry
        // it returns.
        LifecycleOwner owner = () -> lifecycle;
        lifecycle = new LifecycleRegistry(owner);
        // Requests are made while the owner is RESUMED, the state in which their replies are
        // expected to be delivered.
        lifecycle.setCurrentState(Lifecycle.State.RESUMED);
        requests = RequestFactory.getRequestManager(lifecycle);
    }

    private final IRequestCallback record = new IRequestCallback() {
        @Override
        public void onSuccess(String result) {
            answers.add(result);
        }

        @Override
        public void onFailure(Throwable error) {
            answers.add("failure: " + error);
        }
    };

    private JSONObject answer(int n) throws Exception {
        // n is 1-based: answer(2) waits for two entries and parses index 1.
        waitFor("answer " + n, () -> answers.size() >= n);
        return new JSONObject(answers.get(n - 1));
    }

    /**
     * Pairs arguments as key, value. An odd count throws on the missing value, and a repeated key
     * keeps its last value.
     */
    private static Map<String, String> params(String... kv) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put(kv[i], kv[i + 1]);
        }
        return map;
    }

    @Test
    public void productsWrongPasswordAndEmptyParameter() throws Exception {
        requests.get(API.GET_MALL_ALL_PRODUCTS, params("page", "1"), record);
        JSONObject products = answer(1);
        assertEquals(200, products.getInt("errorCode"));
        JSONArray list = products.getJSONArray("result");
        assertEquals("三合一洗衣凝珠 52 颗", list.getJSONObject(0).getString("product_title"));
        assertEquals("懒人抹布 3 卷装 限时秒杀", list.getJSONObject(1).getString("product_title"));

        requests.post(API.LOGIN_MOBILE, params("mobile", "13800000001", "password", "000000"), record);
        JSONObject wrong = answer(2);
        // A wrong password gets errorCode 1001 and its message, not a transport failure.
        assertEquals(1001, wrong.getInt("errorCode"));
        assertEquals("密码错误", wrong.getString("errorMsg"));

        requests.post(API.LOGIN_MOBILE, params("mobile", "13800000001", "password", ""), record);
        // An empty password is refused with its own prompt rather than the wrong-password message.
        assertEquals("请输入密码", answer(3).getString("errorMsg"));
    }

    @Test
    public void answerAfterOwnerDestroyedIsDropped() throws Exception {
        requests.get(API.GET_MALL_ALL_PRODUCTS, params("page", "1"), record);
        long deadline = System.currentTimeMillis() + 15_000;
        // The main looper stays idle until something is posted to it, here the reply waiting to be
        // delivered. The loop exits then, before that task runs, and fails after 15 seconds.
        while (shadowOf(Looper.getMainLooper()).isIdle()) {
            if (System.currentTimeMillis() > deadline) {
                fail("no answer arrived");
            }
            Thread.sleep(10);
        }
        // The owner is destroyed while the reply is still queued, before the looper runs it.
        lifecycle.setCurrentState(Lifecycle.State.DESTROYED);
        TestSupport.idle();
        // The queued delivery has run but reached no callback.
        assertTrue(answers.isEmpty());
    }
}
