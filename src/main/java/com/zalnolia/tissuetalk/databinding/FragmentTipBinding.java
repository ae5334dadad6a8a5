/*
 * Inflates the fragment_tip layout, or binds an existing root, whose root is a SwipeRefreshLayout
 * containing a TextView named descr. bind looks up descr by id and reuses the root as
 * swipeContainer. As a result, getRoot, getRootLayout and swipeContainer all refer to the same
 * view.
 */
package com.zalnolia.tissuetalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalnolia.tissuetalk.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentTipBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView descr;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private FragmentTipBinding(@NonNull SwipeRefreshLayout rootView, @NonNull TextView descr,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.descr = descr;
    this.swipeContainer = swipeContainer;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public SwipeRefreshLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static FragmentTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the new root, not parent; a true attachToParent then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTipBinding bind(@NonNull View rootView) {
    // descr is the only id looked up, so the error path can only ever name descr.
    int id;
    missingId: {
      id = R.id.descr;
      TextView descr = ViewBindings.findChildViewById(rootView, id);
      if (descr == null) {
        break missingId;
      }

      // The root layout itself is the swipe container.
      SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) rootView;

      // rootView and swipeContainer are the same object, so both casts need the root to be a
      // SwipeRefreshLayout or throw ClassCastException.
      return new FragmentTipBinding((SwipeRefreshLayout) rootView, descr, swipeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
