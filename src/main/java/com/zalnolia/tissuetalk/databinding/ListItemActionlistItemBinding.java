/*
 * Binds list_item_actionlist_item, a LinearLayout row with an ImageButton and a CheckBox. bind
 * finds detailsBtn and then itemCK below the root, and stops at the first absent id to throw with
 * its resource name. It casts the root to LinearLayout only when both children are present.
 */
package com.zalnolia.tissuetalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnolia.tissuetalk.R;

import androidx.viewbinding.ViewBindings;

public final class ListItemActionlistItemBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Cast to ImageButton, while FragmentVirtualEventBinding casts the view with this same id to
   * Button; each bind uses its own type, so the view in this layout must be an ImageButton.
   */
  @NonNull
  public final ImageButton detailsBtn;

  @NonNull
  public final CheckBox itemCK;

  private ListItemActionlistItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton detailsBtn, @NonNull CheckBox itemCK) {
    this.rootView = rootView;
    this.detailsBtn = detailsBtn;
    this.itemCK = itemCK;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemActionlistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemActionlistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attaching is left to the branch below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_actionlist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemActionlistItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Example: if detailsBtn is missing, the block exits with id R.id.detailsBtn and itemCK is
      // never checked.
      id = R.id.detailsBtn;
      ImageButton detailsBtn = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (detailsBtn == null) {
        break missingId;
      }

      id = R.id.itemCK;
      CheckBox itemCK = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (itemCK == null) {
        break missingId;
      }

      // The root cast is deferred to here, so a wrong root type surfaces as ClassCastException
      // only after both children are found.
      return new ListItemActionlistItemBinding((LinearLayout) rootView, detailsBtn, itemCK);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
