/*
 * Binds the fragment_audio layout: a LinearLayout root with author and descr TextViews. Both are
 * resolved in bind before the binding is created, so a returned instance holds neither as null.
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

public final class FragmentAudioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView author;

  @NonNull
  public final TextView descr;

  private FragmentAudioBinding(@NonNull LinearLayout rootView, @NonNull TextView author,
      @NonNull TextView descr) {
    this.rootView = rootView;
    this.author = author;
    this.descr = descr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only lends layout params; the root is added by hand when attachToParent is true,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudioBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Lookups run author, then descr; if both are missing the message names author, because the
    // first failure breaks out before descr is tried.
    missingId: {
      id = R.id.author;
      TextView author = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      id = R.id.descr;
      TextView descr = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descr == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so it must be a LinearLayout for this
      // line to succeed.
      return new FragmentAudioBinding((LinearLayout) rootView, author, descr);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
