/*
 * Binds a list_item_event row: a LinearLayout root with five text views, namely day, month, name,
 * descr and one from time_location. inflate creates the tree and delegates to bind. bind looks up
 * each text view and either returns a holder with all five or throws, naming the first absent id.
 */
package com.zalnolia.tissuetalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnolia.tissuetalk.R;

import androidx.viewbinding.ViewBindings;

public final class ListItemEventBinding {
  private final LinearLayout rootView;

  public final TextView day;

  public final TextView descr;

  public final TextView month;

  public final TextView name;

  public final TextView timeLocation;

  private ListItemEventBinding(LinearLayout rootView, TextView day, TextView descr, TextView month,
      TextView name, TextView timeLocation) {
    this.rootView = rootView;
    this.day = day;
    this.descr = descr;
    this.month = month;
    this.name = name;
    this.timeLocation = timeLocation;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ListItemEventBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListItemEventBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated against parent but never attached by the inflater. When attachToParent
    // is true it is added below, and a null parent then throws a NullPointerException.
    View root = inflater.inflate(R.layout.list_item_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListItemEventBinding bind(View rootView) {
    int id;
    // Lookups run day, descr, month, name, time_location, so if month and name were both absent
    // the message would name month. Each found view must be a TextView, or its cast throws
    // ClassCastException.
    missingId: {
      id = R.id.day;
      TextView day = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.descr;
      TextView descr = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descr == null) {
        break missingId;
      }

      id = R.id.month;
      TextView month = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.time_location;
      TextView timeLocation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeLocation == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a LinearLayout fails only once all five
      // children are found.
      return new ListItemEventBinding((LinearLayout) rootView, day, descr, month, name,
          timeLocation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
