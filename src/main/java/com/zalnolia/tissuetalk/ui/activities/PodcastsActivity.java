/*
 * Drives a three-level browse flow in one fragment container: podcast list, then a podcast's
 * episode list, then a single episode. Each selection callback stores the picked item in the
 * activity-scoped ContentViewModel before replacing the fragment, so the next fragment reads it
 * from there. Every replace goes on the back stack, so Back returns one level up.
 */
package com.zalnolia.tissuetalk.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.zalnolia.tissuetalk.R;
import com.zalnolia.tissuetalk.data.Podcast;
import com.zalnolia.tissuetalk.ui.fragments.PodcastEpisodeFragment;
import com.zalnolia.tissuetalk.ui.fragments.PodcastEpisodeListFragment;
import com.zalnolia.tissuetalk.ui.fragments.PodcastListFragment;
import com.zalnolia.tissuetalk.viewmodels.ContentViewModel;

import rss.RssEpisode;
import com.zalnolia.tissuetalk.utilities.Constants;

public final class PodcastsActivity extends BaseActivity implements PodcastListFragment.Callbacks, PodcastEpisodeListFragment.Callbacks {
  public static final Companion Companion = new Companion();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setFragmentVisibility();
    if (savedInstanceState == null) {
      Bundle bundle = getIntent().getExtras();
      // Missing extras fall back to an empty bundle, so the list fragment is always given a
      // non-null argument.
      if (bundle == null)
        bundle = new Bundle();
      Fragment fragment = PodcastListFragment.Companion.newInstance(bundle);
      getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
    }
  }

  @Override
  public void onEpisodeSelected(RssEpisode episode, Podcast podcast) {
    new ViewModelProvider(this).get(ContentViewModel.class).setContent2(episode);
    Bundle bundle = new Bundle();
    // Only the image URL crosses in the bundle; the episode itself is held by the view model set
    // just above.
    bundle.putString("intent_imageurl", podcast.getFormatImageUrl());
    Fragment fragment = PodcastEpisodeFragment.Companion.newInstance(bundle);
    getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).addToBackStack(null).commit();
  }

  @Override
  public void onItemSelected(Podcast podcast) {
    // Stored before the transaction so the episode list fragment finds this podcast when it is
    // created.
    new ViewModelProvider(this).get(ContentViewModel.class).setContent(podcast);
    Bundle bundle = new Bundle();
    // Only the content-type flag is passed; the podcast itself reaches the fragment through the
    // view model.
    bundle.putInt("intent_content_type", Constants.TYPE_CONTENT_SELECT);
    Fragment fragment = PodcastEpisodeListFragment.Companion.newInstance(bundle);
    getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).addToBackStack(null).commit();
  }

  public static final class Companion {
    private Companion() {
    }

    public static Intent newIntent(Context context) {
      return new Intent(context, PodcastsActivity.class);
    }
  }
}
