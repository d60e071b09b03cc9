/*
 * Reviews one product of a completed order and checks that the to-review list drops it. The list
 * screen is kept as an ActivityController from Mine.followC so the test can pause and resume it
 * afterwards, which makes it load its rows again. The other product of the same order must stay
 * listed.
 */
package com.briroria.app.mine;

import static com.briroria.app.TestSupport.click;
import static com.briroria.app.TestSupport.findText;
import static com.briroria.app.TestSupport.follow;
import static com.briroria.app.TestSupport.waitFor;
import static com.briroria.app.mine.Mine.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.briroria.app.R;
import com.briroria.app.ui.mine.activity.AddEvaluateActivity;
import com.briroria.app.ui.mine.activity.MyOrderActivity;
import com.briroria.app.ui.mine.activity.WaitEvaluateActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Reviewing the products of a completed order. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class EvaluateTest {

    @Before
    public void setUp() {
        Mine.reset();
    }

    @Test
    public void reviewedProductLeavesTheList() {
        // Opens My orders through its to-review shortcut, using the helper in MyOrderTest.
        MyOrderActivity orders = MyOrderTest.orders(R.id.daipingjia);
        Mine.waitRow(orders, "植物除螨喷雾 300ml");
        // Taps the next-step button on that order's row, which starts the list of its products to
        // review.
        Mine.tapIn(Mine.page(orders), "植物除螨喷雾 300ml", R.id.tv_todo_next);
        ActivityController<WaitEvaluateActivity> c = Mine.followC(orders, WaitEvaluateActivity.class);
        View list = c.get().getWindow().getDecorView();
        waitFor("products to review", () -> findText(list, "厨房去油湿巾 80 抽") != null);
        assertNotNull(findText(list, "植物除螨喷雾 300ml"));

        click(Mine.item(list, "植物除螨喷雾 300ml"));
        AddEvaluateActivity review = follow(c.get(), AddEvaluateActivity.class);
        assertEquals("植物除螨喷雾 300ml", text(review, R.id.tv_product_title));
        ((RatingBar) review.findViewById(R.id.rating_bar)).setRating(5);
        ((EditText) review.findViewById(R.id.et_content)).setText("好用，味道清淡");
        click(review.findViewById(R.id.btn_commit));
        waitFor("the review sent", review::isFinishing);
        assertEquals("评价成功", Mine.toast());

        // Pausing and resuming the list screen, as returning to it would, is what brings in the
        // updated list.
        c.pause().resume();
        // Only the reviewed product leaves, and the other product stays listed.
        waitFor("the reviewed product gone", () -> findText(list, "植物除螨喷雾 300ml") == null);
        assertNotNull(findText(list, "厨房去油湿巾 80 抽"));
    }
}
