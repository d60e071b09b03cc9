/*
 * Binds PaiPaiFragment's RecyclerView from the root view passed in and clears it in unbind(); a
 * second unbind() throws because target is already null.
 */
package com.briroria.app.ui.common.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.app.R;

public class PaiPaiFragment_ViewBinding implements Unbinder {
  private PaiPaiFragment target;

  public PaiPaiFragment_ViewBinding(PaiPaiFragment target, View source) {
    this.target = target;

    // The root must contain R.id.recyclerview holding a RecyclerView, or construction throws.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PaiPaiFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's recyclerView is null and must not be used.
    target.recyclerView = null;
  }
}
