/*
 * Binds the home screen layout, whose root is a SwipeRefreshLayout rather than a LinearLayout.
 * bind finds thirteen child views by id in a fixed order. The swipe container is not looked up; it
 * is the root itself, cast directly, so it has no missing-id check. All fourteen view references,
 * plus the root, go to the private constructor, and the first missing id makes bind throw.
 */
package com.zalnolia.tissuetalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalnolia.tissuetalk.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.viewbinding.ViewBindings;

public final class FragmentHomeBinding {
  /**
   * Typed as SwipeRefreshLayout, so getRoot returns that type and callers can use refresh methods
   * on it without casting.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final SwitchMaterial favoriteSwitch;

  @NonNull
  public final LinearLayout favoritesLl;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout imageViewLL;

  @NonNull
  public final Button leftBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button rightBtn;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Holds the same object as rootView, so swipeContainer and getRoot() refer to one view.
   */
  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final ImageView welcomeIcon;

  @NonNull
  public final TextView welcomeTitle;

  @NonNull
  public final LinearLayout whatnewLl;

  @NonNull
  public final TextView whatnewMsg;

  @NonNull
  public final TextView whatnewTitle;

  private FragmentHomeBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull SwitchMaterial favoriteSwitch, @NonNull LinearLayout favoritesLl,
      @NonNull ImageView imageView, @NonNull LinearLayout imageViewLL, @NonNull Button leftBtn,
      @NonNull RecyclerView recyclerView, @NonNull Button rightBtn,
      @NonNull NestedScrollView scrollView, @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull ImageView welcomeIcon, @NonNull TextView welcomeTitle,
      @NonNull LinearLayout whatnewLl, @NonNull TextView whatnewMsg,
      @NonNull TextView whatnewTitle) {
    this.rootView = rootView;
    this.favoriteSwitch = favoriteSwitch;
    this.favoritesLl = favoritesLl;
    this.imageView = imageView;
    this.imageViewLL = imageViewLL;
    this.leftBtn = leftBtn;
    this.recyclerView = recyclerView;
    this.rightBtn = rightBtn;
    this.scrollView = scrollView;
    this.swipeContainer = swipeContainer;
    this.welcomeIcon = welcomeIcon;
    this.welcomeTitle = welcomeTitle;
    this.whatnewLl = whatnewLl;
    this.whatnewMsg = whatnewMsg;
    this.whatnewTitle = whatnewTitle;
  }

  /**
   * Returns the SwipeRefreshLayout root that bind received.
   */
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root is built without layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately passed as false to the inflater; the explicit addView below
    // does the attaching, and parent must then be non-null.
    @NonNull View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so the catch-all throw below reports exactly the id that failed.
    int id;
    missingId: {
      // Each child view is looked up by id, and a null result ends the block at once.
      id = R.id.favorite_switch;
      SwitchMaterial favoriteSwitch = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
      if (favoriteSwitch == null) {
        break missingId;
      }

      id = R.id.favorites_ll;
      LinearLayout favoritesLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (favoritesLl == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // image_viewLL is a separate container from image_view, and both must exist in the layout.
      id = R.id.image_viewLL;
      LinearLayout imageViewLL = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (imageViewLL == null) {
        break missingId;
      }

      id = R.id.left_btn;
      Button leftBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (leftBtn == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.right_btn;
      Button rightBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (rightBtn == null) {
        break missingId;
      }

      // The last child looked up before the swipe container is taken from the root.
      id = R.id.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The root view itself is the swipe container.
      SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) rootView;

      // Lookups resume after the swipe container; id still holds R.id.scroll_view until this
      // assignment, which only matters if a later lookup fails.
      id = R.id.welcome_icon;
      ImageView welcomeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (welcomeIcon == null) {
        break missingId;
      }

      id = R.id.welcome_title;
      TextView welcomeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (welcomeTitle == null) {
        break missingId;
      }

      id = R.id.whatnew_ll;
      LinearLayout whatnewLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (whatnewLl == null) {
        break missingId;
      }

      id = R.id.whatnew_msg;
      TextView whatnewMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (whatnewMsg == null) {
        break missingId;
      }

      id = R.id.whatnew_title;
      TextView whatnewTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (whatnewTitle == null) {
        break missingId;
      }

      // rootView is cast to SwipeRefreshLayout again for the root field, so the root and
      // swipeContainer are the same instance.
      return new FragmentHomeBinding((SwipeRefreshLayout) rootView, favoriteSwitch, favoritesLl,
          imageView, imageViewLL, leftBtn, recyclerView, rightBtn, scrollView, swipeContainer,
          welcomeIcon, welcomeTitle, whatnewLl, whatnewMsg, whatnewTitle);
    }
    // Reached only after a break, with id set to the first missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
