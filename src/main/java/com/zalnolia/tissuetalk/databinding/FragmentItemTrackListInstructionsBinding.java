/*
 * Gives typed access to the single text view of the fragment_item_track_list_instructions layout,
 * whose root is a NestedScrollView. Both inflate overloads end in bind, which looks up that one
 * child by id and throws if it is missing.
 */
package com.zalnolia.tissuetalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnolia.tissuetalk.R;

public final class FragmentItemTrackListInstructionsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView instructionsTV;

  private FragmentItemTrackListInstructionsBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView instructionsTV) {
    this.rootView = rootView;
    this.instructionsTV = instructionsTV;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemTrackListInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemTrackListInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the inflater; attaching happens below, and requesting it with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_item_track_list_instructions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemTrackListInstructionsBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, a break here always means instructionsTV was not found, so the message
    // below names that id.
    missingId: {
      id = R.id.instructionsTV;
      TextView instructionsTV = ViewBindings.findChildViewById(rootView, id);
      if (instructionsTV == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a NestedScrollView.
      return new FragmentItemTrackListInstructionsBinding((NestedScrollView) rootView,
          instructionsTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
