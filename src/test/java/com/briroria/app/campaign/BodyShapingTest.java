/*
 * Covers the body-shaping flow through the Campaign helpers: from the home classify list into
 * MeitiActivity2, then a product's detail, then the DingZhiActivity form. The first test walks the
 * whole path as the first seed user and expects a success toast and a finished form. The second
 * starts the form directly for another seed user, checks that an empty name is refused, and checks
 * that a filled name leads to VipOpenActivity while the form stays open. tearDown calls
 * Campaign.closeAll after every test.
 */
package com.briroria.app.campaign;

import static com.briroria.app.campaign.Campaign.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briroria.app.R;
import com.briroria.app.ui.common.activity.MainActivity;
import com.briroria.app.ui.home.activity.DingZhiActivity;
import com.briroria.app.ui.home.activity.MeitiActivity2;
import com.briroria.app.ui.home.activity.MeitiGoodDetailActivity;
import com.briroria.app.ui.home.activity.VipOpenActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Consult about a body-shaping product and request a custom plan (members only). */
@RunWith(RobolectricTestRunner.class)
public class BodyShapingTest {

    @After
    public void tearDown() {
        Campaign.closeAll();
    }

    /**
     * Only the name varies; the phone and the request text are fixed, so passing "" exercises the
     * empty-name check alone.
     */
    private static void fill(DingZhiActivity form, String name) {
        ((EditText) form.findViewById(R.id.et_name)).setText(name);
        ((EditText) form.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) form.findViewById(R.id.et_yao_qiu)).setText("想改善肩颈线条");
    }

    @Test
    public void memberRequestsACustomPlan() {
        MainActivity main = Campaign.home("13800000001");
        tap(Campaign.row(main.findViewById(R.id.home_classify_recyclerView), 1));
        MeitiActivity2 meiti = Campaign.next(main, MeitiActivity2.class);
        RecyclerView rv = Campaign.list(meiti, R.id.recyclerview, 4);
        assertEquals("皮肤检测 + 深层清洁护理", Campaign.text(rv, 1, R.id.tv_name));
        assertEquals("水光补水护理体验", Campaign.text(rv, 2, R.id.tv_name));

        tap(Campaign.row(rv, 1));
        MeitiGoodDetailActivity detail = Campaign.next(meiti, MeitiGoodDetailActivity.class);
        assertEquals("皮肤检测 + 深层清洁护理", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
        // The detail screen must show the product opened from row 1 together with its consultation
        // count.
        assertEquals("已有2人免费咨询", ((TextView) detail.findViewById(R.id.tv_num)).getText().toString());
        tap(detail.findViewById(R.id.tv_zixun));
        DingZhiActivity form = Campaign.next(detail, DingZhiActivity.class);
        fill(form, "小美");
        tap(form.findViewById(R.id.btn_commit));
        Campaign.toast("提交成功，顾问会尽快联系您");
        assertTrue(form.isFinishing());
    }

    @Test
    public void customPlanNeedsANameAndMembership() {
        Campaign.login("13800000004", "654321");
        DingZhiActivity form = Campaign.start(DingZhiActivity.class, new Intent().putExtra("code", "20"));
        fill(form, "");
        tap(form.findViewById(R.id.btn_commit));
        Campaign.toast("请输入姓名");
        // Nothing may start after the refused submit, so the later VipOpenActivity can come only
        // from the second attempt.
        assertNull(shadowOf(form).getNextStartedActivity());

        fill(form, "小王");
        tap(form.findViewById(R.id.btn_commit));
        Campaign.next(form, VipOpenActivity.class);
        // The form stays open while the membership screen is shown, unlike the first test, where
        // submitting finishes it.
        assertFalse(form.isFinishing());
    }
}
