/*
 * Lists products and opens one in the same container. The list fragment is added on first creation
 * from the launch extras, and a selection stores the product in the activity-scoped
 * ContentViewModel, then replaces the list with a ProductFragment on the back stack so Back
 * returns to the list.
 */
package com.zalnolia.tissuetalk.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.zalnolia.tissuetalk.R;
import com.zalnolia.tissuetalk.data.Product;
import com.zalnolia.tissuetalk.ui.fragments.ProductFragment;
import com.zalnolia.tissuetalk.ui.fragments.ProductListFragment;
import com.zalnolia.tissuetalk.viewmodels.ContentViewModel;
import com.zalnolia.tissuetalk.utilities.Constants;

public final class ProductsActivity extends BaseActivity implements ProductListFragment.Callbacks {
  public static final Companion Companion = new Companion();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setFragmentVisibility();
    if (savedInstanceState == null) {
      Bundle bundle = getIntent().getExtras();
      if (bundle == null)
        bundle = new Bundle();
      Fragment fragment = ProductListFragment.Companion.newInstance(bundle);
      getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
    }
  }

  @Override
  public void onItemSelected(Product product) {
    // Must run before the fragment is created, since the detail fragment's bundle carries no
    // product, only the content-type flag.
    new ViewModelProvider(this).get(ContentViewModel.class).setContent(product);
    Bundle bundle = new Bundle();
    bundle.putInt("intent_content_type", Constants.TYPE_CONTENT_SELECT);
    Fragment fragment = ProductFragment.Companion.newInstance(bundle);
    // addToBackStack keeps the list fragment restorable by Back instead of discarding it.
    getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).addToBackStack(null).commit();
  }

  public static final class Companion {
    private Companion() {
    }

    public static Intent newIntent(Context context) {
      return new Intent(context, ProductsActivity.class);
    }
  }
}
