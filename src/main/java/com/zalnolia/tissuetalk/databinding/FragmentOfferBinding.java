/*
 * Binds the fragment_offer layout, whose root is a SwipeRefreshLayout holding a descr text view.
 * bind looks up descr among the root's descendants. It then takes the root itself as
 * swipeContainer instead of searching for it, so both stored references point at the same object.
 * If descr is missing, bind throws a NullPointerException naming it.
 */
package com.zalnolia.tissuetalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.zalnolia.tissuetalk.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentOfferBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView descr;

  /**
   * Same object as rootView. Calling getRoot or reading swipeContainer gives one view.
   */
  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private FragmentOfferBinding(@NonNull SwipeRefreshLayout rootView, @NonNull TextView descr,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.descr = descr;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOfferBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.descr;
      TextView descr = ViewBindings.findChildViewById(rootView, id);
      if (descr == null) {
        break missingId;
      }

      // The root carries the swipe_container role itself, so it is cast directly rather than
      // searched for among its children. A root of another type throws ClassCastException here.
      SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) rootView;

      return new FragmentOfferBinding((SwipeRefreshLayout) rootView, descr, swipeContainer);
    }
    // Only the descr lookup can break out of the block, so id here is always R.id.descr.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
