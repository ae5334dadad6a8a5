/*
 * Binds the course info layout, a LinearLayout root holding a creator image and three text views
 * for description, note and title. Both inflate methods build the tree and hand it to bind, which
 * looks up the four ids in order and creates the binding only when all are present. A missing id
 * stops the lookups and becomes a NullPointerException whose message carries that id's resource
 * name.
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

public final class FragmentCourseInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView creatorImage;

  @NonNull
  public final TextView descr;

  @NonNull
  public final TextView note;

  @NonNull
  public final TextView title;

  private FragmentCourseInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView creatorImage, @NonNull TextView descr, @NonNull TextView note,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.creatorImage = creatorImage;
    this.descr = descr;
    this.note = note;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; the parent, if any, only provides layout
    // parameters, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_course_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // creator_image is checked first, so when it is absent the exception names it even if later
      // views are missing too.
      id = R.id.creator_image;
      ImageView creatorImage = ViewBindings.findChildViewById(rootView, id);
      if (creatorImage == null) {
        break missingId;
      }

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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast runs only after every lookup succeeds and throws ClassCastException if the
      // root is not a LinearLayout.
      return new FragmentCourseInfoBinding((LinearLayout) rootView, creatorImage, descr, note,
          title);
    }
    // getResourceName turns the stored id into its full resource name, which is appended to the
    // fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
