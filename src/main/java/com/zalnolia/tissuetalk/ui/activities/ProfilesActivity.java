/*
 * Lists profiles and opens a chosen one in the same container. The list fragment is added on first
 * creation, and on selection the profile is put into the activity-scoped ContentViewModel and a
 * ProfileFragment replaces the list on the back stack.
 */
package com.zalnolia.tissuetalk.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.zalnolia.tissuetalk.R;
import com.zalnolia.tissuetalk.data.Profile;
import com.zalnolia.tissuetalk.ui.fragments.ProfileFragment;
import com.zalnolia.tissuetalk.ui.fragments.ProfileListFragment;
import com.zalnolia.tissuetalk.viewmodels.ContentViewModel;

public final class ProfilesActivity extends BaseActivity implements ProfileListFragment.Callbacks {
  public static final Companion Companion = new Companion();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setFragmentVisibility();
    if (savedInstanceState == null) {
      Bundle bundle = getIntent().getExtras();
      if (bundle == null)
        bundle = new Bundle();
      Fragment fragment = ProfileListFragment.Companion.newInstance(bundle);
      getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
    }
  }

  @Override
  public void onItemSelected(Profile profile) {
    new ViewModelProvider(this).get(ContentViewModel.class).setContent(profile);
    // Unlike the other list screens, the detail fragment reuses the launch intent's extras rather
    // than a fresh bundle with a content-type flag, so whatever the list received the detail
    // receives too.
    Bundle bundle = getIntent().getExtras();
    if (bundle == null)
      bundle = new Bundle();
    Fragment fragment = ProfileFragment.Companion.newInstance(bundle);
    getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).addToBackStack(null).commit();
  }

  public static final class Companion {
    private Companion() {
    }

    public static Intent newIntent(Context context) {
      return new Intent(context, ProfilesActivity.class);
    }
  }
}
