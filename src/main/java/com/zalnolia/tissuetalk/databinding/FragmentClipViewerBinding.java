/*
 * Binds the clip viewer layout, a ConstraintLayout root holding one ViewPager2. Both inflate
 * methods build the view tree and pass it to bind. bind finds the pager by id and throws
 * NullPointerException naming that id when it is absent, so a returned instance holds a non-null
 * pager and root.
 */
package com.zalnolia.tissuetalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zalnolia.tissuetalk.R;

public final class FragmentClipViewerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 viewPagerClips;

  private FragmentClipViewerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 viewPagerClips) {
    this.rootView = rootView;
    this.viewPagerClips = viewPagerClips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClipViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClipViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent supply layout parameters and leaves attachment
    // to the explicit addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_clip_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClipViewerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.viewPagerClips;
      ViewPager2 viewPagerClips = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerClips == null) {
        break missingId;
      }

      // Runs only after the pager is found; the cast throws ClassCastException when rootView is
      // not a ConstraintLayout.
      return new FragmentClipViewerBinding((ConstraintLayout) rootView, viewPagerClips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
