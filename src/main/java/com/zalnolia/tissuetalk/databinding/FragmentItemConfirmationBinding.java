/*
 * Binds the item-confirmation layout: a LinearLayout root holding an image, a NestedScrollView and
 * a button. inflate creates the hierarchy and hands it to bind. bind looks up the image, the
 * scroll view and the button in that order. It returns a binding only when all three exist, and
 * otherwise throws with the first missing id.
 */
package com.zalnolia.tissuetalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.zalnolia.tissuetalk.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentItemConfirmationBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final NestedScrollView scroll;

  /**
   * Found through the id trackListBtn, which bind looks up last.
   */
  @NonNull
  public final Button trackListBtn;

  private FragmentItemConfirmationBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull NestedScrollView scroll, @NonNull Button trackListBtn) {
    // Plain assignments; each argument was already null-checked in bind.
    this.rootView = rootView;
    this.image = image;
    this.scroll = scroll;
    this.trackListBtn = trackListBtn;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent for its layout params only; attaching is handled by the
    // following check.
    @NonNull View root = inflater.inflate(R.layout.fragment_item_confirmation, parent, false);
    // addView on a null parent would fail, so attachToParent=true needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemConfirmationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run image, scroll, trackListBtn; a missing image stops bind before the other two
      // are checked.
      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.scroll;
      // Cast to NestedScrollView; a view with this id but another type throws ClassCastException.
      NestedScrollView scroll = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.trackListBtn;
      Button trackListBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (trackListBtn == null) {
        break missingId;
      }

      // All three children are non-null here, and the root cast requires a LinearLayout root.
      return new FragmentItemConfirmationBinding((LinearLayout) rootView, image, scroll,
          trackListBtn);
    }
    // Builds the error text from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
