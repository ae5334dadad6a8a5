/*
 * Binds the lesson section list layout, whose root is a SwipeRefreshLayout holding a nested scroll
 * view, a recycler view and next and previous floating action buttons. Both inflate methods build
 * the tree and pass it to bind. bind finds the four children by id in a fixed order and, if one is
 * absent, throws an exception naming the first such id before any binding is built. The root is
 * exposed both through getRoot and as swipeContainer, and the two are the same object.
 */
package com.zalnolia.tissuetalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnolia.tissuetalk.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentCourseLessonSectionListBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final FloatingActionButton nextLessonFab;

  @NonNull
  public final FloatingActionButton previousLessonFab;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the same SwipeRefreshLayout as rootView; no separate view is looked up for it.
   */
  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private FragmentCourseLessonSectionListBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull NestedScrollView nestedScrollView, @NonNull FloatingActionButton nextLessonFab,
      @NonNull FloatingActionButton previousLessonFab, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.nestedScrollView = nestedScrollView;
    this.nextLessonFab = nextLessonFab;
    this.previousLessonFab = previousLessonFab;
    this.recyclerView = recyclerView;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseLessonSectionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseLessonSectionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, so the parent only supplies layout parameters;
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_course_lesson_section_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseLessonSectionListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      // The buttons are checked next before the recycler view, so a layout lacking both
      // previous_lesson_fab and recycler_view reports previous_lesson_fab.
      id = R.id.next_lesson_fab;
      FloatingActionButton nextLessonFab = ViewBindings.findChildViewById(rootView, id);
      if (nextLessonFab == null) {
        break missingId;
      }

      id = R.id.previous_lesson_fab;
      FloatingActionButton previousLessonFab = ViewBindings.findChildViewById(rootView, id);
      if (previousLessonFab == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a root that is not a
      // SwipeRefreshLayout shows up as ClassCastException only when every child is present.
      SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) rootView;

      // The root is cast again for the rootView argument; both casts yield the same reference,
      // which is what makes swipeContainer equal to getRoot.
      return new FragmentCourseLessonSectionListBinding((SwipeRefreshLayout) rootView,
          nestedScrollView, nextLessonFab, previousLessonFab, recyclerView, swipeContainer);
    }
    // Reached only through a break; id still holds the failed lookup's id, which becomes its
    // resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
