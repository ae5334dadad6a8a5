/*
 * Wraps a list_item_subtopic layout whose FrameLayout root holds a sideway_arrow ImageView and a
 * subtopic_name TextView. inflate produces the tree, and bind resolves both children into final
 * fields, so callers can set the name text and the arrow without searching again.
 */
package com.zalnolia.tissuetalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnolia.tissuetalk.R;

import androidx.viewbinding.ViewBindings;

public final class ListItemSubtopicBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView sidewayArrow;

  @NonNull
  public final TextView subtopicName;

  private ListItemSubtopicBinding(@NonNull FrameLayout rootView, @NonNull ImageView sidewayArrow,
      @NonNull TextView subtopicName) {
    this.rootView = rootView;
    this.sidewayArrow = sidewayArrow;
    this.subtopicName = subtopicName;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSubtopicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no container layout params and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSubtopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the explicit addView, not by the inflater. That branch requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.list_item_subtopic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSubtopicBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // With two lookups, id ends as sideway_arrow if the arrow is absent and as subtopic_name
    // otherwise. The arrow is checked first, so it is the one reported when both are missing.
    missingId: {
      id = R.id.sideway_arrow;
      ImageView sidewayArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (sidewayArrow == null) {
        break missingId;
      }

      id = R.id.subtopic_name;
      TextView subtopicName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtopicName == null) {
        break missingId;
      }

      return new ListItemSubtopicBinding((FrameLayout) rootView, sidewayArrow, subtopicName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
