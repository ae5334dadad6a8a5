/*
 * Gives typed access to the views of the fragment_item_track_list layout, whose root is a
 * SwipeRefreshLayout. The inflate overloads inflate the layout and pass its root to bind. bind
 * looks up six child views by id in a fixed order and either builds an instance or throws naming
 * the first missing id. The swipeContainer field is not looked up; it is the root itself, so it
 * and getRoot return the same object.
 */
package com.zalnolia.tissuetalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnolia.tissuetalk.R;

public final class FragmentItemTrackListBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView itemStartedBookDescrTv;

  @NonNull
  public final TextView nameLocationTv;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final TextView startedDateTV;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private FragmentItemTrackListBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ImageView image, @NonNull TextView itemStartedBookDescrTv,
      @NonNull TextView nameLocationTv, @NonNull RecyclerView recyclerview,
      @NonNull NestedScrollView scrollview, @NonNull TextView startedDateTV,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.image = image;
    this.itemStartedBookDescrTv = itemStartedBookDescrTv;
    this.nameLocationTv = nameLocationTv;
    this.recyclerview = recyclerview;
    this.scrollview = scrollview;
    this.startedDateTV = startedDateTV;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemTrackListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemTrackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never handed to the inflater; the root is added to parent only by the
    // branch below, which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.fragment_item_track_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemTrackListBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks out of this block to the exception, so the constructor runs
    // only when all six views are found.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.itemStartedBookDescrTv;
      TextView itemStartedBookDescrTv = ViewBindings.findChildViewById(rootView, id);
      if (itemStartedBookDescrTv == null) {
        break missingId;
      }

      id = R.id.nameLocationTv;
      TextView nameLocationTv = ViewBindings.findChildViewById(rootView, id);
      if (nameLocationTv == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.scrollview;
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.startedDateTV;
      TextView startedDateTV = ViewBindings.findChildViewById(rootView, id);
      if (startedDateTV == null) {
        break missingId;
      }

      // There is no lookup for swipeContainer because it is the root, so a root that is not a
      // SwipeRefreshLayout throws ClassCastException here, after all six lookups have passed.
      SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) rootView;

      return new FragmentItemTrackListBinding((SwipeRefreshLayout) rootView, image,
          itemStartedBookDescrTv, nameLocationTv, recyclerview, scrollview, startedDateTV,
          swipeContainer);
    }
    // id still holds the last value assigned, the one whose lookup failed; for example, a missing
    // recyclerview leaves id at R.id.recyclerview after three successful lookups, and
    // getResourceName turns it into readable text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
