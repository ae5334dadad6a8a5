/*
 * Binds the item-offer layout, a LinearLayout root with one required description TextView. The
 * inflate overloads end in bind, and bind either returns the binding or throws naming descr as
 * missing.
 */
package com.zalnolia.tissuetalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnolia.tissuetalk.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentItemOfferBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descr;

  /**
   * Private, so instances come only from bind after descr has been found.
   */
  private FragmentItemOfferBinding(@NonNull LinearLayout rootView, @NonNull TextView descr) {
    this.rootView = rootView;
    this.descr = descr;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately makes attaching depend only on
    // attachToParent.
    @NonNull View root = inflater.inflate(R.layout.fragment_item_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemOfferBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup, so a failure always reports R.id.descr.
      id = R.id.descr;
      TextView descr = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descr == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new FragmentItemOfferBinding((LinearLayout) rootView, descr);
    }
    // Turns the descr id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
