/*
 * Binds the course home layout, a LinearLayout root with three text views and an instruction bar
 * layout. Both inflate methods create the view tree and delegate to bind, and bind can also take a
 * view inflated elsewhere. bind checks the four ids in a fixed order and stops at the first one
 * not found, so one call reports only one missing view.
 */
package com.zalnolia.tissuetalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnolia.tissuetalk.R;

public final class FragmentCourseHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView creator;

  @NonNull
  public final TextView descr;

  @NonNull
  public final LinearLayout instructionBar;

  @NonNull
  public final TextView note;

  private FragmentCourseHomeBinding(@NonNull LinearLayout rootView, @NonNull TextView creator,
      @NonNull TextView descr, @NonNull LinearLayout instructionBar, @NonNull TextView note) {
    this.rootView = rootView;
    this.creator = creator;
    this.descr = descr;
    this.instructionBar = instructionBar;
    this.note = note;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is not done by the inflater; the parent, when given, only supplies layout
    // parameters, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_course_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.creator;
      TextView creator = ViewBindings.findChildViewById(rootView, id);
      if (creator == null) {
        break missingId;
      }

      id = R.id.descr;
      TextView descr = ViewBindings.findChildViewById(rootView, id);
      if (descr == null) {
        break missingId;
      }

      id = R.id.instructionBar;
      LinearLayout instructionBar = ViewBindings.findChildViewById(rootView, id);
      if (instructionBar == null) {
        break missingId;
      }

      id = R.id.note;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      // All four lookups have succeeded here; the root cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new FragmentCourseHomeBinding((LinearLayout) rootView, creator, descr, instructionBar,
          note);
    }
    // If both descr and note are absent, id holds descr's id from the earlier lookup, and only
    // that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
