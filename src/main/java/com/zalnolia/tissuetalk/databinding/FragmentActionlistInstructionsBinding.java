/*
 * Binds the fragment_actionlist_instructions layout, whose root is the only view it keeps; no
 * child views are looked up, so bind succeeds for any non-null LinearLayout root.
 */
package com.zalnolia.tissuetalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnolia.tissuetalk.R;

public final class FragmentActionlistInstructionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentActionlistInstructionsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActionlistInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActionlistInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_actionlist_instructions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActionlistInstructionsBinding bind(@NonNull View rootView) {
    // With no child ids to check, a null root is the only failure this method tests for; it is
    // rejected with a NullPointerException carrying the message rootView, and a root that is not a
    // LinearLayout fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentActionlistInstructionsBinding((LinearLayout) rootView);
  }
}
