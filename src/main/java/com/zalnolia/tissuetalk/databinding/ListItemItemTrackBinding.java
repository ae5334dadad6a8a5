/*
 * Binds a list_item_item_track row: a LinearLayout root holding an image view found by
 * list_item_arrow and a text view found by name_locationTV. The inflate overloads delegate to
 * bind. bind requires both children and otherwise throws a NullPointerException naming the first
 * absent one.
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

public final class ListItemItemTrackBinding {
  private final LinearLayout rootView;

  public final ImageView listItemArrow;

  public final TextView nameLocationTV;

  private ListItemItemTrackBinding(LinearLayout rootView, ImageView listItemArrow,
      TextView nameLocationTV) {
    this.rootView = rootView;
    this.listItemArrow = listItemArrow;
    this.nameLocationTV = nameLocationTV;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ListItemItemTrackBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListItemItemTrackBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done by the addView below, so attachToParent true with a null parent throws
    // there.
    View root = inflater.inflate(R.layout.list_item_item_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListItemItemTrackBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.list_item_arrow;
      ImageView listItemArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (listItemArrow == null) {
        break missingId;
      }

      // The id name_locationTV maps to the field nameLocationTV; an error for this view reports
      // the resource name, not the field name.
      id = R.id.name_locationTV;
      TextView nameLocationTV = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameLocationTV == null) {
        break missingId;
      }

      // Reached only when both lookups returned views; a root that is not a LinearLayout fails
      // this cast.
      return new ListItemItemTrackBinding((LinearLayout) rootView, listItemArrow, nameLocationTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
