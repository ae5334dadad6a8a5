/*
 * Wraps an inflated fragment_actionlist_detail layout and exposes its twenty-four named child
 * views as public final fields, alongside the root LinearLayout returned by getRoot. Both inflate
 * overloads end in bind, the one place the fields are resolved. bind looks up every required id
 * under the root in the same order as the fields, then either builds the binding or throws naming
 * the first id it could not find. Each field is final and set only by the private constructor, so
 * a binding object either holds every view or is never created.
 */
package com.zalnolia.tissuetalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalnolia.tissuetalk.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBindings;

public final class FragmentActionlistDetailBinding implements ViewBinding {
  /**
   * The exact view bind received, exposed only through getRoot; bind casts it to LinearLayout, so
   * a layout whose root is another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText answer1;

  @NonNull
  public final EditText answer2;

  @NonNull
  public final EditText answer3;

  @NonNull
  public final EditText answer4;

  @NonNull
  public final EditText answer5;

  @NonNull
  public final TextView dateTV;

  @NonNull
  public final TextView empty;

  @NonNull
  public final LinearLayout journalLL;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Looked up under R.id.next_lesson_fab; the field name is the camel-cased form of the id, as
   * with previousLessonFab, recyclerView and scrollviewParent, so searching the layout for these
   * four field names will not find them.
   */
  @NonNull
  public final FloatingActionButton nextLessonFab;

  @NonNull
  public final FloatingActionButton previousLessonFab;

  @NonNull
  public final TextView question1;

  @NonNull
  public final LinearLayout question1LL;

  @NonNull
  public final TextView question2;

  @NonNull
  public final LinearLayout question2LL;

  @NonNull
  public final TextView question3;

  @NonNull
  public final LinearLayout question3LL;

  @NonNull
  public final TextView question4;

  @NonNull
  public final LinearLayout question4LL;

  @NonNull
  public final TextView question5;

  @NonNull
  public final LinearLayout question5LL;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout scrollviewParent;

  @NonNull
  public final Button submitBTN;

  /**
   * Private, so an instance can only come from bind, which passes views it has already found
   * non-null; the constructor itself stores the references without checking them.
   */
  private FragmentActionlistDetailBinding(@NonNull LinearLayout rootView,
      @NonNull EditText answer1, @NonNull EditText answer2, @NonNull EditText answer3,
      @NonNull EditText answer4, @NonNull EditText answer5, @NonNull TextView dateTV,
      @NonNull TextView empty, @NonNull LinearLayout journalLL,
      @NonNull NestedScrollView nestedScrollView, @NonNull FloatingActionButton nextLessonFab,
      @NonNull FloatingActionButton previousLessonFab, @NonNull TextView question1,
      @NonNull LinearLayout question1LL, @NonNull TextView question2,
      @NonNull LinearLayout question2LL, @NonNull TextView question3,
      @NonNull LinearLayout question3LL, @NonNull TextView question4,
      @NonNull LinearLayout question4LL, @NonNull TextView question5,
      @NonNull LinearLayout question5LL, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout scrollviewParent, @NonNull Button submitBTN) {
    this.rootView = rootView;
    this.answer1 = answer1;
    this.answer2 = answer2;
    this.answer3 = answer3;
    this.answer4 = answer4;
    this.answer5 = answer5;
    this.dateTV = dateTV;
    this.empty = empty;
    this.journalLL = journalLL;
    this.nestedScrollView = nestedScrollView;
    this.nextLessonFab = nextLessonFab;
    this.previousLessonFab = previousLessonFab;
    this.question1 = question1;
    this.question1LL = question1LL;
    this.question2 = question2;
    this.question2LL = question2LL;
    this.question3 = question3;
    this.question3LL = question3LL;
    this.question4 = question4;
    this.question4LL = question4LL;
    this.question5 = question5;
    this.question5LL = question5LL;
    this.recyclerView = recyclerView;
    this.scrollviewParent = scrollviewParent;
    this.submitBTN = submitBTN;
  }

  /**
   * Returns the same view object bind received; every public field is a descendant of it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes have no container to resolve against
   * and the view is not attached anywhere.
   */
  @NonNull
  public static FragmentActionlistDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent with attach false lets parent supply layout params for the root while
   * the returned view stays the root itself, which is what bind needs; LayoutInflater would return
   * parent instead if asked to attach. When attachToParent is true, parent must be non-null
   * because addView is called on it directly.
   */
  @NonNull
  public static FragmentActionlistDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_actionlist_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves every field from an already inflated view, so it also accepts a view inflated
   * elsewhere, as long as every id is present under it and its root is a LinearLayout.
   */
  @NonNull
  public static FragmentActionlistDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Example: if answer1 is found but answer2 is not, id still holds R.id.answer2 at the break,
    // so the message names answer2 and none of the later ids are looked up.
    missingId: {
      id = R.id.answer1;
      // A view with the right id but a different class makes this cast throw ClassCastException
      // instead of the missing-view error; the same holds for every cast below.
      EditText answer1 = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (answer1 == null) {
        break missingId;
      }

      id = R.id.answer2;
      EditText answer2 = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (answer2 == null) {
        break missingId;
      }

      id = R.id.answer3;
      EditText answer3 = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (answer3 == null) {
        break missingId;
      }

      id = R.id.answer4;
      EditText answer4 = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (answer4 == null) {
        break missingId;
      }

      id = R.id.answer5;
      EditText answer5 = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (answer5 == null) {
        break missingId;
      }

      id = R.id.dateTV;
      TextView dateTV = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateTV == null) {
        break missingId;
      }

      id = R.id.empty;
      TextView empty = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.journalLL;
      LinearLayout journalLL = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (journalLL == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.next_lesson_fab;
      FloatingActionButton nextLessonFab = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (nextLessonFab == null) {
        break missingId;
      }

      id = R.id.previous_lesson_fab;
      FloatingActionButton previousLessonFab = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (previousLessonFab == null) {
        break missingId;
      }

      id = R.id.question1;
      TextView question1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (question1 == null) {
        break missingId;
      }

      id = R.id.question1LL;
      LinearLayout question1LL = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (question1LL == null) {
        break missingId;
      }

      id = R.id.question2;
      TextView question2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (question2 == null) {
        break missingId;
      }

      id = R.id.question2LL;
      LinearLayout question2LL = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (question2LL == null) {
        break missingId;
      }

      id = R.id.question3;
      TextView question3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (question3 == null) {
        break missingId;
      }

      id = R.id.question3LL;
      LinearLayout question3LL = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (question3LL == null) {
        break missingId;
      }

      id = R.id.question4;
      TextView question4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (question4 == null) {
        break missingId;
      }

      id = R.id.question4LL;
      LinearLayout question4LL = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (question4LL == null) {
        break missingId;
      }

      id = R.id.question5;
      TextView question5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (question5 == null) {
        break missingId;
      }

      id = R.id.question5LL;
      LinearLayout question5LL = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (question5LL == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollview_parent;
      LinearLayout scrollviewParent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (scrollviewParent == null) {
        break missingId;
      }

      id = R.id.submitBTN;
      Button submitBTN = (Button) ViewBindings.findChildViewById(rootView, id);
      if (submitBTN == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups succeed; the root is cast here, after the child
      // checks, so a missing child is reported before a wrong root type.
      return new FragmentActionlistDetailBinding((LinearLayout) rootView, answer1, answer2, answer3,
          answer4, answer5, dateTV, empty, journalLL, nestedScrollView, nextLessonFab,
          previousLessonFab, question1, question1LL, question2, question2LL, question3, question3LL,
          question4, question4LL, question5, question5LL, recyclerView, scrollviewParent,
          submitBTN);
    }
    // getResourceName turns the numeric id into its package:type/entry name, for example
    // com.zalnolia.tissuetalk:id/answer2, so the message identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view therefore fails at bind time with its name, rather than later when a field is
    // first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
