/*
 * Wraps the R.layout.fragment_customlist_instructions tree, which exposes no child views, so the
 * binding holds only its LinearLayout root. Both inflate overloads lead to bind, which checks for
 * null and casts.
 */
package com.zalnolia.tissuetalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnolia.tissuetalk.R;

public final class FragmentCustomlistInstructionsBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentCustomlistInstructionsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomlistInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomlistInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_customlist_instructions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomlistInstructionsBinding bind(@NonNull View rootView) {
    // Casting null succeeds, so without this check a null would pass through and the binding would
    // hold a null root despite its @NonNull field.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentCustomlistInstructionsBinding((LinearLayout) rootView);
  }
}
