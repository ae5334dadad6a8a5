/*
 * Binds the views of a list_item_course row to final fields; the row's root is itself a CardView
 * holding an image and three text views. Both inflate overloads end in bind, which checks every
 * child and returns a holder only if all four are present.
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

public final class ListItemCourseBinding {
  private final CardView rootView;

  /**
   * The same object as rootView: the root card is exposed publicly under this name, while rootView
   * stays private behind getRoot.
   */
  public final CardView cardView;

  public final ImageView image;

  public final TextView note;

  public final TextView status;

  public final TextView title;

  private ListItemCourseBinding(CardView rootView, CardView cardView, ImageView image, TextView note,
      TextView status, TextView title) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.image = image;
    this.note = note;
    this.status = status;
    this.title = title;
  }

  public CardView getRoot() {
    return rootView;
  }

  public static ListItemCourseBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListItemCourseBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListItemCourseBinding bind(View rootView) {
    // This cast runs before any lookup, so a root that is not a CardView fails here with
    // ClassCastException and no child is searched.
    CardView cardView = (CardView) rootView;

    int id;
    // The id of the current lookup is kept outside the block, so a break can report which of
    // image, note, status or title, checked in that order, was the first not found.
    missingId: {
      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.note;
      TextView note = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ListItemCourseBinding((CardView) rootView, cardView, image, note, status, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
