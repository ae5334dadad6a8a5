/*
 * Binds the fragment_actionlist_item layout: a LinearLayout root plus one TextView, descr,
 * resolved in bind before the binding is built.
 */
package com.zalnolia.tissuetalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnolia.tissuetalk.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentActionlistItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descr;

  private FragmentActionlistItemBinding(@NonNull LinearLayout rootView, @NonNull TextView descr) {
    this.rootView = rootView;
    this.descr = descr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActionlistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActionlistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_actionlist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActionlistItemBinding bind(@NonNull View rootView) {
    // With a single required view there is nothing to break out of, so the lookup and the error
    // are written inline; id is kept in a variable so the message can name it, for example as
    // com.zalnolia.tissuetalk:id/descr.
    int id = R.id.descr;
    TextView descr = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (descr == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is cast only after the child lookup, so a missing descr is reported before any root
    // type check.
    return new FragmentActionlistItemBinding((LinearLayout) rootView, descr);
  }
}
