/*
 * Binds include_call_to_action_bar, a LinearLayout whose root doubles as callActionBar and holds
 * one TextView. Calls go through inflate, then bind. bind casts the root, looks up
 * callActionBarText among its descendants, and either builds the holder or throws naming the
 * missing id.
 */
package com.zalnolia.tissuetalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnolia.tissuetalk.R;

import androidx.viewbinding.ViewBindings;

public final class IncludeCalltoactionBarBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set by bind to rootView itself, so this field and getRoot return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout callActionBar;

  @NonNull
  public final TextView callActionBarText;

  private IncludeCalltoactionBarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout callActionBar, @NonNull TextView callActionBarText) {
    this.rootView = rootView;
    this.callActionBar = callActionBar;
    this.callActionBarText = callActionBarText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCalltoactionBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeCalltoactionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_calltoaction_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeCalltoactionBarBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // The root is taken as-is rather than searched for, because findChildViewById looks only
      // below rootView. A root that is not a LinearLayout fails here with ClassCastException,
      // before any id lookup.
      LinearLayout callActionBar = (LinearLayout) rootView;

      id = R.id.callActionBarText;
      TextView callActionBarText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (callActionBarText == null) {
        break missingId;
      }

      return new IncludeCalltoactionBarBinding((LinearLayout) rootView, callActionBar,
          callActionBarText);
    }
    // Reached only when callActionBarText is absent, so id here is always R.id.callActionBarText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
