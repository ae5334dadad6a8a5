/*
 * Shows a single event. The event is read from the launch intent and placed in the activity-scoped
 * ContentViewModel, and an event fragment is added with the intent's extras as arguments; a
 * fragment that obtains ContentViewModel with this activity as owner shares that instance.
 */
package com.zalnolia.tissuetalk.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.zalnolia.tissuetalk.R;
import com.zalnolia.tissuetalk.data.Event;
import com.zalnolia.tissuetalk.ui.fragments.EventFragment;
import com.zalnolia.tissuetalk.viewmodels.ContentViewModel;

public final class EventActivity extends BaseActivity {

    public static final Companion Companion = new Companion();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFragmentVisibility();

        Event event;
        // API 33 and later use the typed getParcelableExtra overload, and older releases only have
        // the untyped one. In both branches a missing extra falls back to an empty Event, so
        // setContent never gets null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            event = getIntent().getParcelableExtra("intent_event",
                    Event.class);
            if (event == null) {
                event = new Event();
            }
        } else {
            event = getIntent().getParcelableExtra("intent_event");
            if (event == null) {
                event = new Event();
            }
        }

        ContentViewModel contentViewModel = new ViewModelProvider(this)
                .get(ContentViewModel.class);
        // Runs on every creation, including recreation, so the view model's content is set again
        // from the intent each time.
        contentViewModel.setContent(event);

        if (savedInstanceState == null) {
            Fragment fragment = EventFragment.Companion.newInstance(
                    getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle());
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, fragment)
                    .commit();
        }
    }

    public static final class Companion {

        private Companion() { }

        public static Intent newIntent(@NonNull Context context) {
            return new Intent(context, EventActivity.class);
        }
    }
}
