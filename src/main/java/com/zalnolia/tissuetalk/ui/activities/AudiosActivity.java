/*
 * Lists audio items, and on selection opens one audio fragment over the list in the same
 * container. The new fragment gets a back-stack entry, so back returns to the list. The chosen
 * audio is passed through the activity-scoped ContentViewModel, and the fragment's arguments hold
 * only the content-type flag.
 */
package com.zalnolia.tissuetalk.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.zalnolia.tissuetalk.R;
import com.zalnolia.tissuetalk.data.Audio;
import com.zalnolia.tissuetalk.ui.fragments.AudioFragment;
import com.zalnolia.tissuetalk.ui.fragments.AudioListFragment;
import com.zalnolia.tissuetalk.viewmodels.ContentViewModel;
import com.zalnolia.tissuetalk.utilities.Constants;

public final class AudiosActivity extends BaseActivity implements AudioListFragment.Callbacks {
    public static final Companion Companion = new Companion();

    @Override
    public void onItemSelected(Audio audio) {
        // The model is scoped to this activity, so it outlives the fragment swap and configuration
        // changes. setContent runs before the transaction is committed.
        ContentViewModel contentModel = new ViewModelProvider(this).get(ContentViewModel.class);
        contentModel.setContent(audio);
        Bundle args = new Bundle();
        args.putInt("intent_content_type", Constants.TYPE_CONTENT_SELECT);
        AudioFragment audioFragment = AudioFragment.Companion.newInstance(args);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, audioFragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come after super.onCreate, since fragment_container is found only once BaseActivity
        // has set the content view. Called earlier, findViewById returns null and setVisibility
        // throws.
        setFragmentVisibility();
        boolean isFirstCreate = savedInstanceState == null;
        if (isFirstCreate) {
            Bundle extras = getIntent().getExtras();
            // Missing extras become an empty Bundle rather than null.
            AudioListFragment audioListFragment =
                    AudioListFragment.Companion.newInstance(extras != null ? extras : new Bundle());
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment_container, audioListFragment)
                    .commit();
        }
    }

    public static final class Companion {
        private Companion() {}

        public static Intent newIntent(Context context) {
            return new Intent(context, AudiosActivity.class);
        }
    }
}
