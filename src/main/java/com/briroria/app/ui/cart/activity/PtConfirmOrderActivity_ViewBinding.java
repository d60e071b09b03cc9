/*
 * Fills the seven @BindView fields of PtConfirmOrderActivity by looking each id up under a root
 * view, and clears them again on unbind. Each lookup goes through findRequiredViewAsType, so a
 * missing view or one of the wrong type fails at bind time rather than later.
 */
package com.briroria.app.ui.cart.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.app.R;

public class PtConfirmOrderActivity_ViewBinding implements Unbinder {
    private PtConfirmOrderActivity target;

    /**
     * With only the activity given, its window's decor view is the root, so the content view must
     * already be set when this runs.
     */
    public PtConfirmOrderActivity_ViewBinding(PtConfirmOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Assigns each field from the given root view, and keeps the activity so that unbind can clear
     * the same fields later.
     */
    public PtConfirmOrderActivity_ViewBinding(PtConfirmOrderActivity target, View source) {
        this.target = target;

        target.titleBarBack = Utils.findRequiredViewAsType(source, R.id.title_bar_back, "field 'titleBarBack'", RelativeLayout.class);
        target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'titleBarTitle'", TextView.class);
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tvTotalCount'", TextView.class);
        target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
        target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
    }

    @Override
    public void unbind() {
        PtConfirmOrderActivity target = this.target;
        // A second unbind throws, because the first call sets target to null before clearing the
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBarBack = null;
        target.titleBarTitle = null;
        target.titleLayout = null;
        target.recyclerview = null;
        target.tvTotalCount = null;
        target.tvTotalMoney = null;
        target.btnCommit = null;
    }
}
