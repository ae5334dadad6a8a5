/*
 * Plays one video given by URI. It extends AppCompatActivity directly rather than BaseActivity and
 * inflates its own layout, then on a fresh start gives the intent's data URI to the player
 * fragment.
 */
package com.zalnolia.tissuetalk.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zalnolia.tissuetalk.R;
import com.zalnolia.tissuetalk.ui.fragments.VideoPlayerFragment;

import java.util.Objects;

public final class VideoPlayerActivity extends AppCompatActivity {
   public static final VideoPlayerActivity.Companion Companion = new VideoPlayerActivity.Companion();

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_videoplayer);
      if (savedInstanceState == null) {
         Uri data = this.getIntent().getData();
         // The URI comes only from the intent data set by Companion.newIntent; an intent without
         // data fails here with a NullPointerException.
         Objects.requireNonNull(data);
         VideoPlayerFragment fragment = VideoPlayerFragment.Companion.newInstance(data);
         this.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
      }

   }

   public static final class Companion {
      private Companion() {
      }

      public static Intent newIntent(Context context, Uri videoUri) {
         // The URI travels as intent data rather than as an extra, matching how onCreate reads it
         // back.
         return (new Intent(context, VideoPlayerActivity.class)).setData(videoUri);
      }
   }
}
