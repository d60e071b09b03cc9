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

/**
 * Looks up five views of a SearchStoretListActivity by id in a source view, stores each in the
 * matching activity field, and sets them back to null on unbind. The one-argument constructor
 * searches the window's decor view, so it must run after the content view is set. Calling unbind a
 * second time throws.
 */
public class SearchStoretListActivity_ViewBinding implements Unbinder {
    private SearchStoretListActivity target;

    public SearchStoretListActivity_ViewBinding(SearchStoretListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SearchStoretListActivity_ViewBinding(SearchStoretListActivity target, View source) {
        this.target = target;

        // Each lookup throws at once, naming the field, if the id is missing from the source view
        // or the view there has another type.
        target.titleBarBack = Utils.findRequiredViewAsType(source, R.id.titleBar_Back, "field 'titleBarBack'", RelativeLayout.class);
        target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.titleBar_title, "field 'titleBarTitle'", TextView.class);
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_Layout, "field 'titleLayout'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        SearchStoretListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first means a repeated unbind reaches the check above and throws.
        this.target = null;

        target.titleBarBack = null;
        target.titleBarTitle = null;
        target.titleLayout = null;
        target.recyclerView = null;
        target.smartRefreshLayout = null;
    }
}
