/*
 * Exercises the message centre reached from the home tab's message entry. setUp resets the
 * backend, calls ChatroomKit.logout, logs in and starts MainActivity, so both tests begin on the
 * home screen. One test follows the system notices from the centre's summary row into the list and
 * then into a single notice. The other opens a product, starts a chat with its shop, sends a line
 * and checks that the conversation appears back in the centre.
 */
package com.briroria.app.account;

import static com.briroria.app.TestSupport.click;
import static com.briroria.app.TestSupport.findText;
import static com.briroria.app.TestSupport.follow;
import static com.briroria.app.TestSupport.texts;
import static com.briroria.app.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briroria.app.R;
import com.briroria.app.TestSupport;
import com.briroria.app.live.ChatroomKit;
import com.briroria.app.ui.common.activity.ConversationActivity;
import com.briroria.app.ui.common.activity.ConversationListActivity;
import com.briroria.app.ui.common.activity.MainActivity;
import com.briroria.app.ui.common.activity.SystemNoticeActivity;
import com.briroria.app.ui.common.activity.SystemNoticeDetailActivity;
import com.briroria.app.ui.mall.activity.MallProductDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The message centre from the home tab, system notices, and chatting with a shop. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    private MainActivity main;

    @Before
    public void setUp() {
        Screens.fresh();
        ChatroomKit.logout();
        TestSupport.login();
        main = TestSupport.start(MainActivity.class, new Intent()).get();
        TestSupport.idle();
    }

    /**
     * Returns true when any view under the window's decor view shows exactly this text, as found
     * by findText.
     */
    private static boolean shows(Activity a, String text) {
        return findText(a.getWindow().getDecorView(), text) != null;
    }

    /**
     * Both tests use this, so the conversation test reopens the centre from main after chatting.
     */
    private ConversationListActivity messageCentre() {
        click(main.findViewById(R.id.home_message_tv));
        return follow(main, ConversationListActivity.class);
    }

    @Test
    public void systemNoticesNewestFirstAndDetail() {
        ConversationListActivity centre = messageCentre();
        TextView count = centre.findViewById(R.id.tv_msg_num);
        // The count is polled because the summary is filled in later. 3条消息 agrees with the three
        // rows the list must show.
        waitFor("notice summary", () -> "3条消息".equals(count.getText().toString()));
        assertEquals("直播新功能上线", ((TextView) centre.findViewById(R.id.tv_msg_content)).getText().toString());

        click(centre.findViewById(R.id.ll_system_msg));
        SystemNoticeActivity notices = follow(centre, SystemNoticeActivity.class);
        RecyclerView list = notices.findViewById(R.id.recyclerView);
        // Three laid-out children mean all rows are bound, which title relies on.
        waitFor("notices", () -> list.getChildCount() == 3);
        assertEquals(Arrays.asList("直播新功能上线", "系统升级通知", "五一活动公告"),
                Arrays.asList(title(list, 0), title(list, 1), title(list, 2)));

        // Row 1 is the second notice, 系统升级通知, whose detail is checked next.
        click(list.getChildAt(1));
        SystemNoticeDetailActivity detail = follow(notices, SystemNoticeDetailActivity.class);
        waitFor("notice detail", () -> shows(detail, "系统升级通知"));
        assertEquals("本周日凌晨 2:00-4:00 系统维护，期间暂停下单。",
                ((TextView) detail.findViewById(R.id.tv_content)).getText().toString());
    }

    /**
     * getChildAt counts laid-out children, not adapter positions. It matches a row only while
     * every row is on screen and in order, as with these three.
     */
    private static String title(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void messageToShopShowsInChatAndList() {
        MallProductDetailActivity.actionActivity(main, 1);
        MallProductDetailActivity product = follow(main, MallProductDetailActivity.class);
        waitFor("product detail", () -> texts(product).contains("厨匠不粘炒锅 少油烟"));
        click(product.findViewById(R.id.tv_kefu));

        // The chat is built from the started intent instead of being followed. Resolving that
        // intent through the package manager checks its target whether or not the intent names
        // ConversationActivity directly.
        Intent open = shadowOf(product).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(),
                product.getPackageManager().resolveActivity(open, 0).activityInfo.name);
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, open).setup().get();
        assertEquals("优选家居旗舰店", ((TextView) chat.findViewById(R.id.title_bar_title)).getText().toString());
        EditText input = find(chat.getWindow().getDecorView(), EditText.class);
        input.setText("你好，有货吗");
        click(findText(chat.getWindow().getDecorView(), "发送"));
        // A sent line is shown with the "我: " prefix, while the centre row below shows the bare
        // text.
        waitFor("sent message", () -> texts(chat).contains("我: 你好，有货吗"));

        ConversationListActivity centre = messageCentre();
        waitFor("conversation row", () -> texts(centre).containsAll(Arrays.asList("优选家居旗舰店", "你好，有货吗")));
    }

    /**
     * Searches depth-first, the root included, and returns the first view of the type, or null. In
     * the chat it yields the first EditText in the window, which the test types into.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return (T) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
