/*
 * Holds references to the views of one inflated list_item_clips row: a ConstraintLayout root and
 * six children, among them a progress bar, a video view and an image button. Both inflate
 * overloads build the view tree and then hand it to bind. bind is also the entry point for a tree
 * inflated elsewhere, and it returns a holder only when every child is found.
 */
package com.zalnolia.tissuetalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalnolia.tissuetalk.R;

import androidx.viewbinding.ViewBindings;

public final class ListItemClipsBinding {
  /**
   * Kept private and reached through getRoot; it is the same object that was passed to bind, cast
   * to ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final ProgressBar progressBar;

  public final ImageView shoundIV;

  public final TextView txtDesc;

  public final TextView txtTitle;

  public final VideoView videoView;

  public final ImageButton websiteBtn;

  private ListItemClipsBinding(ConstraintLayout rootView, ProgressBar progressBar,
      ImageView shoundIV, TextView txtDesc, TextView txtTitle, VideoView videoView,
      ImageButton websiteBtn) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.shoundIV = shoundIV;
    this.txtDesc = txtDesc;
    this.txtTitle = txtTitle;
    this.videoView = videoView;
    this.websiteBtn = websiteBtn;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ListItemClipsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListItemClipsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the root; it is added by hand below when requested. parent is
    // still passed so the inflater can derive layout params from it. If attachToParent is true and
    // parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.list_item_clips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup first stores its id in id, so when one returns null the break leaves that first
   * absent view's id for the message. If txtDesc and videoView were both absent, only txtDesc
   * would be reported. A child found with another widget type fails its cast with
   * ClassCastException.
   */
  public static ListItemClipsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.shoundIV;
      ImageView shoundIV = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shoundIV == null) {
        break missingId;
      }

      id = R.id.txtDesc;
      TextView txtDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = (VideoView) ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.websiteBtn;
      ImageButton websiteBtn = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (websiteBtn == null) {
        break missingId;
      }

      return new ListItemClipsBinding((ConstraintLayout) rootView, progressBar, shoundIV, txtDesc,
          txtTitle, videoView, websiteBtn);
    }
    // Reached only through a break; it turns the numeric id into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
