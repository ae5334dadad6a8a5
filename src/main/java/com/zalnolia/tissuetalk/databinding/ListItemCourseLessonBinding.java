/*
 * Binds a list_item_course_lesson row, whose root is a LinearLayout, to two image views and two
 * text views. inflate creates the row and delegates to bind. bind searches for checkedIV, descr,
 * image and title in that order, throws on the first one it cannot find, and otherwise returns a
 * holder with every child field set.
 */
package com.zalnolia.tissuetalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnolia.tissuetalk.R;

import androidx.viewbinding.ViewBindings;

public final class ListItemCourseLessonBinding {
  private final LinearLayout rootView;

  public final ImageView checkedIV;

  public final TextView descr;

  public final ImageView image;

  public final TextView title;

  private ListItemCourseLessonBinding(LinearLayout rootView, ImageView checkedIV, TextView descr,
      ImageView image, TextView title) {
    this.rootView = rootView;
    this.checkedIV = checkedIV;
    this.descr = descr;
    this.image = image;
    this.title = title;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ListItemCourseLessonBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListItemCourseLessonBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the root; it is added to parent below when requested, and a null
    // parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.list_item_course_lesson, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListItemCourseLessonBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.checkedIV;
      ImageView checkedIV = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (checkedIV == null) {
        break missingId;
      }

      id = R.id.descr;
      TextView descr = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descr == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast happens only after all four children are found, so a root that is not a
      // LinearLayout throws ClassCastException here rather than earlier.
      return new ListItemCourseLessonBinding((LinearLayout) rootView, checkedIV, descr, image,
          title);
    }
    // getResourceName turns the stored id into its full resource name; if only descr were absent,
    // the message would name descr's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
