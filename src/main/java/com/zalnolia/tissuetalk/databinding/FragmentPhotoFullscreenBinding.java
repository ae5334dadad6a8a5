/*
 * Binds the fragment_photo_fullscreen layout: one ImageView named fullscreen under a
 * RelativeLayout root. inflate creates the tree and calls bind. bind either finds the image view
 * and builds the binding, or throws a NullPointerException naming the fullscreen id.
 */
package com.zalnolia.tissuetalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnolia.tissuetalk.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentPhotoFullscreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The only child the binding requires. Any other views in the layout are not referenced here.
   */
  @NonNull
  public final ImageView fullscreen;

  private FragmentPhotoFullscreenBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView fullscreen) {
    this.rootView = rootView;
    this.fullscreen = fullscreen;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false defers attachment to the explicit addView below, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_photo_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoFullscreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fullscreen;
      ImageView fullscreen = ViewBindings.findChildViewById(rootView, id);
      if (fullscreen == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so the layout's top element must be one, or
      // ClassCastException follows.
      return new FragmentPhotoFullscreenBinding((RelativeLayout) rootView, fullscreen);
    }
    // Only the fullscreen lookup can fail, so this message always names that id.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
