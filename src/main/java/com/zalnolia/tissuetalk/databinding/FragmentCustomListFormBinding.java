/*
 * Holds typed references to the views of the R.layout.fragment_custom_list_form tree, whose root
 * must be a LinearLayout, so callers can reach its EditText, CheckBox, Spinner, Switch, Button and
 * container views without looking them up. Both inflate overloads end in bind, which finds every
 * required view beneath the root before it calls the private constructor, so an instance exists
 * only when all of them were found. Every field is final and set once, so a binding stays tied to
 * the one inflated tree it was built from.
 */
package com.zalnolia.tissuetalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.zalnolia.tissuetalk.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentCustomListFormBinding {
  /**
   * Root of the inflated tree, reached through getRoot and getRootLayout. bind casts the view it
   * is given to LinearLayout, so a root of another type ends in ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addItemBTN;

  @NonNull
  public final EditText descrET;

  @NonNull
  public final LinearLayout freqDaysLL;

  @NonNull
  public final Spinner freqSP;

  @NonNull
  public final CheckBox friCK;

  /**
   * The twenty EditText fields item1ET through item20ET are declared in lexical name order
   * (item10ET to item19ET, then item1ET, item20ET, item2ET and so on), not numeric order. Callers
   * that need them as 1 to 20 must order them by name themselves.
   */
  @NonNull
  public final EditText item10ET;

  @NonNull
  public final EditText item11ET;

  @NonNull
  public final EditText item12ET;

  @NonNull
  public final EditText item13ET;

  @NonNull
  public final EditText item14ET;

  @NonNull
  public final EditText item15ET;

  @NonNull
  public final EditText item16ET;

  @NonNull
  public final EditText item17ET;

  @NonNull
  public final EditText item18ET;

  @NonNull
  public final EditText item19ET;

  @NonNull
  public final EditText item1ET;

  @NonNull
  public final EditText item20ET;

  @NonNull
  public final EditText item2ET;

  @NonNull
  public final EditText item3ET;

  @NonNull
  public final EditText item4ET;

  @NonNull
  public final EditText item5ET;

  @NonNull
  public final EditText item6ET;

  @NonNull
  public final EditText item7ET;

  @NonNull
  public final EditText item8ET;

  @NonNull
  public final EditText item9ET;

  @NonNull
  public final Switch journalSWT;

  @NonNull
  public final CheckBox monCK;

  @NonNull
  public final EditText nameET;

  @NonNull
  public final CheckBox satCK;

  @NonNull
  public final Button saveBTN;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final CheckBox sunCK;

  @NonNull
  public final CheckBox thuCK;

  @NonNull
  public final CheckBox tueCK;

  @NonNull
  public final CheckBox wedCK;

  /**
   * Private, so bind is the only way to build an instance, and it passes only views it has already
   * checked for null. The parameters follow the same lexical order as the fields. Swapping two
   * arguments of the same type, such as two EditTexts, would still compile, so the call in bind
   * must match this list position by position.
   */
  private FragmentCustomListFormBinding(@NonNull LinearLayout rootView, @NonNull Button addItemBTN,
      @NonNull EditText descrET, @NonNull LinearLayout freqDaysLL, @NonNull Spinner freqSP,
      @NonNull CheckBox friCK, @NonNull EditText item10ET, @NonNull EditText item11ET,
      @NonNull EditText item12ET, @NonNull EditText item13ET, @NonNull EditText item14ET,
      @NonNull EditText item15ET, @NonNull EditText item16ET, @NonNull EditText item17ET,
      @NonNull EditText item18ET, @NonNull EditText item19ET, @NonNull EditText item1ET,
      @NonNull EditText item20ET, @NonNull EditText item2ET, @NonNull EditText item3ET,
      @NonNull EditText item4ET, @NonNull EditText item5ET, @NonNull EditText item6ET,
      @NonNull EditText item7ET, @NonNull EditText item8ET, @NonNull EditText item9ET,
      @NonNull Switch journalSWT, @NonNull CheckBox monCK, @NonNull EditText nameET,
      @NonNull CheckBox satCK, @NonNull Button saveBTN, @NonNull NestedScrollView scroll,
      @NonNull CheckBox sunCK, @NonNull CheckBox thuCK, @NonNull CheckBox tueCK,
      @NonNull CheckBox wedCK) {
    this.rootView = rootView;
    this.addItemBTN = addItemBTN;
    this.descrET = descrET;
    this.freqDaysLL = freqDaysLL;
    this.freqSP = freqSP;
    this.friCK = friCK;
    this.item10ET = item10ET;
    this.item11ET = item11ET;
    this.item12ET = item12ET;
    this.item13ET = item13ET;
    this.item14ET = item14ET;
    this.item15ET = item15ET;
    this.item16ET = item16ET;
    this.item17ET = item17ET;
    this.item18ET = item18ET;
    this.item19ET = item19ET;
    this.item1ET = item1ET;
    this.item20ET = item20ET;
    this.item2ET = item2ET;
    this.item3ET = item3ET;
    this.item4ET = item4ET;
    this.item5ET = item5ET;
    this.item6ET = item6ET;
    this.item7ET = item7ET;
    this.item8ET = item8ET;
    this.item9ET = item9ET;
    this.journalSWT = journalSWT;
    this.monCK = monCK;
    this.nameET = nameET;
    this.satCK = satCK;
    this.saveBTN = saveBTN;
    this.scroll = scroll;
    this.sunCK = sunCK;
    this.thuCK = thuCK;
    this.tueCK = tueCK;
    this.wedCK = wedCK;
  }

  /**
   * Returns the same object as getRootLayout, typed as View for callers that need nothing more
   * specific.
   */
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  /**
   * Returns the root with its LinearLayout type, so LinearLayout methods can be used without a
   * cast.
   */
  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so layout_ attributes on the layout's root element
   * have no container to be resolved against. Use the three-argument form when a parent is
   * available.
   */
  @NonNull
  public static FragmentCustomListFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always passes false to LayoutInflater, so the inflater returns the layout's own root rather
   * than the parent. The parent is still passed so the root's layout params are built for that
   * container. When attachToParent is true, parent must be non-null, because it is dereferenced to
   * add the view.
   */
  @NonNull
  public static FragmentCustomListFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_custom_list_form, parent, false);
    // Adding the child here, instead of letting the inflater attach it, keeps root pointing at the
    // layout's own LinearLayout. Attaching during inflation would return the parent, and bind
    // would then cast the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each of the 35 required descendants of rootView by id, in lexical order of field
   * name, and keeps each result in a typed local. Only after all of them are found does it cast
   * rootView and build the binding. Each found view is cast to its field's type, so an id that
   * belongs to a view of another class throws ClassCastException instead.
   */
  @NonNull
  public static FragmentCustomListFormBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    // A break from this labeled block lands after its closing brace with id still holding the id
    // of the failed lookup, so one error path serves every view. Example: if both item2ET and
    // item15ET are absent, item15ET is searched first in this order, so the exception names
    // item15ET.
    missingId: {
      // The id is assigned before each lookup, not after it, so that at a break it already names
      // the view that was not found.
      id = R.id.addItemBTN;
      Button addItemBTN = (Button) ViewBindings.findChildViewById(rootView, id);
      // A null result ends the lookups at once, and the views after this one are not searched.
      if (addItemBTN == null) {
        break missingId;
      }

      id = R.id.descrET;
      EditText descrET = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (descrET == null) {
        break missingId;
      }

      id = R.id.freqDaysLL;
      LinearLayout freqDaysLL = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (freqDaysLL == null) {
        break missingId;
      }

      id = R.id.freqSP;
      Spinner freqSP = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (freqSP == null) {
        break missingId;
      }

      id = R.id.friCK;
      CheckBox friCK = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (friCK == null) {
        break missingId;
      }

      id = R.id.item10ET;
      EditText item10ET = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (item10ET == null) {
        break missingId;
      }

      id = R.id.item11ET;
      EditText item11ET = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (item11ET == null) {
        break missingId;
      }

      id = R.id.item12ET;
      EditText item12ET = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (item12ET == null) {
        break missingId;
      }

      id = R.id.item13ET;
      EditText item13ET = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (item13ET == null) {
        break missingId;
      }

      id = R.id.item14ET;
      EditText item14ET = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (item14ET == null) {
        break missingId;
      }

      id = R.id.item15ET;
      EditText item15ET = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (item15ET == null) {
        break missingId;
      }

      id = R.id.item16ET;
      EditText item16ET = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (item16ET == null) {
        break missingId;
      }

      id = R.id.item17ET;
      EditText item17ET = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (item17ET == null) {
        break missingId;
      }

      id = R.id.item18ET;
      EditText item18ET = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (item18ET == null) {
        break missingId;
      }

      id = R.id.item19ET;
      EditText item19ET = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (item19ET == null) {
        break missingId;
      }

      // item1ET comes after item19ET because the order is lexical. The order only decides which id
      // the exception reports when several views are absent.
      id = R.id.item1ET;
      EditText item1ET = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (item1ET == null) {
        break missingId;
      }

      id = R.id.item20ET;
      EditText item20ET = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (item20ET == null) {
        break missingId;
      }

      id = R.id.item2ET;
      EditText item2ET = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (item2ET == null) {
        break missingId;
      }

      id = R.id.item3ET;
      EditText item3ET = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (item3ET == null) {
        break missingId;
      }

      id = R.id.item4ET;
      EditText item4ET = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (item4ET == null) {
        break missingId;
      }

      id = R.id.item5ET;
      EditText item5ET = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (item5ET == null) {
        break missingId;
      }

      id = R.id.item6ET;
      EditText item6ET = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (item6ET == null) {
        break missingId;
      }

      id = R.id.item7ET;
      EditText item7ET = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (item7ET == null) {
        break missingId;
      }

      id = R.id.item8ET;
      EditText item8ET = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (item8ET == null) {
        break missingId;
      }

      id = R.id.item9ET;
      EditText item9ET = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (item9ET == null) {
        break missingId;
      }

      id = R.id.journalSWT;
      Switch journalSWT = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (journalSWT == null) {
        break missingId;
      }

      id = R.id.monCK;
      CheckBox monCK = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (monCK == null) {
        break missingId;
      }

      id = R.id.nameET;
      EditText nameET = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (nameET == null) {
        break missingId;
      }

      id = R.id.satCK;
      CheckBox satCK = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (satCK == null) {
        break missingId;
      }

      id = R.id.saveBTN;
      Button saveBTN = (Button) ViewBindings.findChildViewById(rootView, id);
      if (saveBTN == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.sunCK;
      CheckBox sunCK = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (sunCK == null) {
        break missingId;
      }

      id = R.id.thuCK;
      CheckBox thuCK = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (thuCK == null) {
        break missingId;
      }

      id = R.id.tueCK;
      CheckBox tueCK = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (tueCK == null) {
        break missingId;
      }

      id = R.id.wedCK;
      CheckBox wedCK = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (wedCK == null) {
        break missingId;
      }

      // The root is cast only here, after every child was found, so a root that is not a
      // LinearLayout shows up as ClassCastException, not as a missing id.
      return new FragmentCustomListFormBinding((LinearLayout) rootView, addItemBTN, descrET,
          freqDaysLL, freqSP, friCK, item10ET, item11ET, item12ET, item13ET, item14ET, item15ET,
          item16ET, item17ET, item18ET, item19ET, item1ET, item20ET, item2ET, item3ET, item4ET,
          item5ET, item6ET, item7ET, item8ET, item9ET, journalSWT, monCK, nameET, satCK, saveBTN,
          scroll, sunCK, thuCK, tueCK, wedCK);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view instead of showing a raw int.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break. The return inside the block is the only way out without an
    // exception, so bind never returns a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
