/*
 * Binds every child of the list_item_section layout: five EditText answers, five question
 * TextViews each with a same-numbered LinearLayout, and two Buttons each with a LinearLayout
 * wrapper. It also binds LinearLayouts named for headline, title, text, link, document and
 * askexpert, alongside their TextViews and separate question and answer text. inflate builds the
 * tree under a LinearLayout root and calls bind. bind checks 34 ids in a fixed order and either
 * returns a binding whose fields are all non-null or throws on the first absent id. Callers reach
 * these views through the public fields without further lookups.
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

import com.zalnolia.tissuetalk.R;

import androidx.viewbinding.ViewBindings;

public final class ListItemSectionBinding {
  /**
   * Root of the inflated item. bind casts to LinearLayout at construction time, after all 34
   * lookups.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The five answer fields are EditText, so their content is editable, unlike the question
   * TextViews.
   */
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
  public final TextView answerText;

  /**
   * askexpertView is a LinearLayout. bind finds it by the id askexpert_view, since field names
   * drop underscores and camel-case the id.
   */
  @NonNull
  public final LinearLayout askexpertView;

  /**
   * completeBtn and journalBtn are Buttons, and each has its own LinearLayout wrapper field
   * (completebtnLL, journalbtnLL) found by a separate id.
   */
  @NonNull
  public final Button completeBtn;

  @NonNull
  public final LinearLayout completebtnLL;

  @NonNull
  public final TextView docDescrTV;

  @NonNull
  public final TextView docLaunchTV;

  @NonNull
  public final LinearLayout documentView;

  @NonNull
  public final TextView headlineTV;

  @NonNull
  public final LinearLayout headlineView;

  /**
   * journalBtn is looked up after headline_view and before journalbtnLL. Its wrapper has a
   * separate id, so removing either one from the layout makes bind throw.
   */
  @NonNull
  public final Button journalBtn;

  @NonNull
  public final LinearLayout journalbtnLL;

  @NonNull
  public final TextView linkDescrTV;

  @NonNull
  public final TextView linkLaunchTV;

  @NonNull
  public final LinearLayout linkView;

  /**
   * Each questionN TextView has a separate questionNLL LinearLayout. Both ids must be present in
   * the layout for every N from 1 to 5.
   */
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
  public final TextView questionText;

  @NonNull
  public final TextView textTV;

  /**
   * Despite its name, textView holds a LinearLayout (id text_view). The TextView is textTV.
   */
  @NonNull
  public final LinearLayout textView;

  @NonNull
  public final TextView titleTV;

  @NonNull
  public final LinearLayout titleView;

  /**
   * Takes rootView plus 34 children in the same order as the fields. Many adjacent parameters
   * share a type, so swapping two of them in the call inside bind would still compile but put
   * views in the wrong fields.
   */
  private ListItemSectionBinding(@NonNull LinearLayout rootView, @NonNull EditText answer1,
      @NonNull EditText answer2, @NonNull EditText answer3, @NonNull EditText answer4,
      @NonNull EditText answer5, @NonNull TextView answerText,
      @NonNull LinearLayout askexpertView, @NonNull Button completeBtn,
      @NonNull LinearLayout completebtnLL, @NonNull TextView docDescrTV,
      @NonNull TextView docLaunchTV, @NonNull LinearLayout documentView,
      @NonNull TextView headlineTV, @NonNull LinearLayout headlineView,
      @NonNull Button journalBtn, @NonNull LinearLayout journalbtnLL,
      @NonNull TextView linkDescrTV, @NonNull TextView linkLaunchTV,
      @NonNull LinearLayout linkView, @NonNull TextView question1,
      @NonNull LinearLayout question1LL, @NonNull TextView question2,
      @NonNull LinearLayout question2LL, @NonNull TextView question3,
      @NonNull LinearLayout question3LL, @NonNull TextView question4,
      @NonNull LinearLayout question4LL, @NonNull TextView question5,
      @NonNull LinearLayout question5LL, @NonNull TextView questionText, @NonNull TextView textTV,
      @NonNull LinearLayout textView, @NonNull TextView titleTV,
      @NonNull LinearLayout titleView) {
    this.rootView = rootView;
    this.answer1 = answer1;
    this.answer2 = answer2;
    this.answer3 = answer3;
    this.answer4 = answer4;
    this.answer5 = answer5;
    this.answerText = answerText;
    this.askexpertView = askexpertView;
    this.completeBtn = completeBtn;
    this.completebtnLL = completebtnLL;
    this.docDescrTV = docDescrTV;
    this.docLaunchTV = docLaunchTV;
    this.documentView = documentView;
    this.headlineTV = headlineTV;
    this.headlineView = headlineView;
    this.journalBtn = journalBtn;
    this.journalbtnLL = journalbtnLL;
    this.linkDescrTV = linkDescrTV;
    this.linkLaunchTV = linkLaunchTV;
    this.linkView = linkView;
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
    this.questionText = questionText;
    this.textTV = textTV;
    this.textView = textView;
    this.titleTV = titleTV;
    this.titleView = titleView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached item with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root. Adding the root to the parent happens only
    // through the explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSectionBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run in this fixed order, so when several ids are absent only the earliest is
    // reported. If question3 and textTV are both missing, the message names question3.
    missingId: {
      // Before each lookup, id is overwritten with the id about to be searched, which lets the
      // code after the block name the failing view.
      id = R.id.answer1;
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

      // Field names camel-case the resource ids, so answer_text maps to answerText. Ids already in
      // camel case, such as completeBtn, keep their form.
      id = R.id.answer_text;
      TextView answerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (answerText == null) {
        break missingId;
      }

      id = R.id.askexpert_view;
      LinearLayout askexpertView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (askexpertView == null) {
        break missingId;
      }

      id = R.id.completeBtn;
      Button completeBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (completeBtn == null) {
        break missingId;
      }

      id = R.id.completebtnLL;
      LinearLayout completebtnLL = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (completebtnLL == null) {
        break missingId;
      }

      id = R.id.docDescrTV;
      TextView docDescrTV = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (docDescrTV == null) {
        break missingId;
      }

      id = R.id.docLaunchTV;
      TextView docLaunchTV = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (docLaunchTV == null) {
        break missingId;
      }

      // Id styles are kept as declared: document_view uses underscores while docDescrTV and
      // docLaunchTV do not, and each must match the layout exactly.
      id = R.id.document_view;
      LinearLayout documentView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (documentView == null) {
        break missingId;
      }

      id = R.id.headlineTV;
      TextView headlineTV = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headlineTV == null) {
        break missingId;
      }

      id = R.id.headline_view;
      LinearLayout headlineView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headlineView == null) {
        break missingId;
      }

      id = R.id.journalBtn;
      Button journalBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (journalBtn == null) {
        break missingId;
      }

      id = R.id.journalbtnLL;
      LinearLayout journalbtnLL = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (journalbtnLL == null) {
        break missingId;
      }

      id = R.id.linkDescrTV;
      TextView linkDescrTV = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (linkDescrTV == null) {
        break missingId;
      }

      id = R.id.linkLaunchTV;
      TextView linkLaunchTV = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (linkLaunchTV == null) {
        break missingId;
      }

      id = R.id.link_view;
      LinearLayout linkView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linkView == null) {
        break missingId;
      }

      // The question block alternates each TextView with its LinearLayout, checking question1,
      // question1LL, question2 and so on up to question5LL.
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

      // question_text and answer_text are single TextViews, distinct from the numbered question
      // and answer fields.
      id = R.id.question_text;
      TextView questionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      id = R.id.textTV;
      TextView textTV = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTV == null) {
        break missingId;
      }

      id = R.id.text_view;
      LinearLayout textView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // titleTV and title_view end the sequence. A layout missing only title_view passes all 33
      // earlier checks before bind throws.
      id = R.id.titleTV;
      TextView titleTV = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      id = R.id.title_view;
      LinearLayout titleView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only when all 34 lookups returned non-null. The root cast here is the first point
      // at which a non-LinearLayout root would fail.
      return new ListItemSectionBinding((LinearLayout) rootView, answer1, answer2, answer3, answer4,
          answer5, answerText, askexpertView, completeBtn, completebtnLL, docDescrTV, docLaunchTV,
          documentView, headlineTV, headlineView, journalBtn, journalbtnLL, linkDescrTV,
          linkLaunchTV, linkView, question1, question1LL, question2, question2LL, question3,
          question3LL, question4, question4LL, question5, question5LL, questionText, textTV,
          textView, titleTV, titleView);
    }
    // Reached only via break, so id is the first absent view. getResourceName turns it into
    // package:id/entry form, for example an entry of journalbtnLL when that wrapper is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views raise a NullPointerException, so callers that catch other exception types will
    // not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
