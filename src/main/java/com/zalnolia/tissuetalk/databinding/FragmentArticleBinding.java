/*
 * Binds the fragment_article layout, whose root is a SwipeRefreshLayout holding an author TextView
 * and a content TextView. bind looks up the two TextViews, then reuses the root as swipeContainer,
 * so getRoot and swipeContainer return the same object.
 */
package com.zalnolia.tissuetalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.zalnolia.tissuetalk.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentArticleBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView author;

  @NonNull
  public final TextView content;

  /**
   * Same reference as rootView; it is not looked up by id, so it can never be reported missing.
   */
  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private FragmentArticleBinding(@NonNull SwipeRefreshLayout rootView, @NonNull TextView author,
      @NonNull TextView content, @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.author = author;
    this.content = content;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArticleBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // If author is present but content is absent, id holds R.id.content at the break and the
    // message names content.
    missingId: {
      id = R.id.author;
      TextView author = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The root itself serves as this view, so the inflated root must be a SwipeRefreshLayout;
      // any other root type throws ClassCastException here.
      SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) rootView;

      return new FragmentArticleBinding((SwipeRefreshLayout) rootView, author, content,
          swipeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
