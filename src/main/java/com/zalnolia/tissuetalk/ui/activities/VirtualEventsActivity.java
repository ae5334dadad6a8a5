/*
 * Runs a three-level drill-down for virtual events, from the event list to one event's info screen
 * and then to that event's detail list. The list is added once on a fresh start with the intent
 * extras. A selected event is passed to the info screen through the activity-scoped
 * ContentViewModel, while detail items travel in the fragment's arguments. Each deeper screen
 * replaces the container and goes onto the back stack, so back steps up one level at a time.
 * Fragments are committed without tags.
 */
package com.zalnolia.tissuetalk.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.zalnolia.tissuetalk.R;
import com.zalnolia.tissuetalk.data.VirtualEvent;
import com.zalnolia.tissuetalk.data.VirtualEventDetail;
import com.zalnolia.tissuetalk.ui.fragments.VirtualEventDetailListFragment;
import com.zalnolia.tissuetalk.ui.fragments.VirtualEventInfoFragment;
import com.zalnolia.tissuetalk.ui.fragments.VirtualEventListFragment;
import com.zalnolia.tissuetalk.viewmodels.ContentViewModel;

import java.util.ArrayList;
import java.util.List;

public final class VirtualEventsActivity extends BaseActivity implements VirtualEventListFragment.Callbacks {
   public static final VirtualEventsActivity.Companion Companion = new VirtualEventsActivity.Companion();

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setFragmentVisibility();
      if (savedInstanceState == null) {
         Bundle extras = this.getIntent().getExtras();
         if (extras == null) {
            extras = new Bundle();
         }

         VirtualEventListFragment fragment = VirtualEventListFragment.Companion.newInstance(extras);
         this.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
      }

   }

   @Override
   public void onEventSelected(VirtualEvent event) {
      (new ViewModelProvider(this)).get(ContentViewModel.class).setContent(event);
      VirtualEventInfoFragment fragment = VirtualEventInfoFragment.Companion.newInstance();
      this.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).addToBackStack(null).commit();
   }

   /**
    * Bundle only accepts an ArrayList of Parcelables, so any List is copied into a new ArrayList;
    * an empty list yields an empty detail screen, and a null list throws before anything is
    * committed.
    */
   public final void showDetails(List<VirtualEventDetail> detailList) {
      Bundle bundle = new Bundle();
      bundle.putParcelableArrayList("intent_virtual_event_details", new ArrayList<>(detailList));
      VirtualEventDetailListFragment fragment = VirtualEventDetailListFragment.Companion.newInstance(bundle);
      this.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).addToBackStack(null).commit();
   }

   public static final class Companion {
      private Companion() {
      }

      public static Intent newIntent(Context context) {
         return new Intent(context, VirtualEventsActivity.class);
      }
   }
}
