/*
 * Inflates the fragment_summit_speaker_content layout, or binds an existing root, and exposes its
 * 42 required child views as final fields next to the LinearLayout root. The views are EditTexts,
 * TextViews, LinearLayouts, ImageButtons, Buttons and ImageViews. Both inflate methods end in
 * bind, which looks up each id in turn and is the only caller of the private constructor. So an
 * instance always has every field set, and a layout missing any one view fails with a
 * NullPointerException naming that id. Adding or removing a view means changing the field, the
 * constructor parameter and assignment, the lookup in bind, and the constructor call, all in step.
 */
package com.zalnolia.tissuetalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnolia.tissuetalk.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentSummitSpeakerContentBinding {
  /**
   * Typed as LinearLayout so getRootLayout can return it without a cast; getRoot returns the same
   * object as a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The answer, question and questionNLL fields form three numbered series of five. Each member is
   * resolved separately in bind, so a sixth entry would need its own field, parameter, assignment,
   * lookup and argument in every series.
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
  public final TextView bio;

  @NonNull
  public final LinearLayout bioArea;

  @NonNull
  public final TextView business;

  /**
   * Ids such as emailIB and question1LL are used as written for the field names, while underscore
   * ids such as free_btn or bio_area become camel-case fields like freeBtn and bioArea. This
   * matters when matching a field to its id in the layout.
   */
  @NonNull
  public final ImageButton emailIB;

  @NonNull
  public final ImageButton facebookIB;

  @NonNull
  public final LinearLayout freeArea;

  @NonNull
  public final Button freeBtn;

  @NonNull
  public final TextView freeDescr;

  @NonNull
  public final ImageView freeImageView;

  @NonNull
  public final ImageButton instagramIB;

  @NonNull
  public final LinearLayout journalArea;

  @NonNull
  public final TextView journalDescr;

  @NonNull
  public final ImageButton linkedinIB;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView profileImage;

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
  public final Button registerBtn;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageButton twitterIB;

  @NonNull
  public final LinearLayout videoArea;

  @NonNull
  public final TextView videoDescr;

  @NonNull
  public final LinearLayout vipArea;

  @NonNull
  public final Button vipBtn;

  @NonNull
  public final TextView vipDescr;

  @NonNull
  public final ImageView vipImageView;

  @NonNull
  public final Button websiteBtn;

  @NonNull
  public final ImageButton youtubeIB;

  /**
   * Private, so instances come only from bind, after all 42 lookups have succeeded; the
   * constructor itself does no checks.
   */
  private FragmentSummitSpeakerContentBinding(@NonNull LinearLayout rootView,
      @NonNull EditText answer1, @NonNull EditText answer2, @NonNull EditText answer3,
      @NonNull EditText answer4, @NonNull EditText answer5, @NonNull TextView bio,
      @NonNull LinearLayout bioArea, @NonNull TextView business, @NonNull ImageButton emailIB,
      @NonNull ImageButton facebookIB, @NonNull LinearLayout freeArea, @NonNull Button freeBtn,
      @NonNull TextView freeDescr, @NonNull ImageView freeImageView,
      @NonNull ImageButton instagramIB, @NonNull LinearLayout journalArea,
      @NonNull TextView journalDescr, @NonNull ImageButton linkedinIB, @NonNull TextView name,
      @NonNull ImageView profileImage, @NonNull TextView question1,
      @NonNull LinearLayout question1LL, @NonNull TextView question2,
      @NonNull LinearLayout question2LL, @NonNull TextView question3,
      @NonNull LinearLayout question3LL, @NonNull TextView question4,
      @NonNull LinearLayout question4LL, @NonNull TextView question5,
      @NonNull LinearLayout question5LL, @NonNull Button registerBtn, @NonNull Button submitBtn,
      @NonNull TextView title, @NonNull ImageButton twitterIB, @NonNull LinearLayout videoArea,
      @NonNull TextView videoDescr, @NonNull LinearLayout vipArea, @NonNull Button vipBtn,
      @NonNull TextView vipDescr, @NonNull ImageView vipImageView, @NonNull Button websiteBtn,
      @NonNull ImageButton youtubeIB) {
    this.rootView = rootView;
    this.answer1 = answer1;
    this.answer2 = answer2;
    this.answer3 = answer3;
    this.answer4 = answer4;
    this.answer5 = answer5;
    this.bio = bio;
    this.bioArea = bioArea;
    this.business = business;
    this.emailIB = emailIB;
    this.facebookIB = facebookIB;
    this.freeArea = freeArea;
    this.freeBtn = freeBtn;
    this.freeDescr = freeDescr;
    this.freeImageView = freeImageView;
    this.instagramIB = instagramIB;
    this.journalArea = journalArea;
    this.journalDescr = journalDescr;
    this.linkedinIB = linkedinIB;
    this.name = name;
    this.profileImage = profileImage;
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
    this.registerBtn = registerBtn;
    this.submitBtn = submitBtn;
    this.title = title;
    this.twitterIB = twitterIB;
    this.videoArea = videoArea;
    this.videoDescr = videoDescr;
    this.vipArea = vipArea;
    this.vipBtn = vipBtn;
    this.vipDescr = vipDescr;
    this.vipImageView = vipImageView;
    this.websiteBtn = websiteBtn;
    this.youtubeIB = youtubeIB;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static FragmentSummitSpeakerContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false give a detached root with no parent layout params; the caller must add
    // getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSummitSpeakerContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the new root rather than parent, which is the view bind
    // searches; parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_summit_speaker_content, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it. The root is
    // added before bind, so a missing view still leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSummitSpeakerContentBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // Lookups follow the field order, which runs alphabetically by id name. With both bio and
      // answer3 missing, the error names answer3, because it is checked first.
      id = R.id.answer1;
      // findChildViewById is generic, so the assignment casts to the declared type. If the layout
      // had a view with this id but a different class, a ClassCastException would be thrown here
      // rather than the missing-view error.
      EditText answer1 = ViewBindings.findChildViewById(rootView, id);
      if (answer1 == null) {
        break missingId;
      }

      id = R.id.answer2;
      EditText answer2 = ViewBindings.findChildViewById(rootView, id);
      if (answer2 == null) {
        break missingId;
      }

      id = R.id.answer3;
      EditText answer3 = ViewBindings.findChildViewById(rootView, id);
      if (answer3 == null) {
        break missingId;
      }

      id = R.id.answer4;
      EditText answer4 = ViewBindings.findChildViewById(rootView, id);
      if (answer4 == null) {
        break missingId;
      }

      id = R.id.answer5;
      EditText answer5 = ViewBindings.findChildViewById(rootView, id);
      if (answer5 == null) {
        break missingId;
      }

      id = R.id.bio;
      TextView bio = ViewBindings.findChildViewById(rootView, id);
      if (bio == null) {
        break missingId;
      }

      id = R.id.bio_area;
      LinearLayout bioArea = ViewBindings.findChildViewById(rootView, id);
      if (bioArea == null) {
        break missingId;
      }

      id = R.id.business;
      TextView business = ViewBindings.findChildViewById(rootView, id);
      if (business == null) {
        break missingId;
      }

      id = R.id.emailIB;
      ImageButton emailIB = ViewBindings.findChildViewById(rootView, id);
      if (emailIB == null) {
        break missingId;
      }

      id = R.id.facebookIB;
      ImageButton facebookIB = ViewBindings.findChildViewById(rootView, id);
      if (facebookIB == null) {
        break missingId;
      }

      id = R.id.free_area;
      LinearLayout freeArea = ViewBindings.findChildViewById(rootView, id);
      if (freeArea == null) {
        break missingId;
      }

      id = R.id.free_btn;
      Button freeBtn = ViewBindings.findChildViewById(rootView, id);
      if (freeBtn == null) {
        break missingId;
      }

      id = R.id.free_descr;
      TextView freeDescr = ViewBindings.findChildViewById(rootView, id);
      if (freeDescr == null) {
        break missingId;
      }

      id = R.id.free_image_view;
      ImageView freeImageView = ViewBindings.findChildViewById(rootView, id);
      if (freeImageView == null) {
        break missingId;
      }

      id = R.id.instagramIB;
      ImageButton instagramIB = ViewBindings.findChildViewById(rootView, id);
      if (instagramIB == null) {
        break missingId;
      }

      id = R.id.journal_area;
      LinearLayout journalArea = ViewBindings.findChildViewById(rootView, id);
      if (journalArea == null) {
        break missingId;
      }

      id = R.id.journal_descr;
      TextView journalDescr = ViewBindings.findChildViewById(rootView, id);
      if (journalDescr == null) {
        break missingId;
      }

      id = R.id.linkedinIB;
      ImageButton linkedinIB = ViewBindings.findChildViewById(rootView, id);
      if (linkedinIB == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The profile_image, title and name ids are plain R.id constants that other layouts can
      // reuse. They resolve to this layout's views only because the search is limited to
      // rootView's children.
      id = R.id.profile_image;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      // The TextView question1 and the LinearLayout question1LL are looked up by separate ids, so
      // each must exist for bind to succeed.
      id = R.id.question1;
      TextView question1 = ViewBindings.findChildViewById(rootView, id);
      if (question1 == null) {
        break missingId;
      }

      id = R.id.question1LL;
      LinearLayout question1LL = ViewBindings.findChildViewById(rootView, id);
      if (question1LL == null) {
        break missingId;
      }

      id = R.id.question2;
      TextView question2 = ViewBindings.findChildViewById(rootView, id);
      if (question2 == null) {
        break missingId;
      }

      id = R.id.question2LL;
      LinearLayout question2LL = ViewBindings.findChildViewById(rootView, id);
      if (question2LL == null) {
        break missingId;
      }

      id = R.id.question3;
      TextView question3 = ViewBindings.findChildViewById(rootView, id);
      if (question3 == null) {
        break missingId;
      }

      id = R.id.question3LL;
      LinearLayout question3LL = ViewBindings.findChildViewById(rootView, id);
      if (question3LL == null) {
        break missingId;
      }

      id = R.id.question4;
      TextView question4 = ViewBindings.findChildViewById(rootView, id);
      if (question4 == null) {
        break missingId;
      }

      id = R.id.question4LL;
      LinearLayout question4LL = ViewBindings.findChildViewById(rootView, id);
      if (question4LL == null) {
        break missingId;
      }

      id = R.id.question5;
      TextView question5 = ViewBindings.findChildViewById(rootView, id);
      if (question5 == null) {
        break missingId;
      }

      id = R.id.question5LL;
      LinearLayout question5LL = ViewBindings.findChildViewById(rootView, id);
      if (question5LL == null) {
        break missingId;
      }

      // registerBtn, submitBtn, vipBtn, freeBtn and websiteBtn are the five Button fields; each is
      // a plain Button, and a subclass in the layout still passes the cast.
      id = R.id.register_btn;
      Button registerBtn = ViewBindings.findChildViewById(rootView, id);
      if (registerBtn == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      Button submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.twitterIB;
      ImageButton twitterIB = ViewBindings.findChildViewById(rootView, id);
      if (twitterIB == null) {
        break missingId;
      }

      id = R.id.video_area;
      LinearLayout videoArea = ViewBindings.findChildViewById(rootView, id);
      if (videoArea == null) {
        break missingId;
      }

      id = R.id.video_descr;
      TextView videoDescr = ViewBindings.findChildViewById(rootView, id);
      if (videoDescr == null) {
        break missingId;
      }

      id = R.id.vip_area;
      LinearLayout vipArea = ViewBindings.findChildViewById(rootView, id);
      if (vipArea == null) {
        break missingId;
      }

      id = R.id.vip_btn;
      Button vipBtn = ViewBindings.findChildViewById(rootView, id);
      if (vipBtn == null) {
        break missingId;
      }

      id = R.id.vip_descr;
      TextView vipDescr = ViewBindings.findChildViewById(rootView, id);
      if (vipDescr == null) {
        break missingId;
      }

      id = R.id.vip_image_view;
      ImageView vipImageView = ViewBindings.findChildViewById(rootView, id);
      if (vipImageView == null) {
        break missingId;
      }

      id = R.id.website_btn;
      Button websiteBtn = ViewBindings.findChildViewById(rootView, id);
      if (websiteBtn == null) {
        break missingId;
      }

      // youtubeIB is the last of the 42 lookups, so the error path can name it only when every
      // other view was found.
      id = R.id.youtubeIB;
      ImageButton youtubeIB = ViewBindings.findChildViewById(rootView, id);
      if (youtubeIB == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order exactly. Many adjacent
      // parameters share a type, such as question1 and question2 as TextViews, so a swap would
      // compile and bind the wrong views.
      return new FragmentSummitSpeakerContentBinding((LinearLayout) rootView, answer1, answer2,
          answer3, answer4, answer5, bio, bioArea, business, emailIB, facebookIB, freeArea,
          freeBtn, freeDescr, freeImageView, instagramIB, journalArea, journalDescr, linkedinIB,
          name, profileImage, question1, question1LL, question2, question2LL, question3,
          question3LL, question4, question4LL, question5, question5LL, registerBtn, submitBtn,
          title, twitterIB, videoArea, videoDescr, vipArea, vipBtn, vipDescr, vipImageView,
          websiteBtn, youtubeIB);
    }
    // getResourceName returns the package-qualified name, so a missing vip_btn gives a message
    // ending in id/vip_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
