/*
 * Lists lessons and, on a pick, shows that lesson's sections in the same container. The chosen
 * lesson goes through the activity-scoped ContentViewModel, which LessonActivity also fills from
 * its intent. Here the section list fragment receives only a content-type flag, and Back returns
 * from the sections to the list.
 */
package com.zalnolia.tissuetalk.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.zalnolia.tissuetalk.R;
import com.zalnolia.tissuetalk.data.Lesson;
import com.zalnolia.tissuetalk.ui.fragments.LessonListFragment;
import com.zalnolia.tissuetalk.ui.fragments.LessonSectionListFragment;
import com.zalnolia.tissuetalk.viewmodels.ContentViewModel;
import com.zalnolia.tissuetalk.utilities.Constants;

public final class LessonsActivity extends BaseActivity
        implements LessonListFragment.Callbacks {

    public static final Companion Companion = new Companion();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFragmentVisibility();

        // Only on first creation; after recreation the restored fragment stays.
        if (savedInstanceState == null) {
            Fragment fragment = LessonListFragment.Companion.newInstance(
                    getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle());
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, fragment)
                    .commit();
        }
    }

    @Override
    public void onItemSelected(@NonNull Lesson lesson) {
        ContentViewModel contentViewModel = new ViewModelProvider(this)
                .get(ContentViewModel.class);
        // Set ahead of the transaction, so the shared view model holds the lesson before the
        // section list is attached.
        contentViewModel.setContent(lesson);

        // Carries only the flag, not the launch intent's extras.
        Bundle args = new Bundle();
        args.putInt("intent_content_type",
                Constants.TYPE_CONTENT_SELECT);
        Fragment fragment = LessonSectionListFragment.Companion.newInstance(args);
        // addToBackStack(null) keeps the list beneath the sections.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    public static final class Companion {

        private Companion() { }

        public static Intent newIntent(@NonNull Context context) {
            return new Intent(context, LessonsActivity.class);
        }
    }
}
