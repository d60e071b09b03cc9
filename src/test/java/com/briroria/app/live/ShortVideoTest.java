/*
 * Tests short videos against seeded data: browsing by category, watching with likes, comments,
 * product and share, PaiPai tasks and prize products, shooting and uploading a product video, and
 * managing, editing and deleting my own videos. page gets the view of a ViewPager page by the tag
 * the fragment pager adapter gives it. watch and myVideos start screens directly with the extras
 * they need. The upload test checks the stored file by calling the backend's HTTP API with OkHttp
 * rather than through the screens.
 */
package com.briroria.app.live;

import static com.briroria.app.TestSupport.click;
import static com.briroria.app.TestSupport.findText;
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.briroria.app.R;
import com.briroria.app.TestSupport;
import com.briroria.app.net.API;
import com.briroria.app.ui.common.activity.LivePlayViewActivity;
import com.briroria.app.ui.common.activity.PaiPaiProductDetailActivity;
import com.briroria.app.ui.common.activity.PaiPaiTaskActivity;
import com.briroria.app.ui.common.activity.PaiPaiUploadVideoActivity;
import com.briroria.app.ui.common.activity.PaiPaiZhuanActivity;
import com.briroria.app.ui.common.activity.VideoActivity;
import com.briroria.app.ui.common.activity.VideoDetailActivity;
import com.briroria.app.ui.common.activity.VideoPingLunActivity;
import com.briroria.app.ui.home.activity.ShareActivity;
import com.briroria.app.ui.mall.activity.MallProductDetailActivity;
import com.briroria.app.ui.mine.activity.MyPaiPaiActivity;
import com.briroria.app.ui.mine.activity.PaiPaiEditVideoActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Short videos by category, watching one, PaiPai tasks, uploading and managing my videos. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ShortVideoTest {

    @Before
    public void setUp() {
        Live.reset();
    }

    /**
     * FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>"; this returns
     * null while that page's fragment or view does not exist yet, so callers test for null first.
     */
    static View page(androidx.fragment.app.FragmentActivity a, int position) {
        androidx.fragment.app.Fragment f = a.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position);
        return f == null ? null : f.getView();
    }

    /**
     * The detail screen takes the video id as an int extra named video_id.
     */
    static VideoDetailActivity watch(int video) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class).putExtra("video_id", video);
        return TestSupport.start(VideoDetailActivity.class, intent).get();
    }

    static MyPaiPaiActivity myVideos() {
        return TestSupport.start(MyPaiPaiActivity.class, new Intent()).get();
    }

    @Test
    public void browseVideosByCategory() {
        // Runs without a login, since browsing does not need one.
        VideoActivity a = TestSupport.start(VideoActivity.class, new Intent()).get();
        View tabs = a.findViewById(R.id.magic_indicator);
        waitShown(tabs, "家居");
        assertEquals(Arrays.asList("全部", "美妆", "穿搭", "美食", "家居"), texts(tabs));
        // Waits until page 0 exists and shows a known video, which means the all-videos list has
        // loaded.
        waitFor("all videos", () -> page(a, 0) != null && findText(page(a, 0), "春季连衣裙穿搭") != null);
        List<String> all = texts(page(a, 0));
        // Checks the all-videos order by where each title appears in the page's texts.
        assertTrue(all.indexOf("面膜正确敷法") < all.indexOf("五分钟通勤妆"));
        assertTrue(all.indexOf("五分钟通勤妆") < all.indexOf("不粘锅煎蛋实测"));

        tap(tabs, "美妆");
        waitFor("beauty videos", () -> page(a, 1) != null && findText(page(a, 1), "五分钟通勤妆") != null);
        // The 美妆 page lists no cooking video, so the list is filtered by category.
        assertNull(findText(page(a, 1), "不粘锅煎蛋实测"));
        click(row(page(a, 1), "五分钟通勤妆"));
        // Tapping the row passes the video's id, 2, to the detail screen.
        assertEquals(2, follow(a, VideoDetailActivity.class).getIntent().getIntExtra("video_id", 0));
    }

    @Test
    public void watchLikeCommentOpenProductAndShare() {
        TestSupport.login();
        VideoDetailActivity a = watch(2);
        waitShown(a, "五分钟通勤妆");
        assertEquals("主播丽丽", text(a, R.id.tv_holder_name));
        // The counts read, in order, likes, comments and shares for video 2.
        assertEquals(Arrays.asList("210", "2", "30"),
                Arrays.asList(text(a, R.id.tv_dian_zan), text(a, R.id.tv_ping_lun), text(a, R.id.tv_fen_xiang)));
        // The latest comment also shows in the detail screen as name, full-width colon, text.
        waitShown(a, "小美：手法好利落");
        assertEquals(IAliyunVodPlayer.PlayerState.Started,
                ((AliyunVodPlayer) ReflectionHelpers.getField(a, "aliyunVodPlayer")).getPlayerState());

        click(a.findViewById(R.id.tv_dian_zan));
        // A like raises the count from 210 to 211 after the server replies, hence the wait.
        waitFor("liked", () -> "211".equals(text(a, R.id.tv_dian_zan)));
        click(a.findViewById(R.id.tv_dian_zan));
        // A second like is refused with a toast and the count stays at 211.
        waitToast("您已经点过赞了");
        assertEquals("211", text(a, R.id.tv_dian_zan));

        click(a.findViewById(R.id.tv_ping_lun));
        VideoPingLunActivity comments = follow(a, VideoPingLunActivity.class);
        waitShown(comments, "求口红色号");
        ((EditText) comments.findViewById(R.id.et_ping_lun)).setText("色号是多少");
        click(comments.findViewById(R.id.tv_commit));
        waitShown(comments, "色号是多少");
        List<String> shown = texts(comments.findViewById(R.id.recycler_view));
        // The new comment is listed before the older one.
        assertTrue(shown.indexOf("色号是多少") < shown.indexOf("手法好利落"));
        // The comment posted on the comment screen also reaches the detail screen's comment line.
        waitShown(a, "小美：色号是多少");

        click(a.findViewById(R.id.tv_product_image));
        View sheet = TestSupport.dialogView(a);
        assertTrue(texts(sheet).contains("轻薄气垫 BB 霜 秒杀"));
        // Tapping the product row in the sheet opens the mall product screen.
        click(sheet.findViewById(R.id.rl_product_layout));
        Intent product = next(a);
        assertEquals(MallProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals(15, product.getIntExtra("productID", 0));
        assertEquals("3", product.getStringExtra("tcode"));

        click(a.findViewById(R.id.tv_fen_xiang));
        Intent share = next(a);
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // Sharing a video uses type "4" and passes the video's id, 2, as product_id.
        assertEquals("4", share.getStringExtra("type"));
        assertEquals(2, share.getIntExtra("product_id", 0));
    }

    @Test
    public void shootToEarnTasksAndPrizeProducts() {
        TestSupport.login();
        MyPaiPaiActivity mine = myVideos();
        // title_bar_right on the my-videos screen opens the shoot-to-earn screen.
        click(mine.findViewById(R.id.title_bar_right));
        PaiPaiZhuanActivity a = follow(mine, PaiPaiZhuanActivity.class);
        waitShown(a.findViewById(R.id.recycler_big_leavel), "好物测评");
        waitShown(a.findViewById(R.id.recyclerview_super), "釉下彩陶瓷餐具 16 件套");
        waitShown(a.findViewById(R.id.magic_indicator), "测评达人");
        assertEquals(Arrays.asList("新手任务", "进阶任务", "测评达人"), texts(a.findViewById(R.id.magic_indicator)));
        // Page 0 is the first task tab; the wait lasts until its list has loaded.
        waitFor("first task list", () -> page(a, 0) != null && findText(page(a, 0), "三合一洗衣凝珠 52 颗") != null);
        assertNull(findText(page(a, 0), "厨房去油湿巾 80 抽"));
        assertTrue(texts(row(a.findViewById(R.id.recyclerview_super), "釉下彩陶瓷餐具 16 件套")).contains("剩12单"));
        // Each row shows how many orders remain, 12 and 290 for these two products.
        assertTrue(texts(row(page(a, 0), "三合一洗衣凝珠 52 颗")).contains("剩290单"));

        click(row(a.findViewById(R.id.recyclerview_super), "釉下彩陶瓷餐具 16 件套"));
        // A prize product row opens a screen with the product's id, 2, as productID.
        assertEquals(2, next(a).getIntExtra("productID", 0));

        click(row(a.findViewById(R.id.recycler_big_leavel), "视频带货"));
        PaiPaiTaskActivity task = follow(a, PaiPaiTaskActivity.class);
        waitShown(task, "植物除螨喷雾 300ml");
        // The task screen is titled with the category that was tapped.
        assertEquals("视频带货", text(task, R.id.title_bar_title));
        click(row(task.findViewById(R.id.recycler_view), "316 不锈钢保温杯 500ml"));
        PaiPaiProductDetailActivity detail = follow(task, PaiPaiProductDetailActivity.class);
        waitShown(detail, "316 不锈钢保温杯 500ml");
        // The detail screen gets a num extra of 2 from the task row.
        assertEquals(2, detail.getIntent().getIntExtra("num", -1));
    }

    @Test
    public void shootAProductVideoAndUploadIt() throws Exception {
        TestSupport.login();
        // Starts the product detail directly with the extras a task row would pass: product 1,
        // lirun "5" and num 24.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaiPaiProductDetailActivity.class)
                .putExtra("productID", 1).putExtra("lirun", "5").putExtra("num", 24);
        PaiPaiProductDetailActivity detail = TestSupport.start(PaiPaiProductDetailActivity.class, intent).get();
        waitShown(detail, "厨匠不粘炒锅 少油烟");
        click(detail.findViewById(R.id.btn_pai_she));
        PaiPaiUploadVideoActivity a = follow(detail, PaiPaiUploadVideoActivity.class);
        assertEquals(1, a.getIntent().getIntExtra("product_id", 0));
        // The first video type appears once the types have loaded.
        waitFor("video types", () -> "美妆".equals(text(a, R.id.tv_video_type)));

        ((EditText) a.findViewById(R.id.et_video_title)).setText("炒锅煎蛋实拍");
        // Opens the source dialog that Live.pick expects to find.
        click(a.findViewById(R.id.btn_select_video));
        File video = Live.media(Environment.DIRECTORY_MOVIES, "pan.mp4");
        Live.pick(a, video);
        // The preview block is shown once a video has been picked.
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_video).getVisibility());
        click(a.findViewById(R.id.riv_video));
        LivePlayViewActivity preview = follow(a, LivePlayViewActivity.class);
        // The preview plays the local file at the path that was picked.
        assertEquals(video.getPath(), preview.getIntent().getStringExtra("filePath"));

        click(a.findViewById(R.id.tv_select_image));
        Live.pick(a, Live.media(Environment.DIRECTORY_PICTURES, "pan-cover.png"));
        // fengMianUrl is read by reflection and holds the empty string until the cover upload has
        // answered.
        waitFor("cover uploaded", () -> !"".equals(ReflectionHelpers.getField(a, "fengMianUrl")));
        click(a.findViewById(R.id.btn_upload_video));
        waitToast("发布成功");
        assertTrue(a.isFinishing());

        MyPaiPaiActivity mine = myVideos();
        waitShown(mine, "炒锅煎蛋实拍");
        OkHttpClient http = new OkHttpClient();
        // Asks the backend directly for the first page of my videos and expects the new upload
        // first in result.
        JSONObject mineJson = new JSONObject(http.newCall(new Request.Builder()
                .url(API.GET_MY_PAI_PAI_VIDEO_LIST + "?code=1&page=1").build()).execute().body().string());
        JSONObject uploaded = mineJson.getJSONArray("result").getJSONObject(0);
        assertEquals("炒锅煎蛋实拍", uploaded.getString("video_title"));
        // Downloads the stored video by the video_url name the server gave it.
        byte[] stored = http.newCall(new Request.Builder()
                .url(API.BOOT + "media/video/" + uploaded.getString("video_url") + ".mp4").build()).execute().body().bytes();
        // The stored file must be as long as the local one, 3000 bytes, so the whole file was
        // uploaded.
        assertEquals(video.length(), stored.length);
    }

    @Test
    public void myVideosPlayEditAndDelete() {
        TestSupport.login();
        ActivityController<MyPaiPaiActivity> c = TestSupport.start(MyPaiPaiActivity.class, new Intent());
        MyPaiPaiActivity a = c.get();
        waitShown(a, "不粘锅煎蛋实测");
        List<String> shown = texts(a.findViewById(R.id.recycler_view));
        assertTrue(shown.indexOf("面膜正确敷法") < shown.indexOf("不粘锅煎蛋实测"));

        // ll_item_layout is the part of the row that opens the video; this row is video 4.
        click(row(a.findViewById(R.id.recycler_view), "面膜正确敷法").findViewById(R.id.ll_item_layout));
        assertEquals(4, follow(a, VideoDetailActivity.class).getIntent().getIntExtra("video_id", 0));

        click(row(a.findViewById(R.id.recycler_view), "不粘锅煎蛋实测").findViewById(R.id.btnEdit));
        PaiPaiEditVideoActivity edit = follow(a, PaiPaiEditVideoActivity.class);
        // The edit screen opens with the video's current type already selected.
        assertEquals("家居", text(edit, R.id.tv_video_type));
        ((EditText) edit.findViewById(R.id.et_video_title)).setText("不粘锅煎蛋实测 第二期");
        click(edit.findViewById(R.id.btn_commit));
        waitToast("修改成功");
        assertTrue(edit.isFinishing());
        // Pausing and resuming the list screen should reload it, and the wait below expects the
        // new title.
        c.pause().resume();
        waitShown(a, "不粘锅煎蛋实测 第二期");

        click(row(a.findViewById(R.id.recycler_view), "面膜正确敷法").findViewById(R.id.btnDelete));
        // Deleting asks for confirmation in a dialog first.
        tap(TestSupport.dialogView(a), "确定");
        waitToast("删除成功");
        // The row leaves the list after the server replies, so this waits for it to go.
        waitFor("row gone", () -> findText(a.findViewById(R.id.recycler_view), "面膜正确敷法") == null);
        assertTrue(texts(a.findViewById(R.id.recycler_view)).contains("不粘锅煎蛋实测 第二期"));
    }

    @Test
    public void emptyCommentAndUntitledUploadAreRefused() {
        TestSupport.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPingLunActivity.class).putExtra("video_id", 2);
        VideoPingLunActivity comments = TestSupport.start(VideoPingLunActivity.class, intent).get();
        waitShown(comments, "求口红色号");
        ((EditText) comments.findViewById(R.id.et_ping_lun)).setText("   ");
        click(comments.findViewById(R.id.tv_commit));
        // The toast is read at once, with no wait, so this check runs synchronously on the click.
        assertEquals("请输入评论", Live.toast());
        TestSupport.idle();
        // After pending work runs, the list still holds its 2 comments, so nothing was posted.
        assertEquals(2, ((androidx.recyclerview.widget.RecyclerView) comments.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        PaiPaiUploadVideoActivity upload = TestSupport.start(PaiPaiUploadVideoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PaiPaiUploadVideoActivity.class).putExtra("product_id", 1)).get();
        // With nothing filled in, the title check fires before the video check.
        click(upload.findViewById(R.id.btn_upload_video));
        assertEquals("请输入视频标题", Live.toast());
        ((EditText) upload.findViewById(R.id.et_video_title)).setText("没有视频");
        click(upload.findViewById(R.id.btn_upload_video));
        assertEquals("请拍摄或选择视频", Live.toast());
        // Both refusals leave the upload screen open.
        assertFalse(upload.isFinishing());
    }
}
