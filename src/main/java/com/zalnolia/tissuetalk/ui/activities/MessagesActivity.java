/*
 * Lists messages and, on a pick, shows the chosen message's sections in the same container. The
 * selected message is passed through the activity-scoped ContentViewModel, and the section list
 * fragment's arguments hold only a content-type flag. Each pick goes onto the back stack, so Back
 * returns to the list.
 */
package com.zalnolia.tissuetalk.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.zalnolia.tissuetalk.R;
import com.zalnolia.tissuetalk.data.Message;
import com.zalnolia.tissuetalk.ui.fragments.MessageListFragment;
import com.zalnolia.tissuetalk.ui.fragments.MessageSectionListFragment;
import com.zalnolia.tissuetalk.viewmodels.ContentViewModel;
import com.zalnolia.tissuetalk.utilities.Constants;

public final class MessagesActivity extends BaseActivity
        implements MessageListFragment.Callbacks {

    public static final Companion Companion = new Companion();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFragmentVisibility();

        // Fresh launch only; the fragment manager restores the list after recreation, and adding
        // it again would duplicate it.
        if (savedInstanceState == null) {
            Fragment fragment = MessageListFragment.Companion.newInstance(
                    getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle());
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, fragment)
                    .commit();
        }
    }

    @Override
    public void onItemSelected(@NonNull Message message) {
        ContentViewModel contentViewModel = new ViewModelProvider(this)
                .get(ContentViewModel.class);
        // Done before the transaction, so the shared view model already holds the message when the
        // section list is attached.
        contentViewModel.setContent(message);

        Bundle args = new Bundle();
        args.putInt("intent_content_type",
                Constants.TYPE_CONTENT_SELECT);
        // MessageActivity builds this fragment from intent extras; here it gets the select flag,
        // and the message travels in the view model instead.
        Fragment fragment = MessageSectionListFragment.Companion.newInstance(args);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    public static final class Companion {

        private Companion() { }

        public static Intent newIntent(@NonNull Context context) {
            return new Intent(context, MessagesActivity.class);
        }
    }
}
