/*
 * Tests the body-shaping screens against seeded goods and posts. meiti() starts MeitiActivity2 for
 * the medical-beauty category and waits for its seven rows. openFirstPost opens the oldest post
 * from that list and waits for the post's header plus its comments, so the comment and like tests
 * reuse both helpers. The tests cover liking from the list, commenting and liking inside a post,
 * the app refusing a blank comment or post, and the older screen's route to store recruitment.
 * Publishing writes four image files to the shared pictures folder and picks three through the
 * picture selector.
 */
package com.briroria.app.home;

import static com.briroria.app.TestSupport.click;
import static com.briroria.app.TestSupport.dialogView;
import static com.briroria.app.TestSupport.findText;
import static com.briroria.app.TestSupport.follow;
import static com.briroria.app.TestSupport.waitFor;
import static com.briroria.app.home.HomeKit.column;
import static com.briroria.app.home.HomeKit.opened;
import static com.briroria.app.home.HomeKit.row;
import static com.briroria.app.home.HomeKit.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.briroria.app.R;
import com.briroria.app.TestSupport;
import com.briroria.app.ui.common.activity.MainActivity;
import com.briroria.app.ui.home.activity.DistributeMeitiActivity;
import com.briroria.app.ui.home.activity.MeitiActivity2;
import com.briroria.app.ui.home.activity.MeitiGoodDetailActivity;
import com.briroria.app.ui.home.activity.MeiTiActivity;
import com.briroria.app.ui.home.activity.MeitiPassageDetailActivity;
import com.briroria.app.ui.home.activity.StoreZhaoMuActivity;
import com.briroria.app.ui.mine.activity.ShopSettledActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelectorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * Body-shaping (美体) goods and posts, reading, commenting and liking a post, publishing one;
 * and the old 美体 screen's way to store recruitment.
 */
@RunWith(RobolectricTestRunner.class)
public class MeitiTest {

    /** Rows of MeitiActivity2's list: a title, the goods, a title, then the posts. */
    private static final int FIRST_POST = 4;

    @Before
    public void setUp() {
        HomeKit.fresh();
    }

    private static MeitiActivity2 meiti() {
        // Starts the screen directly with the category name in classify_name, skipping the home
        // screen. The first test shows the same title when the screen is opened from the menu.
        MeitiActivity2 meiti = TestSupport.start(MeitiActivity2.class,
                new Intent().putExtra("classify_name", "医美服务")).get();
        RecyclerView list = meiti.findViewById(R.id.recyclerview);
        // Seven rows: two titles, two goods and three posts, which puts the first post at position
        // 4.
        waitFor("goods and posts", () -> list.getAdapter().getItemCount() == 7);
        return meiti;
    }

    @Test
    public void bodyShapingShowsGoodsAndPostsAndLikesAPost() {
        TestSupport.login();
        MainActivity main = HomeFeedTest.home();
        // Menu row 1 is the medical-beauty entry in the home menu's order.
        click(row(main.findViewById(R.id.home_classify_recyclerView), 1));
        MeitiActivity2 meiti = follow(main, MeitiActivity2.class);
        RecyclerView list = meiti.findViewById(R.id.recyclerview);
        // Besides the row count, also waits for TestSupport.answered() before any row is read.
        waitFor("goods and posts", () -> list.getAdapter().getItemCount() == 7 && TestSupport.answered());
        assertEquals("医美服务", text(meiti.getWindow().getDecorView(), R.id.title_bar_title));
        assertEquals("皮肤检测 + 深层清洁护理", text(row(list, 1), R.id.tv_name));
        assertEquals("水光补水护理体验", text(row(list, 2), R.id.tv_name));
        // FIRST_POST skips the two titles and two goods. Posts run newest first, so the third
        // post, at FIRST_POST + 2, is the oldest one.
        assertEquals(Arrays.asList("阿强", "主播丽丽", "小美"), column(list, R.id.tv_name, FIRST_POST));
        // Counts are rendered as the label joined to the number, e.g. 30 likes shows as 赞30.
        assertEquals(Arrays.asList("赞2", "赞30", "赞12"), column(list, R.id.tv_zan, FIRST_POST));
        assertEquals(Arrays.asList("评论0", "评论1", "评论2"), column(list, R.id.tv_pinglun, FIRST_POST));
        assertEquals("气垫打底，口红当腮红，通勤快速出门。", text(row(list, FIRST_POST + 1), R.id.tv_content));

        // Liking the middle post should raise its count from 30 to 31. The wait re-reads the row
        // on each pass because the adapter can rebind it.
        click(row(list, FIRST_POST + 1).findViewById(R.id.tv_zan));
        waitFor("liked", () -> "赞31".equals(text(row(list, FIRST_POST + 1), R.id.tv_zan)));
        click(row(list, 1));
        // Row 1 is the first goods item and opens the goods detail with id 20.
        assertEquals(20, opened(meiti, MeitiGoodDetailActivity.class).getIntExtra("id", 0));
    }

    /** Opens the oldest post (小美's) and waits for it and its {@code comments}. */
    private static MeitiPassageDetailActivity openFirstPost(MeitiActivity2 meiti, int comments) {
        // FIRST_POST + 2 is row 6, the last of the three posts.
        click(row(meiti.findViewById(R.id.recyclerview), FIRST_POST + 2));
        MeitiPassageDetailActivity post = follow(meiti, MeitiPassageDetailActivity.class);
        RecyclerView list = post.findViewById(R.id.recycler_view);
        // The post sits in the adapter's header (header layout count 1) and the comments are
        // items. The BaseQuickAdapter count includes that header, so it equals comments + 1, e.g.
        // 3 for two comments.
        waitFor("post and comments", () -> list.getAdapter().getItemCount() == comments + 1
                && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount() == 1);
        return post;
    }

    @Test
    public void readingAPostThenCommentingAndLiking() {
        // A different seed account, so the comment it sends shows that account's user name.
        TestSupport.login("13800000005", "123456");
        MeitiActivity2 meiti = meiti();
        MeitiPassageDetailActivity post = openFirstPost(meiti, 2);
        RecyclerView list = post.findViewById(R.id.recycler_view);
        View header = row(list, 0);
        assertEquals("小美", text(header, R.id.tv_name));
        assertEquals("换季皮肤容易干，早晚补水面膜加厚涂面霜，坚持一周明显改善。", text(header, R.id.tv_content));
        assertEquals("赞 12", text(header, R.id.tv_praise));
        assertEquals("评论 2", text(header, R.id.tv_reply));
        // The header's picture list holds the post's two pictures.
        assertEquals(2, ((RecyclerView) header.findViewById(R.id.rv_pic)).getAdapter().getItemCount());
        // Comments start at row 1, right after the header.
        assertEquals(Arrays.asList("面膜是哪款呀？", "学到了，谢谢分享！"), column(list, R.id.tv_content, 1));
        assertEquals(Arrays.asList("主播丽丽", "阿强"), column(list, R.id.tv_username, 1));

        ((EditText) post.findViewById(R.id.et_content)).setText("用的哪款面霜？");
        click(post.findViewById(R.id.tv_distribute));
        // Sending adds one comment: header plus three comments makes 4, and the new comment is
        // listed first.
        waitFor("comment", () -> list.getAdapter().getItemCount() == 4);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("用的哪款面霜？", "面膜是哪款呀？", "学到了，谢谢分享！"), column(list, R.id.tv_content, 1));
        assertEquals("主播小鹿", text(row(list, 1), R.id.tv_username));

        click(row(list, 0).findViewById(R.id.tv_praise));
        // The header's like count goes from 12 to 13.
        waitFor("post liked", () -> "赞 13".equals(text(row(list, 0), R.id.tv_praise)));
        // The toast is cleared here so that the wait below only sees a like toast from the comment
        // click, not the earlier comment-sent toast.
        ShadowToast.reset();
        // Row 3 is the last of the three comments, the older of the two seeded ones.
        click(row(list, 3).findViewById(R.id.tv_zan_count));
        waitFor("comment liked", () -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        // Reopening the post reads the data back. It now shows three comments, and the liked
        // comment's count is 2.
        MeitiPassageDetailActivity again = openFirstPost(meiti, 3);
        assertEquals("2", text(row(again.findViewById(R.id.recycler_view), 3), R.id.tv_zan_count));
    }

    @Test
    public void emptyCommentAndEmptyPostAreRefusedByTheApp() {
        TestSupport.login("13800000005", "123456");
        MeitiActivity2 meiti = meiti();
        MeitiPassageDetailActivity post = openFirstPost(meiti, 2);
        ((EditText) post.findViewById(R.id.et_content)).setText("   ");
        click(post.findViewById(R.id.tv_distribute));
        assertEquals("请输入你想说的话", ShadowToast.getTextOfLatestToast());
        // Reopening still finds two comments, so the blank comment never reached the backend.
        openFirstPost(meiti, 2);

        click(meiti.findViewById(R.id.tv));
        DistributeMeitiActivity publish = follow(meiti, DistributeMeitiActivity.class);
        click(publish.findViewById(R.id.tv));
        // Publishing with no text shows a prompt toast, and the screen stays open.
        assertEquals("说点什么吧…", ShadowToast.getTextOfLatestToast());
        assertFalse(publish.isFinishing());
    }

    @Test
    public void oldBodyShapingScreenOpensStoreRecruitment() {
        MeiTiActivity old = TestSupport.start(MeiTiActivity.class, new Intent().putExtra("classifyID", 5)).get();
        RecyclerView list = old.findViewById(R.id.recyclerView);
        // The menu is a nested RecyclerView inside row 1. The wait fetches row 1 again on every
        // pass, because that row can be rebound before the inner list holds its three entries.
        waitFor("menu", () -> ((RecyclerView) row(list, 1).findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 3);
        RecyclerView menu = row(list, 1).findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("厨房用品", "清洁日用", "家纺软装"), column(menu, R.id.tv_name, 0));
        // The third menu entry leads to store recruitment rather than to a store list.
        click(row(menu, 2));
        StoreZhaoMuActivity recruit = follow(old, StoreZhaoMuActivity.class);
        assertEquals("门店招募", text(recruit.getWindow().getDecorView(), R.id.title_bar_title));
        click(recruit.findViewById(R.id.btn_settled));
        opened(recruit, ShopSettledActivity.class);
    }

    private static void picture(File dir, String name, long modified) throws IOException {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes a tiny file that begins with the PNG signature, followed by three filler
            // bytes.
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n', 1, 2, 3});
        }
        // Sets the modification time so the four files have a known order by date.
        file.setLastModified(modified);
    }

    @Test
    public void publishingAPostWithThreePictures() throws IOException {
        TestSupport.login();
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // mkdirs is needed because the public pictures folder may not exist yet in the test file
        // system.
        pictures.mkdirs();
        for (int i = 1; i <= 4; i++) {
            // Times fall as i grows, so p1 is the newest: 1_600_000_000_000 minus 1000, 2000, 3000
            // and 4000 ms.
            picture(pictures, "p" + i + ".png", 1_600_000_000_000L - i * 1000L);
        }
        MeitiActivity2 meiti = meiti();
        click(meiti.findViewById(R.id.tv));
        DistributeMeitiActivity publish = follow(meiti, DistributeMeitiActivity.class);
        assertEquals("发布论坛", text(publish.getWindow().getDecorView(), R.id.title_bar_title));
        RecyclerView chosen = publish.findViewById(R.id.recycler);
        // Row 0 of the chosen-pictures list is clicked while nothing is chosen, and it opens a
        // dialog offering the album.
        click(row(chosen, 0));
        click(dialogView(publish).findViewById(R.id.tv_photo_album));

        // Read permission is granted before the picker is built by hand below.
        shadowOf(publish.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The album click started the picker for a result. Its intent is kept both to build the
        // picker and to route its result back.
        ShadowActivity.IntentForResult pick = shadowOf(publish).getNextStartedActivityForResult();
        assertEquals(PictureSelectorActivity.class.getName(), pick.intent.getComponent().getClassName());
        // Robolectric does not launch the started screen itself, so the picker is built and set up
        // from the captured intent.
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, pick.intent).setup().get();
        ViewGroup root = (ViewGroup) picker.getWindow().getDecorView().findViewById(android.R.id.content);
        // The grid is the second child of the content root's first child. Rows 1 to 4 are clicked,
        // leaving row 0 alone.
        RecyclerView grid = (RecyclerView) ((ViewGroup) root.getChildAt(0)).getChildAt(1);
        for (int i = 1; i <= 4; i++) {
            click(row(grid, i));
        }
        // The fourth pick goes past the limit of three and is refused with a toast.
        assertEquals("你最多可以选择3个", ShadowToast.getTextOfLatestToast());
        // The done button's label shows 3 of 3 chosen.
        click(findText(root, "完成(3/3)"));
        // The picker's result code and data go back to the publish screen as its activity result.
        // The idle that follows lets the chosen list update.
        shadowOf(publish).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        TestSupport.idle();
        // Three items for three pictures, so no add slot remains once the limit is reached.
        assertEquals(3, chosen.getAdapter().getItemCount());

        ((EditText) publish.findViewById(R.id.et)).setText("第一次打卡，晒晒护理后的状态");
        click(publish.findViewById(R.id.tv));
        // A successful publish finishes the screen.
        waitFor("published", publish::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        RecyclerView list = meiti.findViewById(R.id.recyclerview);
        // Pulling down reloads the list. The new post raises the count from 7 to 8 and takes
        // position FIRST_POST as the newest.
        HomeKit.pullDown(meiti.findViewById(R.id.refreshLayout));
        waitFor("new post", () -> list.getAdapter().getItemCount() == 8);
        View first = row(list, FIRST_POST);
        assertEquals("第一次打卡，晒晒护理后的状态", text(first, R.id.tv_content));
        // The author shown is the default login account used by this test.
        assertEquals("小美", text(first, R.id.tv_name));
        assertEquals(3, ((RecyclerView) first.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }
}
