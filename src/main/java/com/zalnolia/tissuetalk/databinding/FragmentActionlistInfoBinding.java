/*
 * Binds an inflated fragment_actionlist_info layout, exposing its root LinearLayout and three
 * TextViews. inflate builds the view tree and hands it to bind. bind looks up descr, short_descr
 * and title in that order, then either returns a binding holding all three or throws naming the
 * first one absent.
 */
package com.zalnolia.tissuetalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnolia.tissuetalk.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentActionlistInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descr;

  /**
   * Looked up under R.id.short_descr; the underscore id becomes this camel-cased field name.
   */
  @NonNull
  public final TextView shortDescr;

  @NonNull
  public final TextView title;

  private FragmentActionlistInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView descr,
      @NonNull TextView shortDescr, @NonNull TextView title) {
    this.rootView = rootView;
    this.descr = descr;
    this.shortDescr = shortDescr;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActionlistInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActionlistInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params from parent while returning
    // the root itself; a true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_actionlist_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActionlistInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // If descr and short_descr are found but title is not, id is R.id.title at the break, and the
    // error reads Missing required view with ID: followed by its full resource name.
    missingId: {
      id = R.id.descr;
      TextView descr = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descr == null) {
        break missingId;
      }

      id = R.id.short_descr;
      TextView shortDescr = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shortDescr == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentActionlistInfoBinding((LinearLayout) rootView, descr, shortDescr, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
