/*
 * Hosts one fragment container for a single podcast: on first creation it shows the episode list
 * built from the launch intent's extras, and when that list reports a chosen episode it swaps in
 * the episode view. The episode travels through the activity-scoped ContentViewModel, so the
 * episode fragment must read it from that same view model; only the podcast's formatted image URL
 * goes in the bundle.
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
import com.zalnolia.tissuetalk.viewmodels.ContentViewModel;

import java.util.Objects;

import rss.RssEpisode;

public final class PodcastActivity extends BaseActivity implements PodcastEpisodeListFragment.Callbacks {
  public static final Companion Companion = new Companion();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setFragmentVisibility();
    // Skipped on recreation because the FragmentManager restores the existing fragment; adding
    // here again would stack a second list.
    if (savedInstanceState == null) {
      Bundle bundle = getIntent().getExtras();
      // Extras are required, so a launch without them fails at once with NullPointerException.
      Objects.requireNonNull(bundle);
      Fragment fragment = PodcastEpisodeListFragment.Companion.newInstance(bundle);
      getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
    }
  }

  @Override
  public void onEpisodeSelected(RssEpisode episode, Podcast podcast) {
    new ViewModelProvider(this).get(ContentViewModel.class).setContent2(episode);
    Bundle bundle = new Bundle();
    bundle.putString("intent_imageurl", podcast.getFormatImageUrl());
    Fragment fragment = PodcastEpisodeFragment.Companion.newInstance(bundle);
    getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).addToBackStack(null).commit();
  }

  public static final class Companion {
    private Companion() {
    }

    public static Intent newIntent(Context context) {
      return new Intent(context, PodcastActivity.class);
    }
  }
}
