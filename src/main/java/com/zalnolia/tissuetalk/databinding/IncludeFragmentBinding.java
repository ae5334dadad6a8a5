/*
 * Binds include_fragment by inflating its content straight into a caller-supplied parent, so the
 * binding's root is that parent rather than a view of its own. bind then finds the FrameLayout
 * with id fragment_container beneath the parent and keeps both.
 */
package com.zalnolia.tissuetalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.zalnolia.tissuetalk.R;

import androidx.viewbinding.ViewBindings;

public final class IncludeFragmentBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  private IncludeFragmentBinding(@NonNull View rootView,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The only inflate overload requires a parent and always attaches to it; there is no detached
   * variant.
   */
  @NonNull
  public static IncludeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message parent, before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, the inflater adds the layout's views to parent.
    inflater.inflate(R.layout.include_fragment, parent);
    // bind runs on parent, so getRoot returns the caller's ViewGroup and fragment_container is
    // searched among all of parent's descendants, including views parent already held.
    return bind(parent);
  }

  @NonNull
  public static IncludeFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      return new IncludeFragmentBinding(rootView, fragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
