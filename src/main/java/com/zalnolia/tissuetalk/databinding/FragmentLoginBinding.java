/*
 * Binds the fragment_login layout: an email field, a password field, a login button, a text view
 * for the forgotten-password link, a progress bar and a scroll view, all under a LinearLayout
 * root. The inflate overloads create the tree and delegate to bind. bind resolves the six children
 * in a fixed order and stops at the first one it cannot find, throwing a NullPointerException that
 * carries that id's resource name. Callers use the public fields after a successful bind.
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
import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBindings;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText emailET;

  @NonNull
  public final TextView forgot;

  @NonNull
  public final Button login;

  /**
   * The declared type must match the view class in the layout. If the view found under passwordET
   * is of another class, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextInputEditText passwordET;

  @NonNull
  public final ProgressBar progressSend;

  @NonNull
  public final NestedScrollView scroll;

  private FragmentLoginBinding(@NonNull LinearLayout rootView, @NonNull EditText emailET,
      @NonNull TextView forgot, @NonNull Button login, @NonNull TextInputEditText passwordET,
      @NonNull ProgressBar progressSend, @NonNull NestedScrollView scroll) {
    this.rootView = rootView;
    this.emailET = emailET;
    this.forgot = forgot;
    this.login = login;
    this.passwordET = passwordET;
    this.progressSend = progressSend;
    this.scroll = scroll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the explicit addView below is the only place the root joins
    // parent.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup jumps past the return to the throw, with id still holding the id that
    // failed.
    missingId: {
      // The email field comes first, so a layout missing both emailET and login reports emailET.
      id = R.id.emailET;
      EditText emailET = ViewBindings.findChildViewById(rootView, id);
      if (emailET == null) {
        break missingId;
      }

      id = R.id.forgot;
      TextView forgot = ViewBindings.findChildViewById(rootView, id);
      if (forgot == null) {
        break missingId;
      }

      id = R.id.login;
      Button login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.passwordET;
      TextInputEditText passwordET = ViewBindings.findChildViewById(rootView, id);
      if (passwordET == null) {
        break missingId;
      }

      // The field is named progressSend, but its layout id is progress_send. Renaming the id in
      // the layout requires changing this lookup.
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

      // Reached only after all six lookups returned views. The root cast requires a LinearLayout
      // top element.
      return new FragmentLoginBinding((LinearLayout) rootView, emailET, forgot, login, passwordET,
          progressSend, scroll);
    }
    // Builds the readable package:id/name form of the failing id for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
