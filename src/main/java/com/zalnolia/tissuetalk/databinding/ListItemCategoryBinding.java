/*
 * Binds list_item_category, a LinearLayout root with a category TextView, an ImageView and a
 * sub-category TextView. inflate produces the root and passes it to bind. bind looks the three
 * children up in the order category, image, sub_category and builds the holder once all exist. The
 * first missing id is turned into its resource name in the thrown exception.
 */
package com.zalnolia.tissuetalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnolia.tissuetalk.R;

import androidx.viewbinding.ViewBindings;

public final class ListItemCategoryBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView category;

  @NonNull
  public final ImageView image;

  /**
   * Filled from the view with id sub_category.
   */
  @NonNull
  public final TextView subCategory;

  private ListItemCategoryBinding(@NonNull LinearLayout rootView, @NonNull TextView category,
      @NonNull ImageView image, @NonNull TextView subCategory) {
    this.rootView = rootView;
    this.category = category;
    this.image = image;
    this.subCategory = subCategory;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the branch below attaches when asked, so the root is
    // added at most once.
    View root = inflater.inflate(R.layout.list_item_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCategoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.category;
      TextView category = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      // R.id.image is also looked up by ListItemActionlistBinding; each bind searches only below
      // the root it is given, so the two layouts do not mix.
      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Example: if category and image are found but sub_category is not, id is R.id.sub_category
      // at the break and the message names it.
      id = R.id.sub_category;
      TextView subCategory = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subCategory == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a LinearLayout throws ClassCastException only
      // after all three lookups succeed.
      return new ListItemCategoryBinding((LinearLayout) rootView, category, image, subCategory);
    }
    // Reached with id set to the first of the three ids that had no matching view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
