/*
 * Gives typed access to the views of the fragment_item_track layout. Both inflate overloads end in
 * bind, which a caller may also call on a root inflated elsewhere. bind fetches eight child views
 * by id in a fixed order. It then either builds an instance holding all of them or throws naming
 * the first id not found.
 */
package com.zalnolia.tissuetalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnolia.tissuetalk.R;

public final class FragmentItemTrackBinding implements ViewBinding {
  /**
   * bind casts the given root to LinearLayout, so a root of another type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descr;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final EditText itemIdET;

  @NonNull
  public final ProgressBar progressSend;

  @NonNull
  public final TextView scanTV;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final Button trackBtn;

  @NonNull
  public final LinearLayout trackNowLl;

  private FragmentItemTrackBinding(@NonNull LinearLayout rootView, @NonNull TextView descr,
      @NonNull ImageView imageView, @NonNull EditText itemIdET, @NonNull ProgressBar progressSend,
      @NonNull TextView scanTV, @NonNull NestedScrollView scroll, @NonNull Button trackBtn,
      @NonNull LinearLayout trackNowLl) {
    this.rootView = rootView;
    this.descr = descr;
    this.imageView = imageView;
    this.itemIdET = itemIdET;
    this.progressSend = progressSend;
    this.scanTV = scanTV;
    this.scroll = scroll;
    this.trackBtn = trackBtn;
    this.trackNowLl = trackNowLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemTrackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout parameters, but attaching is always left to the flag below;
    // attachToParent true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_item_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemTrackBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the throw after this block; the return inside is reached only
    // when all eight lookups succeed.
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id that came back
      // null.
      id = R.id.descr;
      TextView descr = ViewBindings.findChildViewById(rootView, id);
      if (descr == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.itemIdET;
      EditText itemIdET = ViewBindings.findChildViewById(rootView, id);
      if (itemIdET == null) {
        break missingId;
      }

      id = R.id.progress_send;
      ProgressBar progressSend = ViewBindings.findChildViewById(rootView, id);
      if (progressSend == null) {
        break missingId;
      }

      id = R.id.scanTV;
      TextView scanTV = ViewBindings.findChildViewById(rootView, id);
      if (scanTV == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.trackBtn;
      Button trackBtn = ViewBindings.findChildViewById(rootView, id);
      if (trackBtn == null) {
        break missingId;
      }

      id = R.id.track_now_ll;
      LinearLayout trackNowLl = ViewBindings.findChildViewById(rootView, id);
      if (trackNowLl == null) {
        break missingId;
      }

      return new FragmentItemTrackBinding((LinearLayout) rootView, descr, imageView, itemIdET,
          progressSend, scanTV, scroll, trackBtn, trackNowLl);
    }
    // For example, if scanTV is absent, the four lookups before it succeed, id still holds
    // R.id.scanTV, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
