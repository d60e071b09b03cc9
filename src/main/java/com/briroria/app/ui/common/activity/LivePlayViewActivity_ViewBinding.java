/*
 * Looks up the two views LivePlayViewActivity binds, writes them into its fields, and nulls them
 * in unbind(). The one-argument constructor searches the activity's decor view, and the
 * two-argument one searches any root it is given.
 */
package com.briroria.app.ui.common.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.app.R;

/**
 * Fills the bound views of LivePlayViewActivity by id and clears them again in unbind().
 */
public class LivePlayViewActivity_ViewBinding implements Unbinder {
  private LivePlayViewActivity target;

  @UiThread
  public LivePlayViewActivity_ViewBinding(LivePlayViewActivity target) {
    // The decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LivePlayViewActivity_ViewBinding(LivePlayViewActivity target, View source) {
    this.target = target;

    // Throws if an id is missing from the layout or its view is of another class.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and then nulling the field makes a second unbind() hit the null
    // check instead of clearing twice.
    LivePlayViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once unbound, the activity's view fields are null, so code that runs later must not touch
    // them.
    target.videoView = null;
    target.ivClose = null;
  }
}
