/*
 * Binds the fragment_login_forgot layout: a description text, an email field, a submit button, a
 * progress bar and a scroll view, under a LinearLayout root. inflate creates the tree, optionally
 * adds it to a parent, and calls bind. bind looks up the five children in order and builds the
 * binding only if each one is found. The first absent id ends binding with a NullPointerException
 * that names it.
 */
package com.zalnolia.tissuetalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.zalnolia.tissuetalk.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentLoginForgotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descr;

  /**
   * Uses the same id name, emailET, as the login layout's email field. Each lookup searches only
   * under this layout's root, so the two do not interfere.
   */
  @NonNull
  public final EditText emailET;

  @NonNull
  public final ProgressBar progressSend;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final Button submitBtn;

  private FragmentLoginForgotBinding(@NonNull LinearLayout rootView, @NonNull TextView descr,
      @NonNull EditText emailET, @NonNull ProgressBar progressSend,
      @NonNull NestedScrollView scroll, @NonNull Button submitBtn) {
    this.rootView = rootView;
    this.descr = descr;
    this.emailET = emailET;
    this.progressSend = progressSend;
    this.scroll = scroll;
    this.submitBtn = submitBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginForgotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginForgotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_login_forgot, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginForgotBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break means a required view was absent, and id tells which one.
    missingId: {
      // descr is checked first. If it is missing, the exception names descr before any other view
      // is tried.
      id = R.id.descr;
      TextView descr = ViewBindings.findChildViewById(rootView, id);
      if (descr == null) {
        break missingId;
      }

      id = R.id.emailET;
      EditText emailET = ViewBindings.findChildViewById(rootView, id);
      if (emailET == null) {
        break missingId;
      }

      // Field progressSend maps to layout id progress_send.
      id = R.id.progress_send;
      ProgressBar progressSend = ViewBindings.findChildViewById(rootView, id);
      if (progressSend == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.submitBtn;
      Button submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      // Passes the views in constructor order. The cast requires the root to be a LinearLayout.
      return new FragmentLoginForgotBinding((LinearLayout) rootView, descr, emailET, progressSend,
          scroll, submitBtn);
    }
    // Resolves the failing id's resource name so the thrown message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
