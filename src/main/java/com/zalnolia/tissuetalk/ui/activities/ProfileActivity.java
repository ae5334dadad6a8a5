/*
 * Shows a single profile by adding a ProfileFragment built from the launch intent's extras on
 * first creation; unlike the list screens it has no selection callbacks and no fallback bundle.
 */
package com.zalnolia.tissuetalk.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.zalnolia.tissuetalk.R;
import com.zalnolia.tissuetalk.ui.fragments.ProfileFragment;

import java.util.Objects;

public final class ProfileActivity extends BaseActivity {
  public static final Companion Companion = new Companion();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setFragmentVisibility();
    if (savedInstanceState == null) {
      FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
      Bundle bundle = getIntent().getExtras();
      // Launching without extras throws NullPointerException here rather than building the
      // fragment with null arguments.
      Objects.requireNonNull(bundle);
      transaction.add(R.id.fragment_container, ProfileFragment.Companion.newInstance(bundle)).commit();
    }
  }

  public static final class Companion {
    private Companion() {
    }

    public static Intent newIntent(Context context) {
      return new Intent(context, ProfileActivity.class);
    }
  }
}
