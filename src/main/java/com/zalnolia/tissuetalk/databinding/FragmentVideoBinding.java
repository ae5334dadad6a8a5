/*
 * Holds typed references to the views of the fragment_video layout, whose root is a
 * SwipeRefreshLayout with a TextView below it. Both inflate overloads end in bind. bind looks up
 * the required child by id and builds the holder, or throws with the resource name of the id it
 * could not find.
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

public final class FragmentVideoBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView descr;

  /**
   * bind sets this to rootView itself, so it is the same SwipeRefreshLayout that getRoot returns.
   */
  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private FragmentVideoBinding(@NonNull SwipeRefreshLayout rootView, @NonNull TextView descr,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.descr = descr;
    this.swipeContainer = swipeContainer;
  }

  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params for the root here; attaching happens in the branch below,
    // so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.fragment_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.descr;
      // findChildViewById searches rootView's children and their descendants, not rootView itself.
      TextView descr = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descr == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a SwipeRefreshLayout, but only after descr
      // has been found.
      SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) rootView;

      return new FragmentVideoBinding((SwipeRefreshLayout) rootView, descr, swipeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
