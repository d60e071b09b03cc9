/*
 * Binds the six view fields of MapShowActivity by finding each id under a source view and casting
 * it to the field's type. unbind later clears those fields and drops the reference to the
 * activity.
 */
package com.briroria.app.ui.home.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.briroria.app.R;

public class MapShowActivity_ViewBinding implements Unbinder {
    private MapShowActivity target;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set when this runs.
     */
    public MapShowActivity_ViewBinding(MapShowActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MapShowActivity_ViewBinding(MapShowActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field if an id is missing or has
        // another type, so a layout without any of these ids fails at bind time.
        target.titleBarBack = Utils.findRequiredViewAsType(source, R.id.title_bar_back, "field 'titleBarBack'", RelativeLayout.class);
        target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'titleBarTitle'", TextView.class);
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
        target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
        target.titlebarRightText = Utils.findRequiredViewAsType(source, R.id.titlebar_right_text, "field 'titlebarRightText'", TextView.class);
        target.titleBarRight = Utils.findRequiredViewAsType(source, R.id.title_bar_right, "field 'titleBarRight'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MapShowActivity target = this.target;
        // A second unbind is rejected, because the first call set target to null; the fields are
        // then cleared so the activity no longer holds its views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBarBack = null;
        target.titleBarTitle = null;
        target.titleLayout = null;
        target.mapView = null;
        target.titlebarRightText = null;
        target.titleBarRight = null;
    }
}
