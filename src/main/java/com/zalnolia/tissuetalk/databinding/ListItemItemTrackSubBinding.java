/*
 * Binds a list_item_item_track_sub row: a LinearLayout root with an image button, a text view and
 * a plain button. inflate creates the tree and passes it to bind. bind looks up editBtn, message
 * and sendMsgBtn in that order and returns a holder only if all three exist.
 */
package com.zalnolia.tissuetalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnolia.tissuetalk.R;

import androidx.viewbinding.ViewBindings;

public final class ListItemItemTrackSubBinding {
  private final LinearLayout rootView;

  public final ImageButton editBtn;

  public final TextView message;

  public final Button sendMsgBtn;

  private ListItemItemTrackSubBinding(LinearLayout rootView, ImageButton editBtn, TextView message,
      Button sendMsgBtn) {
    this.rootView = rootView;
    this.editBtn = editBtn;
    this.message = message;
    this.sendMsgBtn = sendMsgBtn;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ListItemItemTrackSubBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListItemItemTrackSubBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated against parent for layout params but attached only through addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_item_track_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListItemItemTrackSubBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.editBtn;
      ImageButton editBtn = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (editBtn == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.sendMsgBtn;
      // The cast requires a Button or a subclass of it. A view with this id but another type
      // throws ClassCastException, not the NullPointerException used for absent views.
      Button sendMsgBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (sendMsgBtn == null) {
        break missingId;
      }

      return new ListItemItemTrackSubBinding((LinearLayout) rootView, editBtn, message,
          sendMsgBtn);
    }
    // id still holds the lookup that failed, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
