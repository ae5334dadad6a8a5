/*
 * Binds the item-tracking form: a LinearLayout root with three EditTexts for name, location and
 * message, two TextViews, a CheckBox and a NestedScrollView. inflate creates the hierarchy and
 * passes it to bind. bind looks up all seven children in a fixed order and builds the binding only
 * when each is present. Otherwise it throws, naming the first id it could not find.
 */
package com.zalnolia.tissuetalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.zalnolia.tissuetalk.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentItemTrackAddBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Editable field found through the id locationET; the binding holds the widget, not its text, so
   * callers read the current input from it.
   */
  @NonNull
  public final EditText locationET;

  @NonNull
  public final EditText messageET;

  @NonNull
  public final TextView msgPromptTV;

  /**
   * name is a TextView and nameET an EditText; both are required and are found through separate
   * ids.
   */
  @NonNull
  public final TextView name;

  @NonNull
  public final EditText nameET;

  /**
   * A CheckBox, so its checked state is read from the widget itself; the binding stores no value.
   */
  @NonNull
  public final CheckBox receiveMsgCB;

  @NonNull
  public final NestedScrollView scroll;

  /**
   * Private; bind is the only caller, and it passes non-null views in field order.
   */
  private FragmentItemTrackAddBinding(@NonNull LinearLayout rootView,
      @NonNull EditText locationET, @NonNull EditText messageET, @NonNull TextView msgPromptTV,
      @NonNull TextView name, @NonNull EditText nameET, @NonNull CheckBox receiveMsgCB,
      @NonNull NestedScrollView scroll) {
    this.rootView = rootView;
    this.locationET = locationET;
    this.messageET = messageET;
    this.msgPromptTV = msgPromptTV;
    this.name = name;
    this.nameET = nameET;
    this.receiveMsgCB = receiveMsgCB;
    this.scroll = scroll;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemTrackAddBinding inflate(@NonNull LayoutInflater inflater) {
    // One-argument form: no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemTrackAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens below.
    @NonNull View root = inflater.inflate(R.layout.fragment_item_track_add, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemTrackAddBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of lookups decides which id is reported: locationET is checked first, scroll
      // last.
      id = R.id.locationET;
      EditText locationET = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (locationET == null) {
        break missingId;
      }

      id = R.id.messageET;
      EditText messageET = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (messageET == null) {
        break missingId;
      }

      id = R.id.msgPromptTV;
      TextView msgPromptTV = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (msgPromptTV == null) {
        break missingId;
      }

      // Cast to TextView; an EditText with this id would still pass, because EditText extends
      // TextView.
      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nameET;
      EditText nameET = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (nameET == null) {
        break missingId;
      }

      id = R.id.receiveMsgCB;
      CheckBox receiveMsgCB = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (receiveMsgCB == null) {
        break missingId;
      }

      // The scroll id is also used in FragmentItemConfirmationBinding; each binding looks it up
      // only inside its own root.
      id = R.id.scroll;
      NestedScrollView scroll = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      // Runs only after all seven lookups are non-null; the root cast requires a LinearLayout.
      return new FragmentItemTrackAddBinding((LinearLayout) rootView, locationET, messageET,
          msgPromptTV, name, nameET, receiveMsgCB, scroll);
    }
    // Turns the failing id into its resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
