/*
 * Connects SearchMenDianActivity's @BindView fields to their views and releases them again. Each
 * lookup finds the view by id under a root view and casts it to the field's type. If a view is
 * missing or has another type, binding fails and the quoted field name is used in the error. After
 * unbind the fields are null, and unbind must not be called twice.
 */
package com.briroria.app.ui.home.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchMenDianActivity_ViewBinding implements Unbinder {
    private SearchMenDianActivity target;

    @UiThread
    public SearchMenDianActivity_ViewBinding(SearchMenDianActivity target) {
        // With no root given, the activity window's decor view is used, so lookups cover the whole
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchMenDianActivity_ViewBinding(SearchMenDianActivity target, View source) {
        this.target = target;

        // The string names the field being bound, so a lookup failure can say which field's view
        // is missing or of the wrong type.
        target.titleBarBack = Utils.findRequiredViewAsType(source, R.id.title_bar_back, "field 'titleBarBack'", RelativeLayout.class);
        target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'titleBarTitle'", TextView.class);
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
        target.etInputText = Utils.findRequiredViewAsType(source, R.id.et_input_text, "field 'etInputText'", EditText.class);
        target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", Button.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchMenDianActivity target = this.target;
        // A second unbind throws, because the first one has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping target first means this binding no longer holds the activity, even before each
        // field is cleared.
        this.target = null;

        target.titleBarBack = null;
        target.titleBarTitle = null;
        target.titleLayout = null;
        target.tvLocation = null;
        target.etInputText = null;
        target.btnSearch = null;
        target.recyclerView = null;
        target.smartRefreshLayout = null;
    }
}
