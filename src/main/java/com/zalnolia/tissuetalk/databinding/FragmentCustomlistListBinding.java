/*
 * Binds the list layout, whose only required child is a floating action button. The inflate
 * overloads and bind work as in the other bindings: inflate, find addFAB by id, and either build
 * the instance or throw naming the missing id.
 */
package com.zalnolia.tissuetalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnolia.tissuetalk.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBindings;

public final class FragmentCustomlistListBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton addFAB;

  private FragmentCustomlistListBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton addFAB) {
    this.rootView = rootView;
    this.addFAB = addFAB;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomlistListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomlistListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; when it is true, the root is added below,
    // and parent must then be non-null.
    @NonNull View root = inflater.inflate(R.layout.fragment_customlist_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomlistListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, the id reported on failure can only be R.id.addFAB.
      id = R.id.addFAB;
      FloatingActionButton addFAB = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (addFAB == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentCustomlistListBinding((LinearLayout) rootView, addFAB);
    }
    // Reached only through the break above, so id names the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
