/*
 * Lists galleries and, on a pick, opens that gallery in place of the list. The chosen gallery
 * travels through the activity-scoped ContentViewModel rather than through fragment arguments, and
 * the detail fragment gets only a content-type flag. Each pick is pushed onto the back stack, so
 * Back returns to the list.
 */
package com.zalnolia.tissuetalk.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.zalnolia.tissuetalk.R;
import com.zalnolia.tissuetalk.data.Gallery;
import com.zalnolia.tissuetalk.ui.fragments.GalleryFragment;
import com.zalnolia.tissuetalk.ui.fragments.GalleryListFragment;
import com.zalnolia.tissuetalk.viewmodels.ContentViewModel;
import com.zalnolia.tissuetalk.utilities.Constants;

public final class GalleriesActivity extends BaseActivity
        implements GalleryListFragment.Callbacks {

    public static final Companion Companion = new Companion();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFragmentVisibility();

        // Fresh launch only; a recreated activity keeps the fragment that the manager restored.
        if (savedInstanceState == null) {
            Fragment fragment = GalleryListFragment.Companion.newInstance(
                    getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle());
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, fragment)
                    .commit();
        }
    }

    @Override
    public void onItemSelected(@NonNull Gallery gallery) {
        // Set before the fragment is created, so the selection is already in the shared view model
        // when the detail fragment is attached.
        ContentViewModel contentViewModel = new ViewModelProvider(this)
                .get(ContentViewModel.class);
        contentViewModel.setContent(gallery);

        // Only the content-type flag is passed; the intent's own extras are not forwarded to the
        // detail fragment.
        Bundle args = new Bundle();
        args.putInt("intent_content_type",
           Constants.TYPE_CONTENT_SELECT);
        Fragment fragment = GalleryFragment.Companion.newInstance(args);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    public static final class Companion {

        private Companion() { }

        public static Intent newIntent(@NonNull Context context) {
            return new Intent(context, GalleriesActivity.class);
        }
    }
}
