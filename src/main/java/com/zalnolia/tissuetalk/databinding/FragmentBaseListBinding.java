/*
 * Binds the fragment_base_list layout, whose SwipeRefreshLayout root contains a TextView and a
 * RecyclerView. bind looks up empty and then recycler_view under the root and reports the first
 * one absent by name. Otherwise it reuses the root as swipeContainer.
 */
package com.zalnolia.tissuetalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.zalnolia.tissuetalk.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentBaseListBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView empty;

  /**
   * Found under R.id.recycler_view, the snake_case form of this field's name.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The same object as rootView, so getRoot() and this field can be used interchangeably; it has
   * no id lookup and cannot cause the missing-view error.
   */
  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private FragmentBaseListBinding(@NonNull SwipeRefreshLayout rootView, @NonNull TextView empty,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.empty = empty;
    this.recyclerView = recyclerView;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_base_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // With empty found and recycler_view absent, id is R.id.recycler_view at the break, and
    // getResourceName turns it into a name such as com.zalnolia.tissuetalk:id/recycler_view for
    // the message.
    missingId: {
      id = R.id.empty;
      TextView empty = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) rootView;

      return new FragmentBaseListBinding((SwipeRefreshLayout) rootView, empty, recyclerView,
          swipeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
