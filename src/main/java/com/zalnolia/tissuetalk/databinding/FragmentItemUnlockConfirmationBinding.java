/*
 * Gives typed access to the button and text view of the fragment_item_unlock_confirmation layout,
 * whose root is a LinearLayout. Both inflate overloads end in bind, which looks up the two views
 * by id and either builds an instance or throws naming the first one missing.
 */
package com.zalnolia.tissuetalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnolia.tissuetalk.R;

public final class FragmentItemUnlockConfirmationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button courseBtn;

  @NonNull
  public final TextView message;

  private FragmentItemUnlockConfirmationBinding(@NonNull LinearLayout rootView,
      @NonNull Button courseBtn, @NonNull TextView message) {
    this.rootView = rootView;
    this.courseBtn = courseBtn;
    this.message = message;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemUnlockConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemUnlockConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the flag below instead of the inflater; true with a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_item_unlock_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemUnlockConfirmationBinding bind(@NonNull View rootView) {
    int id;
    // course_btn is checked first, so if both views are absent the message names course_btn; id
    // keeps the value of whichever lookup came back null.
    missingId: {
      id = R.id.course_btn;
      Button courseBtn = ViewBindings.findChildViewById(rootView, id);
      if (courseBtn == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FragmentItemUnlockConfirmationBinding((LinearLayout) rootView, courseBtn, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
