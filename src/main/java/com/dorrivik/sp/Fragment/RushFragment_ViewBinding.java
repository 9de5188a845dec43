/*
 * Binds RushFragment's four view fields to views in the inflated layout, and later clears them.
 * The constructor finds each id in source and casts it to the field's type, failing if a required
 * view is missing. unbind sets the same four fields to null and refuses a second call.
 */
package com.dorrivik.sp.Fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.dorrivik.sp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RushFragment_ViewBinding implements Unbinder {
  private RushFragment target;

  public RushFragment_ViewBinding(RushFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartLayout'", SmartRefreshLayout.class);
    target.ll_daojishi = Utils.findRequiredViewAsType(source, R.id.ll_daojishi, "field 'll_daojishi'", LinearLayout.class);
    target.countdownView = Utils.findRequiredViewAsType(source, R.id.countdownView, "field 'countdownView'", CountdownView.class);
  }

  @Override
  public void unbind() {
    RushFragment target = this.target;
    // target also marks whether the views are bound: the first unbind clears it, so a second call
    // throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartLayout = null;
    target.ll_daojishi = null;
    target.countdownView = null;
  }
}
