/*
 * Opens the video clip list, passing the launch intent's extras unchanged to the list fragment on
 * a fresh start.
 */
package com.zalnolia.tissuetalk.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zalnolia.tissuetalk.R;
import com.zalnolia.tissuetalk.ui.fragments.VideoClipListFragment;

import java.util.Objects;

public final class VideoClipsActivity extends BaseActivity {
   public static final VideoClipsActivity.Companion Companion = new VideoClipsActivity.Companion();

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setFragmentVisibility();
      if (savedInstanceState == null) {
         Bundle extras = this.getIntent().getExtras();
         // Extras are required here, and Companion.newIntent adds none, so callers must put extras
         // on the intent or creation fails with a NullPointerException.
         Objects.requireNonNull(extras);
         VideoClipListFragment fragment = VideoClipListFragment.Companion.newInstance(extras);
         this.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
      }

   }

   public static final class Companion {
      private Companion() {
      }

      /**
       * The returned intent still needs extras before use; see onCreate.
       */
      public static Intent newIntent(Context context) {
         return new Intent(context, VideoClipsActivity.class);
      }
   }
}
