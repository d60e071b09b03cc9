/*
 * Binds LivePushActivity's preview view by id at construction and clears it in unbind. The
 * instance holds the target only until unbind.
 */
package com.briroria.app.live.livepush;

import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.app.R;

/**
 * Fills the bound views of LivePushActivity by id and clears them again in unbind().
 */
public class LivePushActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private LivePushActivity target;

  @UiThread
  public LivePushActivity_ViewBinding(LivePushActivity target) {
    // The decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LivePushActivity_ViewBinding(LivePushActivity target, View source) {
    this.target = target;

    // Throws if an id is missing from the layout or its view is of another class.
    target.previewView = Utils.findRequiredViewAsType(source, R.id.preview_view, "field 'previewView'", SurfaceView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LivePushActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's reference to the SurfaceView, so the field is null after unbinding and
    // must not be used.
    target.previewView = null;
  }
}
