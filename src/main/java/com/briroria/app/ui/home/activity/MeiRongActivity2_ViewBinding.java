/*
 * Connects the twelve view fields of MeiRongActivity2 to views in its layout and clears them again
 * on unbind. Each field is looked up by resource id in the source view and checked against its
 * expected type before it is assigned to the activity's package-private field.
 */
package com.briroria.app.ui.home.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MeiRongActivity2_ViewBinding implements Unbinder {
    private MeiRongActivity2 target;

    /**
     * Uses the window's decor view as the root, so the activity's content must already be set when
     * this runs.
     */
    public MeiRongActivity2_ViewBinding(MeiRongActivity2 target) {
        this(target, target.getWindow().getDecorView());
    }

    public MeiRongActivity2_ViewBinding(MeiRongActivity2 target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // quoted field name appears in that error message.
        target.titleBarBack = Utils.findRequiredViewAsType(source, R.id.title_bar_back, "field 'titleBarBack'", RelativeLayout.class);
        target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'titleBarTitle'", TextView.class);
        target.titlebarRightText = Utils.findRequiredViewAsType(source, R.id.titlebar_right_text, "field 'titlebarRightText'", TextView.class);
        target.titleBarRight = Utils.findRequiredViewAsType(source, R.id.title_bar_right, "field 'titleBarRight'", RelativeLayout.class);
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.recycler_view_menu = Utils.findRequiredViewAsType(source, R.id.recycler_view_menu, "field 'recycler_view_menu'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.tv_sale_num = Utils.findRequiredViewAsType(source, R.id.tv_sale_num, "field 'tv_sale_num'", TextView.class);
        target.tv_evalute = Utils.findRequiredViewAsType(source, R.id.tv_evalute, "field 'tv_evalute'", TextView.class);
        target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
        target.tv_nearby = Utils.findRequiredViewAsType(source, R.id.tv_nearby, "field 'tv_nearby'", TextView.class);
    }

    @Override
    public void unbind() {
        MeiRongActivity2 target = this.target;
        // unbind can succeed only once; a second call throws. Afterwards every bound field is
        // null, which is why the activity's callbacks check smartRefreshLayout for null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBarBack = null;
        target.titleBarTitle = null;
        target.titlebarRightText = null;
        target.titleBarRight = null;
        target.titleLayout = null;
        target.recyclerView = null;
        target.recycler_view_menu = null;
        target.smartRefreshLayout = null;
        target.tv_sale_num = null;
        target.tv_evalute = null;
        target.tv_level = null;
        target.tv_nearby = null;
    }
}
