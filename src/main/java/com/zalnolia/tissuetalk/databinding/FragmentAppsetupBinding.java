/*
 * Binds the fragment_appsetup layout, exposing its LinearLayout root and twelve child views: one
 * SwitchMaterial, three Spinners, five EditTexts, two LinearLayouts and a Button. Both inflate
 * overloads funnel into bind. bind checks every id in the same order as the fields, then either
 * constructs the binding with all of them or throws naming the first id it could not find. Fields
 * are final and assigned once in the private constructor, so a returned binding never holds a null
 * view.
 */
package com.zalnolia.tissuetalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnolia.tissuetalk.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.viewbinding.ViewBindings;

public final class FragmentAppsetupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under R.id.app_switcher_switch; it is the only field here whose id is not spelled like
   * the field, so look for the snake_case form in the layout.
   */
  @NonNull
  public final SwitchMaterial appSwitcherSwitch;

  @NonNull
  public final Spinner lthomebtnSP;

  @NonNull
  public final EditText lturlET;

  @NonNull
  public final LinearLayout lturlLL;

  @NonNull
  public final EditText lturlnameET;

  @NonNull
  public final Spinner rthomebtnSP;

  @NonNull
  public final EditText rturlET;

  @NonNull
  public final LinearLayout rturlLL;

  @NonNull
  public final EditText rturlnameET;

  @NonNull
  public final Spinner serverSP;

  @NonNull
  public final EditText stacknameET;

  @NonNull
  public final Button startappBTN;

  /**
   * Takes views that bind has already checked; it performs no checks of its own, and being private
   * it is reachable only through bind.
   */
  private FragmentAppsetupBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchMaterial appSwitcherSwitch, @NonNull Spinner lthomebtnSP,
      @NonNull EditText lturlET, @NonNull LinearLayout lturlLL, @NonNull EditText lturlnameET,
      @NonNull Spinner rthomebtnSP, @NonNull EditText rturlET, @NonNull LinearLayout rturlLL,
      @NonNull EditText rturlnameET, @NonNull Spinner serverSP, @NonNull EditText stacknameET,
      @NonNull Button startappBTN) {
    this.rootView = rootView;
    this.appSwitcherSwitch = appSwitcherSwitch;
    this.lthomebtnSP = lthomebtnSP;
    this.lturlET = lturlET;
    this.lturlLL = lturlLL;
    this.lturlnameET = lturlnameET;
    this.rthomebtnSP = rthomebtnSP;
    this.rturlET = rturlET;
    this.rturlLL = rturlLL;
    this.rturlnameET = rturlnameET;
    this.serverSP = serverSP;
    this.stacknameET = stacknameET;
    this.startappBTN = startappBTN;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppsetupBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is given, so the root is inflated without parent layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppsetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is done separately so that bind receives the
    // inflated root, and when attachToParent is true parent has to be non-null.
    View root = inflater.inflate(R.layout.fragment_appsetup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppsetupBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Each failed lookup leaves id at the id just tried. For example, with lturlET present and
    // lturlLL absent the message names lturlLL, and rturlnameET, serverSP and the later views are
    // never searched.
    missingId: {
      id = R.id.app_switcher_switch;
      // If a view with this id exists but is not a SwitchMaterial, this cast throws
      // ClassCastException instead of the missing-view error; the same holds for each cast below.
      SwitchMaterial appSwitcherSwitch = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
      if (appSwitcherSwitch == null) {
        break missingId;
      }

      id = R.id.lthomebtnSP;
      Spinner lthomebtnSP = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (lthomebtnSP == null) {
        break missingId;
      }

      id = R.id.lturlET;
      EditText lturlET = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (lturlET == null) {
        break missingId;
      }

      id = R.id.lturlLL;
      LinearLayout lturlLL = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lturlLL == null) {
        break missingId;
      }

      id = R.id.lturlnameET;
      EditText lturlnameET = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (lturlnameET == null) {
        break missingId;
      }

      id = R.id.rthomebtnSP;
      Spinner rthomebtnSP = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (rthomebtnSP == null) {
        break missingId;
      }

      id = R.id.rturlET;
      EditText rturlET = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (rturlET == null) {
        break missingId;
      }

      id = R.id.rturlLL;
      LinearLayout rturlLL = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rturlLL == null) {
        break missingId;
      }

      id = R.id.rturlnameET;
      EditText rturlnameET = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (rturlnameET == null) {
        break missingId;
      }

      id = R.id.serverSP;
      Spinner serverSP = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (serverSP == null) {
        break missingId;
      }

      id = R.id.stacknameET;
      EditText stacknameET = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (stacknameET == null) {
        break missingId;
      }

      id = R.id.startappBTN;
      Button startappBTN = (Button) ViewBindings.findChildViewById(rootView, id);
      if (startappBTN == null) {
        break missingId;
      }

      // Only reached after all twelve lookups succeed; the root is cast to LinearLayout here, so a
      // wrongly typed root is reported only after every child is found.
      return new FragmentAppsetupBinding((LinearLayout) rootView, appSwitcherSwitch, lthomebtnSP,
          lturlET, lturlLL, lturlnameET, rthomebtnSP, rturlET, rturlLL, rturlnameET, serverSP,
          stacknameET, startappBTN);
    }
    // Converts the numeric id into its resource name, such as com.zalnolia.tissuetalk:id/lturlLL,
    // so the exception message identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
