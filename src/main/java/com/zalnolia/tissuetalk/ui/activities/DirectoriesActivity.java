/*
 * Hosts a directory list and, when a directory is picked, swaps in that directory's topic list in
 * the same container. The list fragment is built from the launch intent's extras and reports picks
 * back through the Callbacks interface that this activity implements. Each pick pushes the topic
 * list onto the back stack, so Back returns to the list.
 */
package com.zalnolia.tissuetalk.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.zalnolia.tissuetalk.R;
import com.zalnolia.tissuetalk.data.Directory;
import com.zalnolia.tissuetalk.ui.fragments.DirectoryListFragment;
import com.zalnolia.tissuetalk.ui.fragments.DirectoryTopicListFragment;

public final class DirectoriesActivity extends BaseActivity
        implements DirectoryListFragment.Callbacks {

    public static final Companion Companion = new Companion();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFragmentVisibility();

        // Only on a fresh launch: after recreation the fragment manager restores the existing
        // fragment, so adding it again would stack a second one.
        if (savedInstanceState == null) {
            Fragment fragment = DirectoryListFragment.Companion.newInstance(
                    getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle());
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, fragment)
                    .commit();
        }
    }

    @Override
    public void onDirectorySelected(@NonNull Directory directory) {
        // Builds a nested argument shape. For example, id "42" and name "Skin" give {directory:
        // "Skin", intent_options: {directory_id: "42"}}.
        Bundle intentOptions = new Bundle();
        intentOptions.putString("directory_id", directory.getId());
        Bundle args = new Bundle();
        args.putString("directory", directory.getName());
        args.putBundle("intent_options", intentOptions);
        Fragment fragment = DirectoryTopicListFragment.Companion.newInstance(args);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    public static final class Companion {

        private Companion() { }
        public static Intent newIntent(@NonNull Context context) {
            return new Intent(context, DirectoriesActivity.class);
        }
    }
}
