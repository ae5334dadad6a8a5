/*
 * Wraps the include_audio_view layout, whose root is itself a media3 PlayerControlView. bind has
 * no child lookups and no missing-id path, so the single public field and getRoot return the same
 * object.
 */
package com.zalnolia.tissuetalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerControlView;

import com.zalnolia.tissuetalk.R;

public final class IncludeAudioViewBinding {
  @NonNull
  private final PlayerControlView rootView;

  @NonNull
  public final PlayerControlView audioPlayerView;

  private IncludeAudioViewBinding(@NonNull PlayerControlView rootView,
      @NonNull PlayerControlView audioPlayerView) {
    this.rootView = rootView;
    this.audioPlayerView = audioPlayerView;
  }

  @NonNull
  public PlayerControlView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeAudioViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeAudioViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the root is added to parent only when attachToParent is true, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.include_audio_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeAudioViewBinding bind(@NonNull View rootView) {
    // With no child ids to report, the only guard is against a null root, and the exception's
    // message is the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a PlayerControlView.
    PlayerControlView audioPlayerView = (PlayerControlView) rootView;

    return new IncludeAudioViewBinding((PlayerControlView) rootView, audioPlayerView);
  }
}
