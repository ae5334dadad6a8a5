/*
 * Shows a single video screen. The video is read from the launch intent and published to the
 * activity-scoped ContentViewModel on every creation, and the fragment is added only on a fresh
 * start, with the intent extras as its arguments.
 */
package com.zalnolia.tissuetalk.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.zalnolia.tissuetalk.R;
import com.zalnolia.tissuetalk.data.Video;
import com.zalnolia.tissuetalk.ui.fragments.VideoFragment;
import com.zalnolia.tissuetalk.viewmodels.ContentViewModel;

public final class VideoActivity extends BaseActivity {
   public static final VideoActivity.Companion Companion = new VideoActivity.Companion();

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setFragmentVisibility();
      Video video;
      // Android 13 and later use the typed lookup; older versions fall back to the untyped call.
      // Both branches substitute an empty Video when "intent_video" is absent, so the view model
      // never receives null.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
         video = this.getIntent().getParcelableExtra("intent_video", Video.class);
         if (video == null) {
            video = new Video();
         }
      } else {
         video = this.getIntent().getParcelableExtra("intent_video");
         if (video == null) {
            video = new Video();
         }
      }

      (new ViewModelProvider(this)).get(ContentViewModel.class).setContent(video);
      // After recreation the fragment manager restores the fragment itself, so adding it again
      // would stack a second copy; the view model content above is still set first.
      if (savedInstanceState == null) {
         Bundle extras = this.getIntent().getExtras();
         if (extras == null) {
            extras = new Bundle();
         }

         VideoFragment fragment = VideoFragment.Companion.newInstance(extras);
         this.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
      }

   }

   public static final class Companion {
      private Companion() {
      }

      public static Intent newIntent(Context context) {
         return new Intent(context, VideoActivity.class);
      }
   }
}
