/*
 * Opens the courses screen from the fifth home menu entry and checks its lists against the seed
 * data. Reading a course opens its article, and the article's icon opens the image preview.
 * Another tab shows its own list. A refresh leaves the list at the same rows instead of adding
 * more.
 */
package com.briroria.app.campaign;

import static com.briroria.app.TestSupport.findText;
import static com.briroria.app.campaign.Campaign.tap;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briroria.app.R;
import com.briroria.app.ui.common.activity.ImagePreviewActivity;
import com.briroria.app.ui.common.activity.MainActivity;
import com.briroria.app.ui.home.activity.MeiZhuanActivity;
import com.briroria.app.ui.home.activity.MzArticleDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Browse and read beauty courses. */
@RunWith(RobolectricTestRunner.class)
public class CourseTest {

    @After
    public void tearDown() {
        Campaign.closeAll();
    }

    /** Home → the courses entry of the menu row. */
    private static MeiZhuanActivity courses() {
        MainActivity main = Campaign.home("13800000002");
        // Position 4 is the fifth menu entry. home() has already waited for at least five.
        tap(Campaign.row(main.findViewById(R.id.home_classify_recyclerView), 4));
        return Campaign.next(main, MeiZhuanActivity.class);
    }

    @Test
    public void readsACourse() {
        MeiZhuanActivity courses = courses();
        // Waits for three rows. Titles are read from positions 1 and 2, and position 0 is never
        // checked by title.
        RecyclerView rv = Campaign.list(courses, R.id.rv_meizhuan_layout, 3);
        assertEquals("正确的防晒步骤", Campaign.text(rv, 1, R.id.tv_title));
        assertEquals("认识你的肤质", Campaign.text(rv, 2, R.id.tv_title));
        tap(Campaign.row(rv, 1));
        MzArticleDetailActivity article = Campaign.next(courses, MzArticleDetailActivity.class);
        assertEquals("正确的防晒步骤", ((TextView) article.findViewById(R.id.tv_big_title)).getText().toString());
        assertEquals("防晒霜用量与补涂", ((TextView) article.findViewById(R.id.tv_desc)).getText().toString());
        // Tapping the article's icon opens the image preview. next() checks the screen's class.
        tap(article.findViewById(R.id.iv_icon));
        Campaign.next(article, ImagePreviewActivity.class);

        // The tab is found by its label anywhere in the window and tapped like the other views.
        tap(findText(courses.getWindow().getDecorView(), "图文教学"));
        // Uses the fragment tagged f2, the third tab. Its view exists because the tab has just
        // been shown.
        RecyclerView third = courses.getSupportFragmentManager().findFragmentByTag("f2").getView()
                .findViewById(R.id.rv_meizhuan_layout);
        assertEquals(1, third.getAdapter().getItemCount());
        assertEquals("图解面部按摩手法", Campaign.text(third, 0, R.id.tv_title));
    }

    @Test
    public void refreshingShowsTheCoursesOnce() {
        MeiZhuanActivity courses = courses();
        RecyclerView rv = Campaign.list(courses, R.id.rv_meizhuan_layout, 3);
        ((SmartRefreshLayout) courses.findViewById(R.id.refreshLayout_meizhuan)).autoRefresh();
        Campaign.settle();
        // Still three rows after the reload. If refreshed rows were added to the old ones, the
        // count would be six.
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals("正确的防晒步骤", Campaign.text(rv, 1, R.id.tv_title));
    }
}
