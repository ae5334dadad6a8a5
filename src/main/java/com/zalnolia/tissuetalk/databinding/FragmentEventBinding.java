/*
 * Binds the event layout: a LinearLayout root with three required TextViews for date, description
 * and time/location. inflate builds the hierarchy and bind looks up the three children in order.
 * Construction succeeds only when all three are present; otherwise bind throws with the first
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

public final class FragmentEventBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView descr;

  /**
   * Filled from the view with id time_location; the field name is that id in camel case.
   */
  @NonNull
  public final TextView timeLocation;

  private FragmentEventBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull TextView descr, @NonNull TextView timeLocation) {
    this.rootView = rootView;
    this.date = date;
    this.descr = descr;
    this.timeLocation = timeLocation;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below when requested.
    @NonNull View root = inflater.inflate(R.layout.fragment_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run date, descr, time_location, so if both descr and time_location are missing, only
    // descr is reported.
    missingId: {
      id = R.id.date;
      TextView date = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.descr;
      TextView descr = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descr == null) {
        break missingId;
      }

      id = R.id.time_location;
      TextView timeLocation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeLocation == null) {
        break missingId;
      }

      // Casting the root ties this binding to a LinearLayout root in the layout.
      return new FragmentEventBinding((LinearLayout) rootView, date, descr, timeLocation);
    }
    // Turns the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
