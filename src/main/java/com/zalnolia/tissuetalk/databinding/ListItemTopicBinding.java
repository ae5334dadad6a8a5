/*
 * Binds a list_item_topic row: a LinearLayout root holding a favorite ImageButton, an image, a
 * list_item_arrow ImageView and a topic TextView. inflate and bind share one path, so every
 * binding, however it was obtained, has all four fields set. bind also accepts a view inflated by
 * other means if those ids are beneath it.
 */
package com.zalnolia.tissuetalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnolia.tissuetalk.R;

import androidx.viewbinding.ViewBindings;

public final class ListItemTopicBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * favorite is an ImageButton, a subclass of ImageView, so the cast in bind fails if the layout
   * declares it as a plain ImageView.
   */
  @NonNull
  public final ImageButton favorite;

  @NonNull
  public final ImageView image;

  /**
   * Bound from the id list_item_arrow. image and listItemArrow are both ImageView, so a layout
   * that swaps their ids still binds but fills the wrong fields.
   */
  @NonNull
  public final ImageView listItemArrow;

  @NonNull
  public final TextView topic;

  private ListItemTopicBinding(@NonNull LinearLayout rootView, @NonNull ImageButton favorite,
      @NonNull ImageView image, @NonNull ImageView listItemArrow, @NonNull TextView topic) {
    this.rootView = rootView;
    this.favorite = favorite;
    this.image = image;
    this.listItemArrow = listItemArrow;
    this.topic = topic;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTopicBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.favorite;
      ImageButton favorite = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (favorite == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.list_item_arrow;
      ImageView listItemArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (listItemArrow == null) {
        break missingId;
      }

      // topic is checked last, so the row must contain favorite, image and list_item_arrow before
      // this lookup is reached.
      id = R.id.topic;
      TextView topic = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (topic == null) {
        break missingId;
      }

      return new ListItemTopicBinding((LinearLayout) rootView, favorite, image, listItemArrow,
          topic);
    }
    // If favorite is missing, bind never looks for the other three ids, and the message names
    // favorite.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
