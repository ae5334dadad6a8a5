/*
 * Binds the fragment_member_content layout: eight buttons, a description text and a spinner, under
 * a LinearLayout root. The inflate overloads build the tree and pass it to bind. bind resolves the
 * ten children in a fixed order. If all ten are present, bind builds the binding through the
 * private constructor; otherwise it throws a NullPointerException naming the first id that could
 * not be found. The binding only holds references, so callers wire up listeners and adapters on
 * its public fields.
 */
package com.zalnolia.tissuetalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnolia.tissuetalk.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentMemberContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actionlistsBtn;

  @NonNull
  public final Button articlesBtn;

  @NonNull
  public final TextView descr;

  @NonNull
  public final Button journalsBtn;

  @NonNull
  public final Button lessonsBtn;

  @NonNull
  public final Button messagesBtn;

  /**
   * The single non-button control here. Its layout element must be a Spinner, or the lookup
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Spinner tagSP;

  @NonNull
  public final Button tipsBtn;

  @NonNull
  public final Button trackingsBtn;

  @NonNull
  public final Button videosBtn;

  /**
   * Takes ten child views plus the root in a fixed parameter order that bind's final call must
   * follow. Swapping two Button arguments would compile but bind the wrong buttons.
   */
  private FragmentMemberContentBinding(@NonNull LinearLayout rootView,
      @NonNull Button actionlistsBtn, @NonNull Button articlesBtn, @NonNull TextView descr,
      @NonNull Button journalsBtn, @NonNull Button lessonsBtn, @NonNull Button messagesBtn,
      @NonNull Spinner tagSP, @NonNull Button tipsBtn, @NonNull Button trackingsBtn,
      @NonNull Button videosBtn) {
    this.rootView = rootView;
    this.actionlistsBtn = actionlistsBtn;
    this.articlesBtn = articlesBtn;
    this.descr = descr;
    this.journalsBtn = journalsBtn;
    this.lessonsBtn = lessonsBtn;
    this.messagesBtn = messagesBtn;
    this.tagSP = tagSP;
    this.tipsBtn = tipsBtn;
    this.trackingsBtn = trackingsBtn;
    this.videosBtn = videosBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMemberContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMemberContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout parameters; attaching is left to the branch below.
    View root = inflater.inflate(R.layout.fragment_member_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMemberContentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here, and id keeps the id that failed for the message after the
    // block.
    missingId: {
      // Lookups proceed in the order written, so a layout missing both actionlists_btn and
      // videos_btn reports actionlists_btn.
      id = R.id.actionlists_btn;
      Button actionlistsBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionlistsBtn == null) {
        break missingId;
      }

      id = R.id.articles_btn;
      Button articlesBtn = ViewBindings.findChildViewById(rootView, id);
      if (articlesBtn == null) {
        break missingId;
      }

      // descr uses the same id name as other layouts, but the lookup is limited to this root's
      // subtree.
      id = R.id.descr;
      TextView descr = ViewBindings.findChildViewById(rootView, id);
      if (descr == null) {
        break missingId;
      }

      id = R.id.journals_btn;
      Button journalsBtn = ViewBindings.findChildViewById(rootView, id);
      if (journalsBtn == null) {
        break missingId;
      }

      id = R.id.lessons_btn;
      Button lessonsBtn = ViewBindings.findChildViewById(rootView, id);
      if (lessonsBtn == null) {
        break missingId;
      }

      id = R.id.messages_btn;
      Button messagesBtn = ViewBindings.findChildViewById(rootView, id);
      if (messagesBtn == null) {
        break missingId;
      }

      // Field and id share the name tagSP, unlike the buttons, whose ids use underscores such as
      // tips_btn.
      id = R.id.tagSP;
      Spinner tagSP = ViewBindings.findChildViewById(rootView, id);
      if (tagSP == null) {
        break missingId;
      }

      id = R.id.tips_btn;
      Button tipsBtn = ViewBindings.findChildViewById(rootView, id);
      if (tipsBtn == null) {
        break missingId;
      }

      id = R.id.trackings_btn;
      Button trackingsBtn = ViewBindings.findChildViewById(rootView, id);
      if (trackingsBtn == null) {
        break missingId;
      }

      id = R.id.videos_btn;
      Button videosBtn = ViewBindings.findChildViewById(rootView, id);
      if (videosBtn == null) {
        break missingId;
      }

      // Reached only when every one of the ten lookups returned a view. The root must be a
      // LinearLayout for the cast.
      return new FragmentMemberContentBinding((LinearLayout) rootView, actionlistsBtn, articlesBtn,
          descr, journalsBtn, lessonsBtn, messagesBtn, tagSP, tipsBtn, trackingsBtn, videosBtn);
    }
    // Turns the failed id into its resource name for the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
