/*
 * Binds a list_item_directory row: a LinearLayout root with an image view and two text views, one
 * of them found by the sub_line id and stored as subLine. The inflate overloads build the row and
 * delegate to bind, which returns a holder only when all three children are found.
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

public final class ListItemDirectoryBinding {
  private final LinearLayout rootView;

  public final ImageView image;

  public final TextView name;

  public final TextView subLine;

  private ListItemDirectoryBinding(LinearLayout rootView, ImageView image, TextView name,
      TextView subLine) {
    this.rootView = rootView;
    this.image = image;
    this.name = name;
    this.subLine = subLine;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ListItemDirectoryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListItemDirectoryBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent is passed only so layout params can be derived. Attaching is left to the addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_directory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListItemDirectoryBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The resource id sub_line maps to the camel-case field subLine, so an error for this view
      // names sub_line, not subLine.
      id = R.id.sub_line;
      TextView subLine = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subLine == null) {
        break missingId;
      }

      return new ListItemDirectoryBinding((LinearLayout) rootView, image, name, subLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
