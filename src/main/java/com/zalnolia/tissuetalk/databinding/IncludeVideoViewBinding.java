/*
 * Binds include_video_view by inflating it into a required parent, which then serves as the
 * binding's root. bind finds play_button, video_image and video_view, in that order, among the
 * parent's descendants. The first one absent ends the search and its id names the error; otherwise
 * the two ImageViews and the FrameLayout are kept as final fields.
 */
package com.zalnolia.tissuetalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.zalnolia.tissuetalk.R;

import androidx.viewbinding.ViewBindings;

public final class IncludeVideoViewBinding {
  /**
   * Typed only as View because it is whatever ViewGroup the caller passed in, not a root taken
   * from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final ImageView videoImage;

  @NonNull
  public final FrameLayout videoView;

  private IncludeVideoViewBinding(@NonNull View rootView, @NonNull ImageView playButton,
      @NonNull ImageView videoImage, @NonNull FrameLayout videoView) {
    this.rootView = rootView;
    this.playButton = playButton;
    this.videoImage = videoImage;
    this.videoView = videoView;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Always attaches to parent; there is no overload without a parent or with an attach flag.
   */
  @NonNull
  public static IncludeVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflater adds the layout's views to parent, and bind then works on parent, so lookups
    // cover everything under it.
    inflater.inflate(R.layout.include_video_view, parent);
    return bind(parent);
  }

  @NonNull
  public static IncludeVideoViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Example: if play_button is present but video_image is not, id is left at R.id.video_image
    // and video_view is never searched.
    missingId: {
      id = R.id.play_button;
      ImageView playButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.video_image;
      ImageView videoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (videoImage == null) {
        break missingId;
      }

      id = R.id.video_view;
      FrameLayout videoView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // rootView is kept uncast, so no ClassCastException can come from the root here.
      return new IncludeVideoViewBinding(rootView, playButton, videoImage, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
