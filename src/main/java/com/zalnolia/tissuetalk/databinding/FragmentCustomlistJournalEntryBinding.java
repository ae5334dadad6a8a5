/*
 * Gives typed access to the views of the journal-entry layout, so callers need no findViewById or
 * casts of their own. Both inflate overloads end in bind, and bind can also be called on a view
 * that is already inflated. bind finds nineteen child views by id, in a fixed order, and passes
 * them with the root to the private constructor. The instance then holds only final references,
 * which reflect the hierarchy as it was when bind ran. If the layout lacks any required id, bind
 * throws instead of returning a partial binding.
 */
package com.zalnolia.tissuetalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnolia.tissuetalk.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentCustomlistJournalEntryBinding {
  /**
   * Kept private and exposed through getRoot; bind casts it to LinearLayout, so any other root
   * type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView answer1;

  @NonNull
  public final TextView answer2;

  @NonNull
  public final TextView answer3;

  @NonNull
  public final TextView answer4;

  @NonNull
  public final TextView answer5;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView descr;

  /**
   * journalText and noJournalText are both required, so the layout must contain both containers
   * even if only one is shown at a time.
   */
  @NonNull
  public final LinearLayout journalText;

  @NonNull
  public final LinearLayout noJournalText;

  @NonNull
  public final TextView question1;

  /**
   * Each questionNLL container is looked up on its own, apart from its questionN TextView, and
   * bind fails if either one is absent.
   */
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

  /**
   * Private, so the only way to get an instance is through bind, which has already checked each
   * argument for null.
   */
  private FragmentCustomlistJournalEntryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView answer1, @NonNull TextView answer2, @NonNull TextView answer3,
      @NonNull TextView answer4, @NonNull TextView answer5, @NonNull TextView date,
      @NonNull TextView descr, @NonNull LinearLayout journalText,
      @NonNull LinearLayout noJournalText, @NonNull TextView question1,
      @NonNull LinearLayout question1LL, @NonNull TextView question2,
      @NonNull LinearLayout question2LL, @NonNull TextView question3,
      @NonNull LinearLayout question3LL, @NonNull TextView question4,
      @NonNull LinearLayout question4LL, @NonNull TextView question5,
      @NonNull LinearLayout question5LL) {
    this.rootView = rootView;
    this.answer1 = answer1;
    this.answer2 = answer2;
    this.answer3 = answer3;
    this.answer4 = answer4;
    this.answer5 = answer5;
    this.date = date;
    this.descr = descr;
    this.journalText = journalText;
    this.noJournalText = noJournalText;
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
  }

  /**
   * Returns the same root object that was passed to bind, not a copy, on each call.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is inflated detached and without layout params
   * from any parent.
   */
  @NonNull
  public static FragmentCustomlistJournalEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomlistJournalEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params can be built from it, but attaching is left
    // to the explicit addView below.
    @NonNull View root = inflater.inflate(R.layout.fragment_customlist_journal_entry, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomlistJournalEntryBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block, so after a break it still holds the id whose lookup
    // failed.
    int id;
    // Each failed lookup breaks out of this block, and reaching its end means every view was
    // found. For example, if answer1 to answer3 resolve but answer4 does not, the break leaves id
    // equal to R.id.answer4 and the ids after it are not checked.
    missingId: {
      id = R.id.answer1;
      // A view that has the id but a different class throws ClassCastException here instead of
      // being reported as missing.
      TextView answer1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (answer1 == null) {
        break missingId;
      }

      id = R.id.answer2;
      TextView answer2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (answer2 == null) {
        break missingId;
      }

      id = R.id.answer3;
      TextView answer3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (answer3 == null) {
        break missingId;
      }

      id = R.id.answer4;
      TextView answer4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (answer4 == null) {
        break missingId;
      }

      id = R.id.answer5;
      TextView answer5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (answer5 == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.descr;
      TextView descr = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descr == null) {
        break missingId;
      }

      id = R.id.journal_text;
      LinearLayout journalText = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (journalText == null) {
        break missingId;
      }

      id = R.id.no_journal_text;
      LinearLayout noJournalText = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (noJournalText == null) {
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

      // The instance is only built once all nineteen lookups have returned non-null.
      return new FragmentCustomlistJournalEntryBinding((LinearLayout) rootView, answer1, answer2,
          answer3, answer4, answer5, date, descr, journalText, noJournalText, question1,
          question1LL, question2, question2LL, question3, question3LL, question4, question4LL,
          question5, question5LL);
    }
    // getResourceName turns the numeric id into a readable name such as
    // com.zalnolia.tissuetalk:id/answer4, so the error names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException that carries the resolved id name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
