/*
 * Binds include_title_bar, a LinearLayout root also exposed as titlebar, with a TextView title
 * inside. bind looks up title first and casts the root only after that lookup succeeds. A missing
 * title is therefore reported by name before any type check on the root.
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

public final class IncludeTitleBarBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  /**
   * bind assigns the root itself here, so titlebar and getRoot refer to one view.
   */
  @NonNull
  public final LinearLayout titlebar;

  private IncludeTitleBarBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull LinearLayout titlebar) {
    this.rootView = rootView;
    this.title = title;
    this.titlebar = titlebar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation; the following branch does the attach, so the root is never added twice.
    View root = inflater.inflate(R.layout.include_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTitleBarBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast follows the child lookup, so a root that is not a LinearLayout throws
      // ClassCastException only after title is found.
      LinearLayout titlebar = (LinearLayout) rootView;

      return new IncludeTitleBarBinding((LinearLayout) rootView, title, titlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
