/*
 * Checks the two screens that list the people a user invited, and the QR code screen. The first
 * test logs in with the default account, starts the VIP screen on its own and reaches the invite
 * list through the share screen's title-bar button. The second enters from the Mine tab for the
 * fans list and the QR code. Both wait on RecyclerView child counts, because rows appear only
 * after data loads, and then read the rows by position.
 */
package com.briroria.app.mine;

import static com.briroria.app.TestSupport.click;
import static com.briroria.app.TestSupport.follow;
import static com.briroria.app.TestSupport.waitFor;
import static com.briroria.app.mine.Mine.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.briroria.app.R;
import com.briroria.app.TestSupport;
import com.briroria.app.ui.common.activity.MainActivity;
import com.briroria.app.ui.home.activity.ShareActivity;
import com.briroria.app.ui.home.activity.ShareListActivity;
import com.briroria.app.ui.home.activity.VipOpenActivity;
import com.briroria.app.ui.mine.activity.MyFansActivity;
import com.briroria.app.ui.mine.activity.MyQrCodeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Inviting friends, the friends I invited, and my QR code. */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {

    @Before
    public void setUp() {
        Mine.reset();
    }

    @Test
    public void invitingFriendsListsWhoIInvited() {
        // Logs in without opening the Mine tab; VipOpenActivity is started directly with an empty
        // intent.
        TestSupport.login();
        VipOpenActivity vip = TestSupport.start(VipOpenActivity.class, new Intent()).get();
        click(vip.findViewById(R.id.ll_vip_header));
        ShareActivity share = follow(vip, ShareActivity.class);
        assertEquals("邀请好友", text(share, R.id.title_bar_title));
        click(share.findViewById(R.id.title_bar_right));
        ShareListActivity invited = follow(share, ShareListActivity.class);
        RecyclerView list = invited.findViewById(R.id.rv_share_list);
        // Exactly two rows come from the seed data, and their child order matches the order
        // asserted below.
        waitFor("who I invited", () -> list.getChildCount() == 2);
        assertEquals("新人小王", text(list.getChildAt(0), R.id.tv_invest_name));
        assertEquals("阿强", text(list.getChildAt(1), R.id.tv_invest_name));
    }

    @Test
    public void myFansAndMyQrCodeAreShown() {
        MainActivity main = Mine.open("13800000001");
        click(Mine.view(main).findViewById(R.id.tv_fans));
        MyFansActivity fans = follow(main, MyFansActivity.class);
        RecyclerView list = fans.findViewById(R.id.recycler_view);
        waitFor("my fans", () -> list.getChildCount() == 2);
        // The count label must agree with the two rows listed.
        assertEquals("共2位粉丝", text(fans, R.id.tv_fans_num));
        assertEquals("新人小王", text(list.getChildAt(0), R.id.tv_name));
        assertEquals("阿强", text(list.getChildAt(1), R.id.tv_name));

        click(Mine.view(main).findViewById(R.id.tv_qrcode));
        MyQrCodeActivity qr = follow(main, MyQrCodeActivity.class);
        // The image path arrives as the code extra. The image itself is set later, so its drawable
        // is awaited instead of checked at once.
        assertEquals("qrcode/user_1.png", qr.getIntent().getStringExtra("code"));
        assertEquals("我的二维码", text(qr, R.id.title_bar_title));
        ImageView image = qr.findViewById(R.id.iv);
        waitFor("the QR image", () -> image.getDrawable() != null);
    }
}
