/*
 * Holds typed references to the views of the R.layout.fragment_customlist tree, whose root must be
 * a LinearLayout. These include TextViews, EditTexts, twenty CheckBoxes, two Material
 * FloatingActionButtons, a Button and several LinearLayout and scroll containers. Both inflate
 * overloads end in bind, which must find every required view before the private constructor runs,
 * so a binding has either all its fields set or is never created. The fields are final, so one
 * binding stays tied to one inflated tree.
 */
package com.zalnolia.tissuetalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.zalnolia.tissuetalk.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBindings;

public final class FragmentCustomlistBinding {
  /**
   * Root of the inflated tree, reached through getRoot and getRootLayout. bind casts the given
   * view to LinearLayout only after all child lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText answer1;

  @NonNull
  public final EditText answer2;

  @NonNull
  public final TextView dateTV;

  @NonNull
  public final TextView descr;

  /**
   * The twenty CheckBox fields item1CK through item20CK are declared in lexical name order
   * (item10CK to item19CK, then item1CK, item20CK, item2CK and so on), not numeric order. Code
   * that walks them as 1 to 20 must list them by name.
   */
  @NonNull
  public final CheckBox item10CK;

  @NonNull
  public final CheckBox item11CK;

  @NonNull
  public final CheckBox item12CK;

  @NonNull
  public final CheckBox item13CK;

  @NonNull
  public final CheckBox item14CK;

  @NonNull
  public final CheckBox item15CK;

  @NonNull
  public final CheckBox item16CK;

  @NonNull
  public final CheckBox item17CK;

  @NonNull
  public final CheckBox item18CK;

  @NonNull
  public final CheckBox item19CK;

  @NonNull
  public final CheckBox item1CK;

  @NonNull
  public final CheckBox item20CK;

  @NonNull
  public final CheckBox item2CK;

  @NonNull
  public final CheckBox item3CK;

  @NonNull
  public final CheckBox item4CK;

  @NonNull
  public final CheckBox item5CK;

  @NonNull
  public final CheckBox item6CK;

  @NonNull
  public final CheckBox item7CK;

  @NonNull
  public final CheckBox item8CK;

  @NonNull
  public final CheckBox item9CK;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Its type comes from the Material components library. It is found by R.id.next_lesson_fab, so
   * the id in the layout uses underscores while the field uses camel case.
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

  /**
   * Found by R.id.scrollview_parent. As with the two FloatingActionButtons, the layout id and the
   * field name are spelled differently.
   */
  @NonNull
  public final LinearLayout scrollviewParent;

  @NonNull
  public final Button submitBTN;

  /**
   * Private, so the only caller is bind, which passes views already checked for null. Several
   * parameters share a type, such as the twenty CheckBoxes and the four LinearLayouts, so a
   * misordered argument would still compile. The call in bind must follow this list exactly.
   */
  private FragmentCustomlistBinding(@NonNull LinearLayout rootView, @NonNull EditText answer1,
      @NonNull EditText answer2, @NonNull TextView dateTV, @NonNull TextView descr,
      @NonNull CheckBox item10CK, @NonNull CheckBox item11CK, @NonNull CheckBox item12CK,
      @NonNull CheckBox item13CK, @NonNull CheckBox item14CK, @NonNull CheckBox item15CK,
      @NonNull CheckBox item16CK, @NonNull CheckBox item17CK, @NonNull CheckBox item18CK,
      @NonNull CheckBox item19CK, @NonNull CheckBox item1CK, @NonNull CheckBox item20CK,
      @NonNull CheckBox item2CK, @NonNull CheckBox item3CK, @NonNull CheckBox item4CK,
      @NonNull CheckBox item5CK, @NonNull CheckBox item6CK, @NonNull CheckBox item7CK,
      @NonNull CheckBox item8CK, @NonNull CheckBox item9CK,
      @NonNull NestedScrollView nestedScrollView,
      @NonNull FloatingActionButton nextLessonFab,
      @NonNull FloatingActionButton previousLessonFab, @NonNull TextView question1,
      @NonNull LinearLayout question1LL, @NonNull TextView question2,
      @NonNull LinearLayout question2LL, @NonNull LinearLayout scrollviewParent,
      @NonNull Button submitBTN) {
    this.rootView = rootView;
    this.answer1 = answer1;
    this.answer2 = answer2;
    this.dateTV = dateTV;
    this.descr = descr;
    this.item10CK = item10CK;
    this.item11CK = item11CK;
    this.item12CK = item12CK;
    this.item13CK = item13CK;
    this.item14CK = item14CK;
    this.item15CK = item15CK;
    this.item16CK = item16CK;
    this.item17CK = item17CK;
    this.item18CK = item18CK;
    this.item19CK = item19CK;
    this.item1CK = item1CK;
    this.item20CK = item20CK;
    this.item2CK = item2CK;
    this.item3CK = item3CK;
    this.item4CK = item4CK;
    this.item5CK = item5CK;
    this.item6CK = item6CK;
    this.item7CK = item7CK;
    this.item8CK = item8CK;
    this.item9CK = item9CK;
    this.nestedScrollView = nestedScrollView;
    this.nextLessonFab = nextLessonFab;
    this.previousLessonFab = previousLessonFab;
    this.question1 = question1;
    this.question1LL = question1LL;
    this.question2 = question2;
    this.question2LL = question2LL;
    this.scrollviewParent = scrollviewParent;
    this.submitBTN = submitBTN;
  }

  /**
   * Returns the same object as getRootLayout, typed as View.
   */
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  /**
   * Returns the root with its LinearLayout type, so callers need no cast.
   */
  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_ attributes on the root element have no container to be
   * resolved against.
   */
  @NonNull
  public static FragmentCustomlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always passes false to LayoutInflater, so the returned view is the layout's own root. The
   * parent is passed only so the root's layout params are built for that container. parent must be
   * non-null whenever attachToParent is true, because it is dereferenced to add the view.
   */
  @NonNull
  public static FragmentCustomlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_customlist, parent, false);
    // Attaching here rather than during inflation keeps root as the layout's LinearLayout.
    // Otherwise the inflater would return the parent, and bind would cast the wrong view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView for each of the 33 required descendants in lexical order of field name,
   * casting each to its field's type. A view of the wrong class therefore throws
   * ClassCastException rather than being reported as missing. The binding is built only after the
   * last lookup succeeds.
   */
  @NonNull
  public static FragmentCustomlistBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    // A break lands after this block with id still set to the failed lookup's id. Example: if
    // item2CK and item15CK are both absent, item15CK comes first in this order, so it is the one
    // named.
    missingId: {
      // The id is set before each lookup so that, at a break, it already names the view that was
      // not found.
      id = R.id.answer1;
      EditText answer1 = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (answer1 == null) {
        // A null result stops the search here, and the later views are not looked up.
        break missingId;
      }

      id = R.id.answer2;
      EditText answer2 = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (answer2 == null) {
        break missingId;
      }

      id = R.id.dateTV;
      TextView dateTV = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateTV == null) {
        break missingId;
      }

      id = R.id.descr;
      TextView descr = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descr == null) {
        break missingId;
      }

      id = R.id.item10CK;
      CheckBox item10CK = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (item10CK == null) {
        break missingId;
      }

      id = R.id.item11CK;
      CheckBox item11CK = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (item11CK == null) {
        break missingId;
      }

      id = R.id.item12CK;
      CheckBox item12CK = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (item12CK == null) {
        break missingId;
      }

      id = R.id.item13CK;
      CheckBox item13CK = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (item13CK == null) {
        break missingId;
      }

      id = R.id.item14CK;
      CheckBox item14CK = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (item14CK == null) {
        break missingId;
      }

      id = R.id.item15CK;
      CheckBox item15CK = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (item15CK == null) {
        break missingId;
      }

      id = R.id.item16CK;
      CheckBox item16CK = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (item16CK == null) {
        break missingId;
      }

      id = R.id.item17CK;
      CheckBox item17CK = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (item17CK == null) {
        break missingId;
      }

      id = R.id.item18CK;
      CheckBox item18CK = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (item18CK == null) {
        break missingId;
      }

      id = R.id.item19CK;
      CheckBox item19CK = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (item19CK == null) {
        break missingId;
      }

      id = R.id.item1CK;
      CheckBox item1CK = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (item1CK == null) {
        break missingId;
      }

      id = R.id.item20CK;
      CheckBox item20CK = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (item20CK == null) {
        break missingId;
      }

      id = R.id.item2CK;
      CheckBox item2CK = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (item2CK == null) {
        break missingId;
      }

      id = R.id.item3CK;
      CheckBox item3CK = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (item3CK == null) {
        break missingId;
      }

      id = R.id.item4CK;
      CheckBox item4CK = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (item4CK == null) {
        break missingId;
      }

      id = R.id.item5CK;
      CheckBox item5CK = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (item5CK == null) {
        break missingId;
      }

      id = R.id.item6CK;
      CheckBox item6CK = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (item6CK == null) {
        break missingId;
      }

      id = R.id.item7CK;
      CheckBox item7CK = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (item7CK == null) {
        break missingId;
      }

      id = R.id.item8CK;
      CheckBox item8CK = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (item8CK == null) {
        break missingId;
      }

      id = R.id.item9CK;
      CheckBox item9CK = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (item9CK == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      // On failure the message shows the resource entry next_lesson_fab, not the field name
      // nextLessonFab, so search the layout by id when tracing it.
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

      // The root is cast only after all children were found, so a root of the wrong type appears
      // as ClassCastException, not as a missing id.
      return new FragmentCustomlistBinding((LinearLayout) rootView, answer1, answer2, dateTV,
          descr, item10CK, item11CK, item12CK, item13CK, item14CK, item15CK, item16CK, item17CK,
          item18CK, item19CK, item1CK, item20CK, item2CK, item3CK, item4CK, item5CK, item6CK,
          item7CK, item8CK, item9CK, nestedScrollView, nextLessonFab, previousLessonFab, question1,
          question1LL, question2, question2LL, scrollviewParent, submitBTN);
    }
    // getResourceName gives the id's full package:type/entry name, so the exception names the view
    // rather than showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so bind either returns a complete binding or throws.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
