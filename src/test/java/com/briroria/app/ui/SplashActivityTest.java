/*
 * Covers the first starts of SplashActivity. On a fresh install it shows the consent dialog with
 * both agreement titles. Agreeing stores isAgreeXieyi and shows the four-page guide banner with
 * its tv_jump button, while refusing finishes the activity and stores nothing. After consent, a
 * later start skips the dialog, and tv_jump opens MainActivity. A start after that finishes at
 * once and goes straight to MainActivity. The dialog's two links open WebBrowseActivity with a url
 * and title extra.
 */
package com.briroria.app.ui;

import static com.briroria.app.TestSupport.click;
import static com.briroria.app.TestSupport.dialogView;
import static com.briroria.app.TestSupport.findText;
import static com.briroria.app.TestSupport.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;


import com.briroria.app.R;
import com.briroria.app.TestSupport;
import com.briroria.app.net.API;
import com.briroria.app.ui.common.activity.MainActivity;
import com.briroria.app.ui.common.activity.SplashActivity;
import com.briroria.app.ui.common.activity.WebBrowseActivity;
import com.briroria.app.utils.PrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cn.bingoogolapple.bgabanner.BGABanner;

/** The app's start, its consent dialog, the guide and the agreement pages. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() {
        // Robolectric gives each test a fresh application and fresh preferences, so every test
        // begins as a fresh install with no consent stored.
        TestSupport.backend();
    }

    /**
     * Idling after the start lets work the activity posted, such as showing the dialog, run before
     * the checks.
     */
    private static SplashActivity launch() {
        SplashActivity a = TestSupport.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).get();
        TestSupport.idle();
        return a;
    }

    @Test
    public void freshInstallShowsConsentAndOkShowsGuide() {
        SplashActivity a = launch();
        View dialog = dialogView(a);
        assertNotNull("consent dialog", dialog);
        TextView text = dialog.findViewById(R.id.tv_xie_yi);
        assertTrue(text.getText().toString().contains("《用户服务协议》"));
        assertTrue(text.getText().toString().contains("《隐私政策》"));

        // findText finds the "agree" button by its label inside the dialog view.
        click(findText(dialog, "同意"));
        assertNull("dialog gone", dialogView(a));
        assertTrue(PrefUtils.getBoolean(a, "isAgreeXieyi", false));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_jump).getVisibility());
        BGABanner banner = a.findViewById(R.id.banner);
        // The guide banner holds four pages.
        assertEquals(4, banner.getItemCount());
        assertFalse(a.isFinishing());
    }

    @Test
    public void cancelFinishesAndStoresNothing() {
        SplashActivity a = launch();
        click(findText(dialogView(a), "不同意"));
        assertTrue(a.isFinishing());
        assertFalse(PrefUtils.getBoolean(a, "isAgreeXieyi", false));
    }

    @Test
    public void consentSurvivesRestartAndGuideOpensMain() {
        SplashActivity first = launch();
        click(findText(dialogView(first), "同意"));

        // A second start within the same test keeps the preference written by the first.
        ActivityController<SplashActivity> again =
                TestSupport.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        SplashActivity second = again.get();
        TestSupport.idle();
        assertNull("no dialog on the second start", dialogView(second));
        click(second.findViewById(R.id.tv_jump));
        follow(second, MainActivity.class);
        // Leaving the guide both starts MainActivity and finishes the splash.
        assertTrue(second.isFinishing());

        SplashActivity third = launch();
        // With consent stored and the guide already passed, a third start shows nothing and
        // finishes at once.
        assertTrue("the guide is shown once", third.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(third).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void agreementLinkOpensTheAgreementPage() {
        SplashActivity a = launch();
        TextView text = dialogView(a).findViewById(R.id.tv_xie_yi);
        Spanned spanned = (Spanned) text.getText();
        // Spans come back in text order, so links[1] is the second link, the one whose page title
        // is the privacy policy.
        ClickableSpan[] links = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        // Calling onClick directly fires the link without a touch on the text view.
        links[1].onClick(text);
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(WebBrowseActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(API.BOOT + "api/Treaty/user", page.getStringExtra("url"));
        assertEquals("隐私政策", page.getStringExtra("title"));
    }
}
