/*
 * Opens a course. The course from the launch intent is put into the activity-scoped
 * ContentViewModel, and a course home fragment is shown first. The fragment's callback replaces it
 * with the lesson-section list, and showInstructions replaces it with an instructions screen. Both
 * go on the back stack, so back returns to the previous screen.
 */
package com.zalnolia.tissuetalk.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.zalnolia.tissuetalk.R;
import com.zalnolia.tissuetalk.data.Course;
import com.zalnolia.tissuetalk.ui.fragments.CourseHomeFragment;
import com.zalnolia.tissuetalk.ui.fragments.CourseInstructionsFragment;
import com.zalnolia.tissuetalk.ui.fragments.CourseLessonSectionListFragment;
import com.zalnolia.tissuetalk.viewmodels.ContentViewModel;

public final class CourseHomeActivity extends BaseActivity implements CourseHomeFragment.Callbacks {
    public static final Companion Companion = new Companion();

    @Override
    public void onCourseStart(Course course) {
        // Example: a course with id "c1" gives arguments {intent_options: {course_id: "c1"},
        // intent_course: course}. The id is therefore available in the nested options bundle and
        // through the parcelled course.
        String courseId = course.getId();
        Bundle options = new Bundle();
        options.putString("course_id", courseId);
        Bundle fragmentArgs = new Bundle();
        fragmentArgs.putBundle("intent_options", options);
        fragmentArgs.putParcelable("intent_course", course);
        CourseLessonSectionListFragment courseLessonSectionListFragment =
                CourseLessonSectionListFragment.Companion.newInstance(fragmentArgs);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, courseLessonSectionListFragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * The bundle is passed on unchanged as the instructions fragment's arguments.
     */
    public final void showInstructions(Bundle bundle) {
        CourseInstructionsFragment courseInstructionsFragment = CourseInstructionsFragment.Companion.newInstance(bundle);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, courseInstructionsFragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFragmentVisibility();
        Course course;
        // From API 33 the typed getParcelableExtra is used, and older versions use the untyped
        // form. Either way a missing extra becomes an empty Course, so the model never receives
        // null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            course = getIntent().getParcelableExtra("intent_course", Course.class);
            if (course == null) {
                course = new Course();
            }
        } else {
            course = getIntent().getParcelableExtra("intent_course");
            if (course == null) {
                course = new Course();
            }
        }

        // Unlike the fragment transaction below, this runs on every creation. After recreation the
        // model again holds the course from the intent.
        ContentViewModel contentModel = new ViewModelProvider(this).get(ContentViewModel.class);
        contentModel.setContent(course);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, CourseHomeFragment.Companion.newInstance())
                    .commit();
        }
    }

    public static final class Companion {
        private Companion() {}

        public static Intent newIntent(Context context) {
            return new Intent(context, CourseHomeActivity.class);
        }
    }
}
