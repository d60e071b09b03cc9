/*
 * Binds the ApplyAboutActivity's title bar, list and refresh container fields to views found by id
 * under a source view, and nulls them on unbind. With only the activity given, the window's decor
 * view is the source, so the layout must be set first. Each required lookup fails immediately if
 * the id is missing or has another view class. A second unbind throws because the target has
 * already been cleared.
 */
package com.briroria.app.ui.mine.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ApplyAboutActivity_ViewBinding implements Unbinder {
    private ApplyAboutActivity target;

    public ApplyAboutActivity_ViewBinding(ApplyAboutActivity target) {
        // The decor view contains the whole window, including the content layout the ids belong
        // to.
        this(target, target.getWindow().getDecorView());
    }

    public ApplyAboutActivity_ViewBinding(ApplyAboutActivity target, View source) {
        this.target = target;

        target.titleBarBack = Utils.findRequiredViewAsType(source, R.id.title_bar_back, "field 'titleBarBack'", RelativeLayout.class);
        target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'titleBarTitle'", TextView.class);
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        // The field is typed as the refresh library's layout, so the view with this id must be
        // that class or binding fails.
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.tvAddApplyType = Utils.findRequiredViewAsType(source, R.id.tv_add_apply_type, "field 'tvAddApplyType'", TextView.class);
    }

    @Override
    public void unbind() {
        ApplyAboutActivity target = this.target;
        // Guards against unbinding twice; the stored target is cleared before the fields are
        // nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBarBack = null;
        target.titleBarTitle = null;
        target.titleLayout = null;
        target.recyclerView = null;
        target.smartRefreshLayout = null;
        target.tvAddApplyType = null;
    }
}
