/*
 * Binds a list_item_customlist row: a LinearLayout root with the text views descr and name and the
 * image view image. bind is the single path that builds a holder. The inflate overloads create the
 * tree and pass it in, and bind either returns a holder with all three views or throws.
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

public final class ListItemCustomlistBinding {
  private final LinearLayout rootView;

  public final TextView descr;

  public final ImageView image;

  public final TextView name;

  private ListItemCustomlistBinding(LinearLayout rootView, TextView descr, ImageView image,
      TextView name) {
    this.rootView = rootView;
    this.descr = descr;
    this.image = image;
    this.name = name;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attachment, so the root gets no layout params from any container.
   */
  public static ListItemCustomlistBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListItemCustomlistBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_customlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks descr, then image, then name; the first null lookup ends the labeled block with its id
   * still in id. A view of the wrong type throws ClassCastException at its cast.
   */
  public static ListItemCustomlistBinding bind(View rootView) {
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

      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new ListItemCustomlistBinding((LinearLayout) rootView, descr, image, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
