/*
 * Drives the host's side of live selling against seeded backend data. It covers the host's
 * sessions in their not-started and ended lists, a replay, editing room settings, creating a
 * session with a product, a user without live rights being refused, and going live with chat. Each
 * test starts from Live.reset and logs out of chat at the end. Screens are chained by clicking and
 * then calling follow on the started intent. Where a result has to be passed back, the screen is
 * started by hand from the recorded request and receiveResult delivers its answer.
 */
package com.briroria.app.live;

import static com.briroria.app.TestSupport.click;
import static com.briroria.app.TestSupport.follow;
import static com.briroria.app.TestSupport.idle;
import static com.briroria.app.TestSupport.waitFor;
import static com.briroria.app.live.Live.next;
import static com.briroria.app.live.Live.row;
import static com.briroria.app.live.Live.text;
import static com.briroria.app.live.Live.waitShown;
import static com.briroria.app.live.Live.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;

import com.alivc.live.pusher.AlivcLivePushStats;
import com.briroria.app.R;
import com.briroria.app.TestSupport;
import com.briroria.app.live.liveplayer.LiveVideoPlayerActivity;
import com.briroria.app.live.livepush.LivePushActivity;
import com.briroria.app.net.API;
import com.briroria.app.ui.common.activity.LiveActivity;
import com.briroria.app.ui.common.activity.LiveCreateShapActivity;
import com.briroria.app.ui.common.activity.LiveRoomSettinActivity;
import com.briroria.app.ui.common.activity.LiveSelectProductActivity;
import com.briroria.app.ui.common.activity.LiveShapActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The host's room, sessions and replays, creating a session and going live. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class LiveHostTest {

    /**
     * Resets before each test so renames and new sessions from earlier tests don't show up in
     * later ones.
     */
    @Before
    public void setUp() {
        Live.reset();
    }

    @After
    public void tearDown() {
        // Logs out after each test so a chat connection opened by goLiveAndChat does not carry
        // into the next test.
        ChatroomKit.logout();
    }

    /** Live → "我的直播". */
    static LiveShapActivity mySessions() {
        LiveActivity live = TestSupport.start(LiveActivity.class, new Intent()).get();
        // title_bar_right on LiveActivity opens the host's session list.
        click(live.findViewById(R.id.title_bar_right));
        LiveShapActivity a = follow(live, LiveShapActivity.class);
        // Waits for a seeded ended session so the caller gets a screen whose lists have loaded.
        waitShown(a, "周末穿搭");
        return a;
    }

    /** Opens the settings of the session not yet started, once the list shows it. */
    private static LiveRoomSettinActivity roomSettings(LiveShapActivity sessions) {
        // Waits on the not-started list itself because row asserts at once and would fail on a
        // list still loading.
        waitShown(sessions.findViewById(R.id.recycler_weikaishi), "家纺上新预告");
        click(row(sessions.findViewById(R.id.recycler_weikaishi), "家纺上新预告"));
        return follow(sessions, LiveRoomSettinActivity.class);
    }

    @Test
    public void mySessionsReplayAndRoomSettings() {
        TestSupport.login();
        LiveShapActivity a = mySessions();
        waitShown(a.findViewById(R.id.recycler_weikaishi), "家纺上新预告");

        click(row(a.findViewById(R.id.recycler_yijieshu), "周末穿搭"));
        // The replay starts after a load, so this waits for it; peek leaves the intent queued for
        // follow to take.
        waitFor("the replay", () -> shadowOf(a).peekNextStartedActivity() != null);
        LiveVideoPlayerActivity replay = follow(a, LiveVideoPlayerActivity.class);
        // Ended session 5 replays from the backend's video folder, and its id goes along as the
        // string "5".
        assertEquals(API.BOOT + "media/video/vod-live-5.mp4", replay.getIntent().getStringExtra("url"));
        assertEquals("5", replay.getIntent().getStringExtra("live_list_id"));

        LiveRoomSettinActivity settings = roomSettings(a);
        EditText name = settings.findViewById(R.id.et_room_title);
        assertEquals("小美的好物间", name.getText().toString());
        name.setText("小美的新品间");
        // Tapping the cover opens the dialog that Live.pick expects to find.
        click(settings.findViewById(R.id.iv_room_feng_mian));
        Live.pick(settings, Live.media(Environment.DIRECTORY_PICTURES, "cover.png"));
        click(settings.findViewById(R.id.btn_commit));
        waitToast("保存成功");
        // A successful save closes the settings screen.
        assertTrue(settings.isFinishing());

        // A new session screen loads again from the backend, so the name read here shows the
        // rename was stored and not only typed in.
        LiveShapActivity again = TestSupport.start(LiveShapActivity.class, new Intent()).get();
        assertEquals("小美的新品间", text(roomSettings(again), R.id.et_room_title));
    }

    @Test
    public void renamingTheRoomAloneIsSaved() {
        TestSupport.login();
        LiveRoomSettinActivity settings = roomSettings(mySessions());
        ((EditText) settings.findViewById(R.id.et_room_title)).setText("小美的新品间");
        click(settings.findViewById(R.id.btn_commit));
        waitToast("保存成功");
        assertTrue(settings.isFinishing());

        LiveShapActivity again = TestSupport.start(LiveShapActivity.class, new Intent()).get();
        assertEquals("小美的新品间", text(roomSettings(again), R.id.et_room_title));
    }

    @Test
    public void createASessionWithAProduct() {
        TestSupport.login();
        // Keeps the controller so the same screen can be paused and resumed after the create
        // screen closes.
        ActivityController<LiveShapActivity> c = TestSupport.start(LiveShapActivity.class, new Intent());
        LiveShapActivity a = c.get();
        waitShown(a, "周末穿搭");
        click(a.findViewById(R.id.title_bar_right));
        waitFor("create opened", () -> shadowOf(a).peekNextStartedActivity() != null);
        LiveCreateShapActivity create = follow(a, LiveCreateShapActivity.class);
        // The create screen receives liveId 1 from the session list.
        assertEquals(1, create.getIntent().getIntExtra("liveId", 0));

        ((EditText) create.findViewById(R.id.et_title)).setText("周末福利专场");
        click(create.findViewById(R.id.tv_product));
        // The product screen is started by hand from the recorded request, and its result is then
        // handed back with receiveResult.
        ShadowActivity.IntentForResult request = shadowOf(create).getNextStartedActivityForResult();
        LiveSelectProductActivity select = TestSupport.start(LiveSelectProductActivity.class, request.intent).get();
        waitShown(select, "厨匠不粘炒锅 少油烟");
        click(row(select.findViewById(R.id.recycler_view), "厨匠不粘炒锅 少油烟"));
        // Picking a row ends the product screen with RESULT_OK and the product in its result.
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        shadowOf(create).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        assertEquals("厨匠不粘炒锅 少油烟", text(create, R.id.tv_product));

        click(create.findViewById(R.id.btn_commit));
        waitToast("创建成功");
        assertTrue(create.isFinishing());
        // Pausing and resuming the same screen should reload its lists, and the wait below expects
        // the new session there.
        c.pause().resume();
        waitShown(a.findViewById(R.id.recycler_weikaishi), "周末福利专场");
    }

    @Test
    public void aUserWithoutLiveRightsIsToldSo() {
        // The second seeded account has no live rights.
        TestSupport.login("13800000002", "123456");
        LiveShapActivity a = TestSupport.start(LiveShapActivity.class, new Intent()).get();
        // Runs pending loads first so the click acts on a settled screen.
        idle();
        click(a.findViewById(R.id.title_bar_right));
        waitToast("您暂无直播权限，请联系客服开通");
        // Only a toast follows: the refused click starts no screen.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void goLiveAndChat() {
        TestSupport.login();
        // Connects chat before the push screen opens so the messages below can go out.
        Live.connectChat();
        LiveShapActivity a = TestSupport.start(LiveShapActivity.class, new Intent()).get();
        waitShown(a, "家纺上新预告");
        click(row(a.findViewById(R.id.recycler_weikaishi), "家纺上新预告").findViewById(R.id.btn_start_live));
        waitFor("push opened", () -> shadowOf(a).peekNextStartedActivity() != null);
        Intent intent = next(a);
        assertEquals(LivePushActivity.class.getName(), intent.getComponent().getClassName());
        // The push screen gets the session id as a string, "4" for this row.
        assertEquals("4", intent.getStringExtra("shapId"));
        LivePushActivity push = TestSupport.start(LivePushActivity.class, intent).get();
        waitShown(push, "小美的好物间");

        click(push.findViewById(R.id.btn_start_push));
        // Checked right after the click, with no wait, so the pusher reports PUSHED synchronously.
        assertEquals(AlivcLivePushStats.PUSHED, push.getLivePusher().getCurrentStatus());
        waitShown(push, "小美 进入了直播间");
        // Tapping the message hint opens the input field and send button used next.
        click(push.findViewById(R.id.et_input_message));
        ((EditText) push.findViewById(R.id.et_input)).setText("欢迎大家");
        click(push.findViewById(R.id.tv_input_send));
        waitShown(push, "小美：欢迎大家");
    }
}
