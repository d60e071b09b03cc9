/*
 * Walks through the Mine tab's help shortcuts in one session: the sign-in web page, a
 * customer-service call, the feedback form and a complaint filed from settings. Every step clicks
 * a view of the Mine tab and follows the screen it starts, so the main activity stays the hub. The
 * call step grants CALL_PHONE and waits for TestSupport.answered before the tap. Both forms are
 * checked by waiting for their activity to finish and then reading the last toast.
 */
package com.briroria.app.mine;

import static com.briroria.app.TestSupport.click;
import static com.briroria.app.TestSupport.follow;
import static com.briroria.app.TestSupport.waitFor;
import static com.briroria.app.mine.Mine.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.briroria.app.R;
import com.briroria.app.TestSupport;
import com.briroria.app.net.API;
import com.briroria.app.ui.common.activity.MainActivity;
import com.briroria.app.ui.common.activity.WebBrowseActivity;
import com.briroria.app.ui.mine.activity.ReportActivity;
import com.briroria.app.ui.mine.activity.SettingActivity;
import com.briroria.app.ui.mine.activity.YiJianActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Daily sign-in, calling customer service, feedback and complaints. */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {

    @Before
    public void setUp() {
        Mine.reset();
    }

    @Test
    public void signInCallFeedbackAndComplaint() {
        MainActivity main = Mine.open("13800000001");
        click(Mine.view(main).findViewById(R.id.tv_sign));
        WebBrowseActivity sign = follow(main, WebBrowseActivity.class);
        // The sign-in URL is built from API.BOOT plus the logged-in user's id as a query
        // parameter.
        assertEquals(API.BOOT + "sign/#/sing?userid=1", sign.getIntent().getStringExtra("url"));
        assertEquals("签到中心", sign.getIntent().getStringExtra("title"));

        // Granted up front so that confirming the dialog starts the ACTION_CALL intent checked
        // below.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // The row is tapped only after TestSupport.answered holds; the wait is labelled as being
        // for the service number.
        waitFor("the service number", TestSupport::answered);
        click(Mine.view(main).findViewById(R.id.rl_fk));
        // The tap opens a dialog, and pressing its positive button is what queues the call intent
        // read next.
        Mine.confirm();
        Intent call = Mine.next(main);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-800-1234", call.getDataString());

        click(Mine.view(main).findViewById(R.id.rl_suggest));
        YiJianActivity feedback = follow(main, YiJianActivity.class);
        RecyclerView types = feedback.findViewById(R.id.recycler_view);
        waitFor("feedback types", () -> types.getChildCount() == 4);
        // Submitting before a type is chosen is refused with a toast.
        click(feedback.findViewById(R.id.btn_commit));
        assertEquals("请选择反馈类型", Mine.toast());
        click(Mine.item(types, "程序错误"));
        ((EditText) feedback.findViewById(R.id.et_content)).setText("订单页偶尔空白");
        click(feedback.findViewById(R.id.btn_commit));
        // A successful submit finishes the activity, so isFinishing marks that the feedback was
        // accepted.
        waitFor("feedback sent", feedback::isFinishing);
        assertEquals("感谢您的反馈", Mine.toast());

        click(Mine.view(main).findViewById(R.id.tv_setting));
        SettingActivity settings = follow(main, SettingActivity.class);
        click(settings.findViewById(R.id.ll_tousu));
        ReportActivity report = follow(settings, ReportActivity.class);
        // The complaint form arrives prefilled with the mobile number used to log in.
        assertEquals("13800000001", text(report, R.id.et_mobile));
        ((EditText) report.findViewById(R.id.et_content)).setText("商家未按时发货");
        click(report.findViewById(R.id.btn_commit));
        waitFor("complaint sent", report::isFinishing);
        assertEquals("投诉已提交，我们会尽快处理", Mine.toast());
    }
}
