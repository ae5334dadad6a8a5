/*
 * Gives typed access to the views of the fragment_item_track_update layout, whose root is a
 * NestedScrollView. The inflate overloads end in bind, which looks up three children by id in
 * order and throws naming the first one missing. The scroll field is the root itself rather than a
 * looked-up child, so it and getRoot return the same object.
 */
package com.zalnolia.tissuetalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnolia.tissuetalk.R;

public final class FragmentItemTrackUpdateBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final EditText messageET;

  @NonNull
  public final TextView messagePromptTV;

  @NonNull
  public final CheckBox receiveMsgCB;

  @NonNull
  public final NestedScrollView scroll;

  private FragmentItemTrackUpdateBinding(@NonNull NestedScrollView rootView,
      @NonNull EditText messageET, @NonNull TextView messagePromptTV,
      @NonNull CheckBox receiveMsgCB, @NonNull NestedScrollView scroll) {
    this.rootView = rootView;
    this.messageET = messageET;
    this.messagePromptTV = messagePromptTV;
    this.receiveMsgCB = receiveMsgCB;
    this.scroll = scroll;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemTrackUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemTrackUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the flag below decides, and true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_item_track_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemTrackUpdateBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks to the throw; because id is assigned just before each lookup, it
    // names the view that failed, e.g. receiveMsgCB when only the first two were found.
    missingId: {
      id = R.id.messageET;
      EditText messageET = ViewBindings.findChildViewById(rootView, id);
      if (messageET == null) {
        break missingId;
      }

      id = R.id.messagePromptTV;
      TextView messagePromptTV = ViewBindings.findChildViewById(rootView, id);
      if (messagePromptTV == null) {
        break missingId;
      }

      id = R.id.receiveMsgCB;
      CheckBox receiveMsgCB = ViewBindings.findChildViewById(rootView, id);
      if (receiveMsgCB == null) {
        break missingId;
      }

      // Cast rather than looked up; a root of another type throws ClassCastException once the
      // three lookups have passed.
      NestedScrollView scroll = (NestedScrollView) rootView;

      return new FragmentItemTrackUpdateBinding((NestedScrollView) rootView, messageET,
          messagePromptTV, receiveMsgCB, scroll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
