/*
 * Shows a list of videos and opens a video's detail screen when the list reports a selection. The
 * list fragment is added once on a fresh start with the intent extras, or an empty bundle if there
 * are none. The selected video is handed to the detail fragment through the activity-scoped
 * ContentViewModel, not through its arguments.
 */
package com.zalnolia.tissuetalk.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.zalnolia.tissuetalk.R;
import com.zalnolia.tissuetalk.data.Video;
import com.zalnolia.tissuetalk.ui.fragments.VideoFragment;
import com.zalnolia.tissuetalk.ui.fragments.VideoListFragment;
import com.zalnolia.tissuetalk.viewmodels.ContentViewModel;
import com.zalnolia.tissuetalk.utilities.Constants;

/**
 * Implementing VideoListFragment.Callbacks is what the list fragment relies on to call
 * onItemSelected on this activity.
 */
public final class VideosActivity extends BaseActivity implements VideoListFragment.Callbacks {
   public static final VideosActivity.Companion Companion = new VideosActivity.Companion();

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setFragmentVisibility();
      if (savedInstanceState == null) {
         Bundle extras = this.getIntent().getExtras();
         if (extras == null) {
            extras = new Bundle();
         }

         VideoListFragment fragment = VideoListFragment.Companion.newInstance(extras);
         this.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
      }

   }

   @Override
   public void onItemSelected(Video video) {
      (new ViewModelProvider(this)).get(ContentViewModel.class).setContent(video);
      Bundle bundle = new Bundle();
      bundle.putInt("intent_content_type", Constants.TYPE_CONTENT_SELECT);
      VideoFragment videoFragment = VideoFragment.Companion.newInstance(bundle);
      this.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, videoFragment).addToBackStack(null).commit();
   }

   public static final class Companion {
      private Companion() {
      }

      public static Intent newIntent(Context context) {
         return new Intent(context, VideosActivity.class);
      }
   }
}
