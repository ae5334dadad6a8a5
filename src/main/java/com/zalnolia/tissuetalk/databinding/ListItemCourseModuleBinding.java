/*
 * Binds a list_item_course_module row: a CardView root holding one image view and one text view.
 * Inflation goes through inflate, which delegates to bind. bind needs both children and otherwise
 * throws a NullPointerException naming the first absent one.
 */
package com.zalnolia.tissuetalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.zalnolia.tissuetalk.R;

import androidx.viewbinding.ViewBindings;

public final class ListItemCourseModuleBinding {
  private final CardView rootView;

  /**
   * Refers to the root card itself, so this field and getRoot return the same view.
   */
  public final CardView cardView;

  public final ImageView image;

  public final TextView title;

  private ListItemCourseModuleBinding(CardView rootView, CardView cardView, ImageView image,
      TextView title) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.image = image;
    this.title = title;
  }

  public CardView getRoot() {
    return rootView;
  }

  public static ListItemCourseModuleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListItemCourseModuleBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_course_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListItemCourseModuleBinding bind(View rootView) {
    // Because this cast comes before the lookups, a root that is not a CardView is rejected before
    // either child is searched.
    CardView cardView = (CardView) rootView;

    int id;
    missingId: {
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

      // Casts rootView a second time; it is the same object as cardView.
      return new ListItemCourseModuleBinding((CardView) rootView, cardView, image, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
