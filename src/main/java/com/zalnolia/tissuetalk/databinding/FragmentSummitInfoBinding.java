/*
 * Inflates the fragment_summit_info layout, or binds an existing root, and exposes its four
 * required child views as final fields next to the LinearLayout root. Each inflate path goes
 * through bind, which alone calls the private constructor. As a result, any instance has every
 * view set, and a layout missing one fails with a NullPointerException naming it.
 */
package com.zalnolia.tissuetalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnolia.tissuetalk.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentSummitInfoBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descr;

  @NonNull
  public final TextView note;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final TextView title;

  private FragmentSummitInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView descr,
      @NonNull TextView note, @NonNull ImageView profileImage, @NonNull TextView title) {
    this.rootView = rootView;
    this.descr = descr;
    this.note = note;
    this.profileImage = profileImage;
    this.title = title;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static FragmentSummitInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSummitInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the new root rather than parent, while parent still supplies
    // layout params; attaching is done by hand just below.
    View root = inflater.inflate(R.layout.fragment_summit_info, parent, false);
    // attachToParent true requires a non-null parent. Attaching comes before bind, so a bind
    // failure leaves the root already inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSummitInfoBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.descr;
      TextView descr = ViewBindings.findChildViewById(rootView, id);
      if (descr == null) {
        break missingId;
      }

      id = R.id.note;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.profile_image;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentSummitInfoBinding((LinearLayout) rootView, descr, note, profileImage,
          title);
    }
    // Only the first absent id in the order descr, note, profile_image, title is reported; with
    // note and title both missing, the message ends in id/note.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
