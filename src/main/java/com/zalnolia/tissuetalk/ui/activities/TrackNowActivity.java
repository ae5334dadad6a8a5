/*
 * Hosts the multi-step tracking flow in a single fragment container, swapping one screen for the
 * next and pushing each swap onto the back stack. On a fresh start it opens either the track list,
 * if the launch intent carries extras, or the tracking start screen. Objects that screens need are
 * handed over through the activity-scoped ContentViewModel, set just before the fragment is
 * created, while plain values travel in argument bundles. Each screen is committed under a fixed
 * tag, and the back handler reads these tags to choose between finishing the activity and popping
 * one step.
 */
package com.zalnolia.tissuetalk.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.ViewModelProvider;

import com.zalnolia.tissuetalk.R;
import com.zalnolia.tissuetalk.data.Course;
import com.zalnolia.tissuetalk.data.Track;
import com.zalnolia.tissuetalk.data.TrackItem;
import com.zalnolia.tissuetalk.data.TrackOffer;
import com.zalnolia.tissuetalk.ui.fragments.TrackAddMessageFragment;
import com.zalnolia.tissuetalk.ui.fragments.TrackConfirmationFragment;
import com.zalnolia.tissuetalk.ui.fragments.TrackInstructionsFragment;
import com.zalnolia.tissuetalk.ui.fragments.TrackListFragment;
import com.zalnolia.tissuetalk.ui.fragments.TrackNowFragment;
import com.zalnolia.tissuetalk.ui.fragments.TrackOfferFragment;
import com.zalnolia.tissuetalk.ui.fragments.TrackUnlockConfirmationFragment;
import com.zalnolia.tissuetalk.ui.fragments.TrackUpdateMessageFragment;
import com.zalnolia.tissuetalk.viewmodels.ContentViewModel;

import java.util.Objects;

public final class TrackNowActivity extends BaseActivity {
   public static final TrackNowActivity.Companion Companion = new TrackNowActivity.Companion();
   /**
    * Built once in the constructor and shared by the system back dispatcher and backPressed, so
    * both paths run the same tag-based decision.
    */
   private final OnBackPressedCallback onBackPressedCallback;

   public TrackNowActivity() {
      // Passing true makes the callback enabled from the start, so while it is registered it takes
      // over the default back behaviour instead of letting the activity finish on its own.
      this.onBackPressedCallback = new OnBackPressedCallback(true) {
         @Override
         public void handleOnBackPressed() {
            // Reads the tag of the first fragment the manager holds, which is treated as the
            // screen on display.
            String tag = TrackNowActivity.this.getSupportFragmentManager().getFragments().get(0).getTag();
            // Skip Glide's headless request manager fragment
            if (Objects.equals(tag, "com.bumptech.glide.manager")) {
               tag = TrackNowActivity.this.getSupportFragmentManager().getFragments().get(1).getTag();
            }

            if (tag != null) {
               // The list screen, the tracking start screen and both confirmation screens close
               // the whole activity. The first screen of the flow is itself pushed with
               // addToBackStack, so popping it would leave the container empty, and confirmations
               // end the flow rather than stepping back into it.
               switch (tag) {
               case "ItemTrackConfirmationFragment":
                  TrackNowActivity.this.finish();
                  return;
               case "ItemTrackFragment":
                  TrackNowActivity.this.finish();
                  return;
               case "ItemTrackUnlockConfirmationFragment":
                  TrackNowActivity.this.finish();
                  return;
               case "ItemTrackListFragment":
                  TrackNowActivity.this.finish();
                  return;
               default:
                  break;
               }
            }

            // Any other tag, or a missing tag, returns to the previous screen; for example, back
            // on the add message screen reveals whichever screen pushed it.
            TrackNowActivity.this.getSupportFragmentManager().popBackStack();
         }
      };
   }

   /**
    * Starting screen when the activity is opened without extras; its tag makes a later back press
    * finish the activity.
    */
   private final void showTrackNow() {
      TrackNowFragment fragment = TrackNowFragment.Companion.newInstance();
      this.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment, "ItemTrackFragment").addToBackStack(null).commit();
   }

   @Override
   public void backPressed() {
      // Lets code that holds the activity ask for a back step and get the same finish-or-pop
      // choice as the system back gesture.
      this.onBackPressedCallback.handleOnBackPressed();
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The callback is registered with this activity as lifecycle owner, so it is active only
      // while the activity is at least started, and it is added again on every creation.
      this.getOnBackPressedDispatcher().addCallback(this, this.onBackPressedCallback);
      this.setFragmentVisibility();
      // On recreation the fragment manager restores the screen and back stack itself.
      if (savedInstanceState != null) {
         return;
      }
      if (this.getIntent().getExtras() != null) {
         Bundle extras = this.getIntent().getExtras();
         Objects.requireNonNull(extras);
         // A missing id becomes an empty string, so the list screen always receives an item_number
         // value.
         String itemTrackId = extras.getString("intent_item_track_id");
         this.showTrackList(itemTrackId == null ? "" : itemTrackId);
      } else {
         this.showTrackNow();
      }

   }

   /**
    * The item goes into the shared view model rather than the bundle, so the fragment must read it
    * from there. The flag is stored as text: started true gives "started" = "true".
    */
   public final void showAddTrack(TrackItem item, String trackNumber, boolean started) {
      (new ViewModelProvider(this)).get(ContentViewModel.class).setContent(item);
      Bundle bundle = new Bundle();
      bundle.putString("item_number", trackNumber);
      bundle.putString("started", String.valueOf(started));
      TrackAddMessageFragment fragment = TrackAddMessageFragment.Companion.newInstance(bundle);
      this.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment, "ItemTrackAddFragment").addToBackStack(null).commit();
   }

   public final void showConfirmation(Bundle bundle) {
      TrackConfirmationFragment fragment = TrackConfirmationFragment.Companion.newInstance(bundle);
      this.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment, "ItemTrackConfirmationFragment").addToBackStack(null).commit();
   }

   public final void showInstructions() {
      TrackInstructionsFragment fragment = TrackInstructionsFragment.Companion.newInstance();
      this.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment, "ItemTrackListInstructionsFragment").addToBackStack(null).commit();
   }

   public final void showOffer(TrackOffer offer) {
      (new ViewModelProvider(this)).get(ContentViewModel.class).setContent(offer);
      TrackOfferFragment fragment = TrackOfferFragment.Companion.newInstance();
      this.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment, "ItemTrackOfferFragment").addToBackStack(null).commit();
   }

   public final void showTrackList(Bundle bundle) {
      TrackListFragment fragment = TrackListFragment.Companion.newInstance(bundle);
      this.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment, "ItemTrackListFragment").addToBackStack(null).commit();
   }

   /**
    * Nests the number one level down: "123" yields arguments holding "intent_options", which in
    * turn holds "item_number" = "123". This is the layout onCreate uses for the launch id.
    */
   public final void showTrackList(String item_number) {
      Bundle bundle = new Bundle();
      Bundle options = new Bundle();
      options.putString("item_number", item_number);
      bundle.putBundle("intent_options", options);
      TrackListFragment fragment = TrackListFragment.Companion.newInstance(bundle);
      this.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment, "ItemTrackListFragment").addToBackStack(null).commit();
   }

   public final void showUnlockConfirmation(Bundle bundle) {
      TrackUnlockConfirmationFragment fragment = TrackUnlockConfirmationFragment.Companion.newInstance(bundle);
      this.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment, "ItemTrackUnlockConfirmationFragment").addToBackStack(null).commit();
   }

   /**
    * The caller's bundle is changed in place, gaining the course as well as passing it through the
    * view model.
    */
   public final void showUnlockConfirmation(Bundle bundle, Course course) {
      (new ViewModelProvider(this)).get(ContentViewModel.class).setContent(course);
      // The fragment shows its course button only when the arguments hold "intent_course".
      bundle.putParcelable("intent_course", course);
      TrackUnlockConfirmationFragment fragment = TrackUnlockConfirmationFragment.Companion.newInstance(bundle);
      this.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment, "ItemTrackUnlockConfirmationFragment").addToBackStack(null).commit();
   }

   public final void showUpdateTrack(Track track) {
      (new ViewModelProvider(this)).get(ContentViewModel.class).setContent(track);
      TrackUpdateMessageFragment fragment = TrackUpdateMessageFragment.Companion.newInstance();
      this.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment, "ItemTrackUpdateFragment").addToBackStack(null).commit();
   }

   public static final class Companion {
      private Companion() {
      }

      /**
       * The intent carries no extras, so the activity it opens starts on the tracking start
       * screen.
       */
      public static Intent newIntent(Context context) {
         return new Intent(context, TrackNowActivity.class);
      }
   }
}
