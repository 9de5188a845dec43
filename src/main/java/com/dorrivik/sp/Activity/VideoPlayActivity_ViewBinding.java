/*
 * Binds VideoPlayActivity's player and back button to views found by id under the given root, and
 * clears both fields on unbind. ButterKnife's findRequiredViewAsType throws if a view is missing
 * or has the wrong type. unbind works once; a second call throws IllegalStateException because
 * target is already null.
 */
package com.dorrivik.sp.Activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.dorrivik.sp.R;

/**
 * Assigns the two annotated views of VideoPlayActivity from the inflated layout.
 */
public class VideoPlayActivity_ViewBinding implements Unbinder {
  private VideoPlayActivity target;

  public VideoPlayActivity_ViewBinding(VideoPlayActivity target, View source) {
    this.target = target;

    target.videoplayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoplayer'", JzvdStd.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    VideoPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoplayer = null;
    target.ivBack = null;
  }
}
