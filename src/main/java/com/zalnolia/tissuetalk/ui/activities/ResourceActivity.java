/*
 * Opens one resource passed in the launch intent. It reads the Parcelable under intent_resource,
 * falls back to an empty Resource, and stores it in the activity-scoped ContentViewModel on every
 * creation, then on a fresh start adds a ResourceFragment built from the intent's extras.
 */
package com.zalnolia.tissuetalk.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.zalnolia.tissuetalk.R;
import com.zalnolia.tissuetalk.data.Resource;
import com.zalnolia.tissuetalk.ui.fragments.ResourceFragment;
import com.zalnolia.tissuetalk.viewmodels.ContentViewModel;

import java.util.Objects;

public final class ResourceActivity extends BaseActivity {
  public static final Companion Companion = new Companion();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setFragmentVisibility();
    Resource resource;
    // The typed getParcelableExtra overload exists from API 33 on
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      resource = getIntent().getParcelableExtra("intent_resource", Resource.class);
      // A missing extra becomes a default Resource, so the view model never receives null on
      // either branch.
      if (resource == null) {
        resource = new Resource();
      }
    } else {
      resource = getIntent().getParcelableExtra("intent_resource");
      if (resource == null) {
        resource = new Resource();
      }
    }
    // Runs even after recreation, outside the savedInstanceState check, so the view model is set
    // again from the same intent each time.
    new ViewModelProvider(this).get(ContentViewModel.class).setContent(resource);
    if (savedInstanceState == null) {
      FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
      Bundle bundle = getIntent().getExtras();
      // Extras are required; with none, the Resource above is a default one and this line then
      // throws NullPointerException.
      Objects.requireNonNull(bundle);
      transaction.add(R.id.fragment_container, ResourceFragment.Companion.newInstance(bundle)).commit();
    }
  }

  public static final class Companion {
    private Companion() {
    }

    public static Intent newIntent(Context context) {
      return new Intent(context, ResourceActivity.class);
    }
  }
}
