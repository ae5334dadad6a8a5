/*
 * Binds layout_exoplayer_control_views, a LinearLayout holding player controls: duration and
 * position texts, rewind, play/pause and fast-forward buttons, a media3 DefaultTimeBar and a time
 * container. The usual path is inflate, then bind. bind looks up seven children in a fixed order
 * and builds the holder only when every one is found. Two of the ids come from media3's own R
 * class and the rest from the app's, so the layout must use the library's ids for the duration and
 * position views.
 */
package com.zalnolia.tissuetalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.DefaultTimeBar;

import com.zalnolia.tissuetalk.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutExoplayerControlViewsBinding {
  /**
   * The LinearLayout returned by getRoot; bind casts it only after all seven children are found.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found through androidx.media3.ui.R.id.exo_duration, not through the app's R class.
   */
  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final ImageButton exoFfwd;

  @NonNull
  public final ImageButton exoPlayPause;

  /**
   * Like exoDuration, looked up by media3's id rather than one from the app's R class.
   */
  @NonNull
  public final TextView exoPosition;

  /**
   * Cast in bind to media3's DefaultTimeBar; a view with this id of another type fails there with
   * ClassCastException.
   */
  @NonNull
  public final DefaultTimeBar exoProgress;

  @NonNull
  public final ImageButton exoRew;

  @NonNull
  public final LinearLayout videoTimeContainer;

  private LayoutExoplayerControlViewsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView exoDuration, @NonNull ImageButton exoFfwd,
      @NonNull ImageButton exoPlayPause, @NonNull TextView exoPosition,
      @NonNull DefaultTimeBar exoProgress, @NonNull ImageButton exoRew,
      @NonNull LinearLayout videoTimeContainer) {
    this.rootView = rootView;
    this.exoDuration = exoDuration;
    this.exoFfwd = exoFfwd;
    this.exoPlayPause = exoPlayPause;
    this.exoPosition = exoPosition;
    this.exoProgress = exoProgress;
    this.exoRew = exoRew;
    this.videoTimeContainer = videoTimeContainer;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExoplayerControlViewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExoplayerControlViewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the branch below attaches it when asked, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_exoplayer_control_views, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExoplayerControlViewsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Checks run exo_duration, exo_ffwd, exo_play_pause, exo_position, exo_progress, exo_rew,
    // videoTimeContainer. For example, if only exo_rew and videoTimeContainer are missing, id
    // stops at R.id.exo_rew and only that one is named.
    missingId: {
      // This id belongs to media3's R class, so the view must carry the library's id to be found.
      id = androidx.media3.ui.R.id.exo_duration;
      TextView exoDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
        break missingId;
      }

      id = R.id.exo_ffwd;
      ImageButton exoFfwd = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (exoFfwd == null) {
        break missingId;
      }

      id = R.id.exo_play_pause;
      ImageButton exoPlayPause = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (exoPlayPause == null) {
        break missingId;
      }

      // As with exo_duration, the id comes from media3's R class.
      id = androidx.media3.ui.R.id.exo_position;
      TextView exoPosition = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

      id = R.id.exo_progress;
      DefaultTimeBar exoProgress = (DefaultTimeBar) ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.exo_rew;
      ImageButton exoRew = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (exoRew == null) {
        break missingId;
      }

      id = R.id.videoTimeContainer;
      LinearLayout videoTimeContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (videoTimeContainer == null) {
        break missingId;
      }

      // The root cast happens only here, after all seven lookups succeed.
      return new LayoutExoplayerControlViewsBinding((LinearLayout) rootView, exoDuration, exoFfwd,
          exoPlayPause, exoPosition, exoProgress, exoRew, videoTimeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
