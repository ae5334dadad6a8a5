/*
 * Binds a list_item_favorite row: a LinearLayout root holding two image views, image and
 * indicator, and one text view. Both inflate overloads hand the new tree to bind, which returns a
 * holder only after finding every child.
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

public final class ListItemFavoriteBinding {
  private final LinearLayout rootView;

  public final ImageView image;

  public final ImageView indicator;

  public final TextView title;

  private ListItemFavoriteBinding(LinearLayout rootView, ImageView image, ImageView indicator,
      TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.indicator = indicator;
    this.title = title;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ListItemFavoriteBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListItemFavoriteBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The false flag keeps the inflater from attaching the root. Attaching happens through addView
    // only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.list_item_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id always holds the id being searched. The first null result among image, indicator and title,
   * checked in that order, is the one named in the thrown NullPointerException.
   */
  public static ListItemFavoriteBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.indicator;
      ImageView indicator = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ListItemFavoriteBinding((LinearLayout) rootView, image, indicator, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
