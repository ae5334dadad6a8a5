/*
 * Binds the course instructions layout, a LinearLayout root holding one image view and one text
 * view for the instructions. Both inflate methods build the tree and pass it to bind. bind looks
 * up the image first and then the text, and throws a NullPointerException naming the first id it
 * cannot find, so a returned binding never holds a null view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnolia.tissuetalk.R;

public final class FragmentCourseInstructionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView instructions;

  private FragmentCourseInstructionsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView, @NonNull TextView instructions) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.instructions = instructions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent only gives layout parameters; the view joins the
    // parent through addView only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_course_instructions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseInstructionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Reached only when the image view was found, so an exception raised from here on names
      // instructions.
      id = R.id.instructions;
      TextView instructions = ViewBindings.findChildViewById(rootView, id);
      if (instructions == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after both lookups have
      // passed.
      return new FragmentCourseInstructionsBinding((LinearLayout) rootView, imageView, instructions);
    }
    // id holds the lookup that failed, so the message names exactly one view even when both are
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
