/*
 * Caches the date, description, image and title child views of one list_item_podcast_episode
 * layout, rooted at a LinearLayout, so callers read fields instead of searching the view tree.
 * Both inflate overloads end in bind, which looks each child up once. The result is either a
 * binding with all four views set or a thrown exception, and the fields never change afterwards.
 */
package com.zalnolia.tissuetalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnolia.tissuetalk.R;

import androidx.viewbinding.ViewBindings;

public final class ListItemPodcastEpisodeBinding {
  /**
   * Reached only through getRoot. bind casts the given view to LinearLayout only after all four
   * lookups succeed, so a root of another type surfaces as ClassCastException rather than as a
   * missing-id error.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView descr;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  private ListItemPodcastEpisodeBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull TextView descr, @NonNull ImageView image, @NonNull TextView title) {
    this.rootView = rootView;
    this.date = date;
    this.descr = descr;
    this.image = image;
    this.title = title;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPodcastEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPodcastEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that layout params can be built for the root, but attachment is done
    // by the addView below. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.list_item_podcast_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPodcastEpisodeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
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

      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ListItemPodcastEpisodeBinding((LinearLayout) rootView, date, descr, image, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException. For example, a layout lacking descr gives a message ending
    // in :id/descr, because id was set just before that failed lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
