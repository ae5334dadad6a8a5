/*
 * Shows one product screen by placing a ProductFragment in the container on first creation, with
 * the launch intent's extras as its arguments.
 */
package com.zalnolia.tissuetalk.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.zalnolia.tissuetalk.R;
import com.zalnolia.tissuetalk.ui.fragments.ProductFragment;

public final class ProductActivity extends BaseActivity {
  public static final Companion Companion = new Companion();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setFragmentVisibility();
    // Only on a fresh start; after recreation the FragmentManager restores the fragment, so adding
    // here would duplicate it.
    if (savedInstanceState == null) {
      Bundle bundle = getIntent().getExtras();
      // An intent without extras gets an empty bundle instead of null.
      if (bundle == null)
        bundle = new Bundle();
      Fragment fragment = ProductFragment.Companion.newInstance(bundle);
      getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
    }
  }

  public static final class Companion {
    private Companion() {
    }

    public static Intent newIntent(Context context) {
      return new Intent(context, ProductActivity.class);
    }
  }
}
