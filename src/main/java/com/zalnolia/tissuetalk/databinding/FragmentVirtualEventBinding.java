/*
 * Binds the fragment_virtual_event layout, a LinearLayout root holding two TextViews and two
 * Buttons, to final fields so callers reach them without repeated lookups. inflate builds the
 * hierarchy detached from parent, optionally attaches it, then hands it to bind. bind can also
 * wrap a view that was inflated elsewhere. The lookups run in a fixed order and stop at the first
 * absent id, so at most one missing view is reported per call.
 */
package com.zalnolia.tissuetalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnolia.tissuetalk.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentVirtualEventBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descr;

  @NonNull
  public final Button detailsBtn;

  @NonNull
  public final TextView headline;

  @NonNull
  public final Button speakerBtn;

  private FragmentVirtualEventBinding(@NonNull LinearLayout rootView, @NonNull TextView descr,
      @NonNull Button detailsBtn, @NonNull TextView headline, @NonNull Button speakerBtn) {
    this.rootView = rootView;
    this.descr = descr;
    this.detailsBtn = detailsBtn;
    this.headline = headline;
    this.speakerBtn = speakerBtn;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVirtualEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVirtualEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the root is added at most once, by the
    // branch below.
    View root = inflater.inflate(R.layout.fragment_virtual_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVirtualEventBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Example: if descr and detailsBtn are found but headline is absent, the break leaves id as
    // R.id.headline and speakerBtn is never looked up. The message then ends with the name
    // getResourceName returns for that id, of the form package:id/headline.
    missingId: {
      id = R.id.descr;
      TextView descr = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descr == null) {
        break missingId;
      }

      id = R.id.detailsBtn;
      Button detailsBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (detailsBtn == null) {
        break missingId;
      }

      id = R.id.headline;
      TextView headline = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      id = R.id.speakerBtn;
      Button speakerBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (speakerBtn == null) {
        break missingId;
      }

      // The root's type is checked only by this cast, after all four lookups succeed; a root of
      // another type throws ClassCastException instead of the NullPointerException below.
      return new FragmentVirtualEventBinding((LinearLayout) rootView, descr, detailsBtn, headline,
          speakerBtn);
    }
    // getResourceName turns the int id back into its package:type/entry name so the error is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
