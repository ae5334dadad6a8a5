/*
 * Shows the sections of one lesson. The lesson is read from the launch intent into the
 * activity-scoped ContentViewModel, and a section list fragment is added with the intent's extras
 * as arguments.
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
import com.zalnolia.tissuetalk.data.Lesson;
import com.zalnolia.tissuetalk.ui.fragments.LessonSectionListFragment;
import com.zalnolia.tissuetalk.viewmodels.ContentViewModel;

import java.util.Objects;

public final class LessonActivity extends BaseActivity {

    public static final Companion Companion = new Companion();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFragmentVisibility();

        Lesson lesson;
        // The typed overload exists from API 33, and earlier releases use the untyped call. A
        // missing lesson becomes an empty Lesson, so setContent never receives null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            lesson = getIntent().getParcelableExtra("intent_lesson",
                    Lesson.class);
            if (lesson == null) {
                lesson = new Lesson();
            }
        } else {
            lesson = getIntent().getParcelableExtra("intent_lesson");
            if (lesson == null) {
                lesson = new Lesson();
            }
        }

        ContentViewModel contentViewModel = new ViewModelProvider(this)
                .get(ContentViewModel.class);
        // Runs on every creation, so after recreation the view model content is reset from the
        // intent.
        contentViewModel.setContent(lesson);

        if (savedInstanceState == null) {
            // Unlike the lesson lookup, there is no fallback here. A fresh launch without extras
            // throws NullPointerException, even though an empty Lesson was already set.
            Fragment fragment = LessonSectionListFragment.Companion
                    .newInstance(Objects.requireNonNull(getIntent().getExtras()));
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, fragment)
                    .commit();
        }
    }

    public static final class Companion {

        private Companion() { }

        public static Intent newIntent(@NonNull Context context) {
            return new Intent(context, LessonActivity.class);
        }
    }
}
