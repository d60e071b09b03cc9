/*
 * Walks the live-room screens on a tall test screen. The tests browse rooms by category, watch a
 * room and chat, unlock a password room, follow a host, send gifts until coins run out, and leave
 * the coin shop unpaid. watch opens a room screen the same way the room list does, and player
 * reads the private player's state by reflection. Live.reset before each test and the chat room
 * logout after it keep state from passing between tests.
 */
package com.briroria.app.live;

import static com.briroria.app.TestSupport.click;
import static com.briroria.app.TestSupport.follow;
import static com.briroria.app.TestSupport.texts;
import static com.briroria.app.TestSupport.waitFor;
import static com.briroria.app.live.Live.next;
import static com.briroria.app.live.Live.row;
import static com.briroria.app.live.Live.tap;
import static com.briroria.app.live.Live.text;
import static com.briroria.app.live.Live.waitShown;
import static com.briroria.app.live.Live.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.briroria.app.R;
import com.briroria.app.TestSupport;
import com.briroria.app.live.liveplayer.LiveVideoPlayerActivity;
import com.briroria.app.live.message.ChatroomUserBan;
import com.briroria.app.net.API;
import com.briroria.app.ui.common.activity.LiveActivity;
import com.briroria.app.ui.mall.activity.MallProductDetailActivity;
import com.briroria.app.ui.mine.activity.ZhiBoBiActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

/** Browsing and watching live rooms, following, gifts and coins. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class LiveRoomsTest {

    @Before
    public void setUp() {
        // Returns the shared live fixtures to their starting state before every test.
        Live.reset();
    }

    @After
    public void tearDown() {
        // Logging out of the chat room after each test keeps its session and messages from
        // reaching the next test.
        ChatroomKit.logout();
    }

    /** The room screen as LiveFragment opens it for a session. */
    static LiveVideoPlayerActivity watch(int session) {
        // The url joins the API base, media/live/, the session number and .flv; session 6 gives a
        // url ending in media/live/6.flv, which the browse test expects.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), LiveVideoPlayerActivity.class)
                .putExtra("url", API.BOOT + "media/live/" + session + ".flv")
                .putExtra("live_list_id", String.valueOf(session));
        // live_list_id carries the same session number, as a string.
        return TestSupport.start(LiveVideoPlayerActivity.class, intent).get();
    }

    static IAliyunVodPlayer.PlayerState player(LiveVideoPlayerActivity a) {
        // The player is a private field, so its state is read by reflection instead of from
        // anything on screen.
        return ((AliyunVodPlayer) ReflectionHelpers.getField(a, "aliyunVodPlayer")).getPlayerState();
    }

    @Test
    public void browseRoomsByCategoryAndOpenOne() {
        TestSupport.login();
        LiveActivity a = TestSupport.start(LiveActivity.class, new Intent()).get();
        View tabs = a.findViewById(R.id.magic_indicator);
        // The tabs load asynchronously, so the test waits for the last one before comparing the
        // whole list in order.
        waitShown(tabs, "家居");
        assertEquals(Arrays.asList("全部", "美妆", "穿搭", "美食", "家居"), texts(tabs));

        tap(tabs, "穿搭");
        // ViewPager2 tags each page "f" plus its position, so f2 is the page of the third tab; the
        // wait ends once it exists and shows the count 80.
        waitFor("the 穿搭 rooms", () -> a.getSupportFragmentManager().findFragmentByTag("f2") != null
                && texts(a.getSupportFragmentManager().findFragmentByTag("f2").getView()).contains("80"));
        View page = a.getSupportFragmentManager().findFragmentByTag("f2").getView();
        // The page's last four texts are two rooms, each a name followed by its count.
        assertEquals(Arrays.asList("小鹿穿搭间", "42", "小美的好物间", "80"), texts(page).subList(texts(page).size() - 4, texts(page).size()));

        click(row(page, "小鹿穿搭间"));
        // The tap starts the room asynchronously, so the test waits until a started activity is
        // recorded before following it.
        waitFor("the room opened", () -> org.robolectric.Shadows.shadowOf(a).peekNextStartedActivity() != null);
        LiveVideoPlayerActivity room = follow(a, LiveVideoPlayerActivity.class);
        // The chosen room is session 6.
        assertEquals(API.BOOT + "media/live/6.flv", room.getIntent().getStringExtra("url"));
        waitShown(room, "小鹿穿搭间");
    }

    @Test
    public void watchRoomChatAndOpenItsProduct() {
        TestSupport.login();
        LiveVideoPlayerActivity room = watch(1);
        // Session 1 greets the logged-in user with a welcome notice, which ChatMsgView shows as
        // the name followed by the joined text.
        waitShown(room, "小美 进入了直播间");
        waitFor("the room's host", () -> "丽丽美妆间".equals(text(room, R.id.tv_holder_name)));
        // In this room the logged-in user already follows the host, and playback has started.
        assertEquals("已关注", text(room, R.id.tv_guan_zhu));
        assertEquals(IAliyunVodPlayer.PlayerState.Started, player(room));

        // Tapping the message field opens the input panel, which has its own edit box.
        click(room.findViewById(R.id.et_input_message));
        ((EditText) room.findViewById(R.id.et_input)).setText("口红有色号吗");
        click(room.findViewById(R.id.tv_input_send));
        // ChatMsgView shows a text message as the sender's name, a full-width colon and the text.
        waitShown(room, "小美：口红有色号吗");
        // Sending hides the input panel again.
        assertEquals(View.GONE, room.findViewById(R.id.input_panel).getVisibility());
        // ChatMsgView shows a ban notice with the banned id, 9 here, in place of the sender's
        // name, followed by the muted text.
        ChatroomUserBan ban = new ChatroomUserBan();
        ban.setId("9");
        ChatroomKit.sendMessage(ban);
        waitShown(room, "9 被禁言");

        // The product button opens a sheet listing the room's products.
        click(room.findViewById(R.id.iv_show_product));
        View sheet = TestSupport.dialogView(room);
        assertTrue(texts(sheet).containsAll(Arrays.asList("玻尿酸补水面膜 10 片（会员专享）", "丝绒哑光口红")));
        click(row(sheet, "丝绒哑光口红"));
        // Picking a product starts its mall detail with int productID 13 and tcode "3" as a
        // string.
        Intent product = next(room);
        assertEquals(MallProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals(13, product.getIntExtra("productID", 0));
        assertEquals("3", product.getStringExtra("tcode"));
    }

    @Test
    public void passwordRoomPlaysOnlyWithItsPassword() {
        TestSupport.login("13800000002", "123456");
        LiveVideoPlayerActivity room = watch(2);
        // Session 2 is password protected: the prompt appears before playback, and the player must
        // not have started while it shows.
        waitFor("the password dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        assertFalse(player(room) == IAliyunVodPlayer.PlayerState.Started);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        enterPassword(dialog, "1234");
        // A wrong password shows the error toast and finishes the room screen.
        waitToast("密码不正确");
        assertTrue(room.isFinishing());

        LiveVideoPlayerActivity again = watch(2);
        // A new room screen opens a new dialog; comparing against the first one keeps the wait
        // from ending on the old dialog.
        waitFor("the password dialog", () -> ShadowDialog.getLatestDialog() != dialog
                && ShadowDialog.getLatestDialog().isShowing());
        enterPassword((AlertDialog) ShadowDialog.getLatestDialog(), "8888");
        // The right password starts playback and the room stays open.
        waitFor("playing", () -> player(again) == IAliyunVodPlayer.PlayerState.Started);
        assertFalse(again.isFinishing());
    }

    private static void enterPassword(AlertDialog dialog, String password) {
        // The edit box is found by walking the dialog's views rather than by id, and the positive
        // button submits it.
        EditText field = findEdit(dialog.getWindow().getDecorView());
        field.setText(password);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * Depth-first search that returns the first EditText in child order, or null when v and all
     * its descendants hold none.
     */
    private static EditText findEdit(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                EditText e = findEdit(g.getChildAt(i));
                if (e != null) {
                    return e;
                }
            }
        }
        // Null lets the parent's loop go on to the next child.
        return null;
    }

    @Test
    public void followTheHostAndSendGiftsUntilCoinsRunOut() {
        TestSupport.login("13800000002", "123456");
        LiveVideoPlayerActivity room = watch(6);
        waitShown(room, "阿强 进入了直播间");
        // In session 6 the logged-in user does not yet follow the host, who has one follower.
        waitFor("the host's followers", () -> "1关注".equals(text(room, R.id.tv_guan_zhu_num)));

        // Following posts a room notice, switches the button to followed and raises the count from
        // 1 to 2.
        click(room.findViewById(R.id.tv_guan_zhu));
        waitShown(room, "阿强 关注了主播");
        assertEquals("已关注", text(room, R.id.tv_guan_zhu));
        assertEquals("2关注", text(room, R.id.tv_guan_zhu_num));

        click(room.findViewById(R.id.iv_send_gift));
        View panel = room.findViewById(R.id.gift_panel);
        // The gift panel shows the user's coin balance, 20 at the start.
        waitShown(panel, "直播币：20");
        click(row(panel, "鲜花"));
        click(room.findViewById(R.id.tv_send));
        waitToast("打赏成功");
        // Tapping boot_view and then the gift button reopens the panel, which now shows 19, one
        // coin less than 20 after the flower.
        click(room.findViewById(R.id.boot_view));
        click(room.findViewById(R.id.iv_send_gift));
        waitShown(panel, "直播币：19");

        // The sports car costs more than the 19 coins left, so sending it shows the not-enough
        // toast and opens the coin shop.
        click(row(panel, "跑车"));
        click(room.findViewById(R.id.tv_send));
        waitToast("直播币不足，请先充值");
        assertEquals(ZhiBoBiActivity.class.getName(), next(room).getComponent().getClassName());
    }

    @Test
    public void buyingCoinsEndsUnpaid() {
        TestSupport.login();
        ZhiBoBiActivity shop = TestSupport.start(ZhiBoBiActivity.class, new Intent()).get();
        waitShown(shop, "30.00元");
        // The balance fills in after the pack list, so the test waits for non-empty text before
        // reading 500.
        waitFor("balance", () -> text(shop, R.id.tv_coin_num).length() > 0);
        assertEquals("500", text(shop, R.id.tv_coin_num));
        assertTrue(texts(shop.findViewById(R.id.recycler_view)).containsAll(Arrays.asList("60", "6.00元", "300", "1000", "3000")));

        // Choosing the pack puts its amount, without the unit, in the money field.
        click(row(shop.findViewById(R.id.recycler_view), "30.00元"));
        assertEquals("30.00", text(shop, R.id.tv_money));
        click(shop.findViewById(R.id.tv_chong_zhi));
        // The recharge ends cancelled.
        waitToast("取消了支付");

        ZhiBoBiActivity again = TestSupport.start(ZhiBoBiActivity.class, new Intent()).get();
        waitFor("balance", () -> text(again, R.id.tv_coin_num).length() > 0);
        // A fresh shop still shows 500, so a cancelled payment adds no coins.
        assertEquals("500", text(again, R.id.tv_coin_num));
    }
}
