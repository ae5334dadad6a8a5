/*
 * Binds a list_item_four row: a LinearLayout root with an image view and three text views, namely
 * title, subtitle and descr. inflate builds the tree and calls bind. bind finds each child by id
 * and either returns a fully populated holder or throws, naming the first id not found.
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

public final class ListItemFourBinding {
  private final LinearLayout rootView;

  public final TextView descr;

  public final ImageView image;

  public final TextView subtitle;

  public final TextView title;

  private ListItemFourBinding(LinearLayout rootView, TextView descr, ImageView image,
      TextView subtitle, TextView title) {
    this.rootView = rootView;
    this.descr = descr;
    this.image = image;
    this.subtitle = subtitle;
    this.title = title;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attachment.
   */
  public static ListItemFourBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListItemFourBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_four, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order is descr, image, subtitle, title; if subtitle and title were both absent, only
   * subtitle would be reported. A cast throws ClassCastException when a child with a matching id
   * has another widget type.
   */
  public static ListItemFourBinding bind(View rootView) {
    int id;
    missingId: {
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

      id = R.id.subtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ListItemFourBinding((LinearLayout) rootView, descr, image, subtitle, title);
    }
    // Runs only after a break, with id still holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
