/*
 * Binds include_image_view, a LinearLayout root, also exposed as imageLL, containing an ImageView
 * with id image_view. The inflate overloads produce a detached or attached root and pass it to
 * bind. bind casts the root, finds the ImageView beneath it, and throws naming image_view if it is
 * absent.
 */
package com.zalnolia.tissuetalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnolia.tissuetalk.R;

import androidx.viewbinding.ViewBindings;

public final class IncludeImageViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, since bind assigns the cast root to both.
   */
  @NonNull
  public final LinearLayout imageLL;

  @NonNull
  public final ImageView imageView;

  private IncludeImageViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout imageLL,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.imageLL = imageLL;
    this.imageView = imageView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the branch below does any attaching, so the root is
    // added at most once.
    View root = inflater.inflate(R.layout.include_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeImageViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // The cast happens before the lookup, so a wrong root type throws ClassCastException even
      // when image_view exists.
      LinearLayout imageLL = (LinearLayout) rootView;

      id = R.id.image_view;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      return new IncludeImageViewBinding((LinearLayout) rootView, imageLL, imageView);
    }
    // id is always R.id.image_view here, the only id this bind looks up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
