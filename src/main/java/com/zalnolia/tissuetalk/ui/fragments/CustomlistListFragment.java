/*
 * Shows every CustomlistRecord stored in the default Realm as a RecyclerView list, newest first,
 * and sends taps on it to other screens. setUpRecyclerView is the single load path: it rereads
 * Realm into the customlist field and installs a fresh adapter, and it runs on every onResume and
 * after each swipe delete. Views are looked up in onCreateView, so onViewCreated (swipe buttons),
 * onStart (add button) and onResume (loading) rely on those fields being set first. Row taps and
 * the Edit button pass the chosen record's ID to the next activity under the extra key
 * intent_customlist_id.
 */
package com.zalnolia.tissuetalk.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalnolia.tissuetalk.R;
import com.zalnolia.tissuetalk.data.CustomlistRecord;
import com.zalnolia.tissuetalk.ui.activities.CustomlistActivity;
import com.zalnolia.tissuetalk.ui.activities.CustomlistAddActivity;
import com.zalnolia.tissuetalk.ui.activities.CustomlistEditActivity;
import com.zalnolia.tissuetalk.ui.activities.CustomlistInstructionsActivity;
import com.zalnolia.tissuetalk.ui.activities.CustomlistJournalEntriesActivity;
import com.zalnolia.tissuetalk.ui.adapters.SwipeHelper;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CustomlistListFragment extends Fragment {
    private RecyclerView recyclerView;
    /**
     * Sorted list that adapter positions index into; it is replaced on every reload, and the swipe
     * buttons read record IDs from it by position.
     */
    private ArrayList<CustomlistRecord> customlist;
    private FloatingActionButton addBtn;
    private TextView emptyTextView;
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Shared factory object; newInstance creates the fragment with the given Bundle as its
     * arguments.
     */
    public static final CustomlistListFragment.Companion Companion = new CustomlistListFragment.Companion((DefaultConstructorMarker)null);

    /**
     * Builds the red Delete button for one row; the position is fixed when the button is built and
     * is resolved against customlist only at click time.
     */
    private final SwipeHelper.UnderlayButton deleteButton(final int position) {
        Context context = this.requireContext();
        SwipeHelper.UnderlayButtonClickListener listener = new SwipeHelper.UnderlayButtonClickListener() {
            @Override
            public void onClick() {
                // Each click opens its own Realm instance and closes it after committing, so no
                // instance is held between clicks.
                Realm database = Realm.getDefaultInstance();
                RealmResults query = database.where(CustomlistRecord.class).findAll();
                // Realm allows deleteFromRealm only inside a write transaction, so the transaction
                // is opened before the scan.
                database.beginTransaction();
                int size = query.size();

                // Remove the stored record whose ID matches the swiped item
                for(int i = 0; i < size; ++i) {
                    ArrayList list = CustomlistListFragment.this.customlist;
                    String id = ((CustomlistRecord)list.get(position)).getID();
                    Object record = query.get(i);
                    Intrinsics.checkNotNull(record);
                    // IDs are compared with null-safe equality, so two null IDs also count as a
                    // match.
                    if (Intrinsics.areEqual(id, ((CustomlistRecord)record).getID())) {
                        query.deleteFromRealm(i);
                        // Leaving at the first match removes at most one record per click; if no
                        // ID matches, the transaction still commits with no change.
                        break;
                    }
                }

                database.commitTransaction();
                database.close();
                // Reloads after the commit so customlist and the adapter no longer hold the
                // deleted record before the removal is announced.
                CustomlistListFragment.this.setUpRecyclerView();
                RecyclerView view = CustomlistListFragment.this.recyclerView;
                RecyclerView.Adapter adapter = view.getAdapter();
                Intrinsics.checkNotNull(adapter);
                adapter.notifyItemRemoved(position);
            }
        };
        return new SwipeHelper.UnderlayButton(context, "Delete", 14.0F, android.R.color.holo_red_light, listener);
    }

    /**
     * Builds the green Edit button, which opens the edit screen with the ID of the record at the
     * captured position.
     */
    private final SwipeHelper.UnderlayButton editButton(final int position) {
        Context context = this.requireContext();
        SwipeHelper.UnderlayButtonClickListener listener = new SwipeHelper.UnderlayButtonClickListener() {
            @Override
            public void onClick() {
                FragmentActivity activity = CustomlistListFragment.this.requireActivity();
                Intent intent = CustomlistEditActivity.Companion.newIntent(activity);
                ArrayList list = CustomlistListFragment.this.customlist;
                intent.putExtra("intent_customlist_id", ((CustomlistRecord)list.get(position)).getID());
                CustomlistListFragment.this.startActivity(intent);
            }
        };
        return new SwipeHelper.UnderlayButton(context, "Edit", 14.0F, android.R.color.holo_green_light, listener);
    }

    /**
     * Rereads all records, sorts them by create date in descending order, then shows either the
     * list or the empty message.
     */
    private final void setUpRecyclerView() {
        Realm database = Realm.getDefaultInstance();
        RealmResults<CustomlistRecord> query = database.where(CustomlistRecord.class).findAll();
        // Newest lists first
        List<CustomlistRecord> sorted = CollectionsKt.sortedWith(CollectionsKt.toList(query), new Comparator<CustomlistRecord>() {
            @Override
            public final int compare(CustomlistRecord first, CustomlistRecord second) {
                // Passing second before first reverses the order: dates 1, 3, 2 come out as 3, 2,
                // 1; compareValues ranks null below any value, so records with no create date end
                // up last.
                return ComparisonsKt.compareValues(second.getCreate_date(), first.getCreate_date());
            }
        });
        this.customlist = new ArrayList<>(sorted);
        // No adapter is set on an empty result, so whatever adapter the list had before stays
        // attached to the hidden view.
        if (this.customlist.isEmpty()) {
            TextView emptyView = this.emptyTextView;
            emptyView.setText(this.getString(R.string.no_custom_list_text));
            View listView = this.recyclerView;
            // When empty, the list is hidden and only the message shows.
            listView.setVisibility(View.GONE);
            emptyView = this.emptyTextView;
            emptyView.setVisibility(View.VISIBLE);
        } else {
            View listView = this.recyclerView;
            listView.setVisibility(View.VISIBLE);
            View emptyView = this.emptyTextView;
            emptyView.setVisibility(View.GONE);
            RecyclerView view = this.recyclerView;
            ArrayList<CustomlistRecord> list = this.customlist;
            // The adapter gets this same list, so its positions match the customlist indexes the
            // swipe buttons use.
            view.setAdapter(new CustomlistListFragment.CustomListAdapter(list));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called for this fragment.
        this.setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Drops items already added by the host or other fragments, so the menu holds only the
        // opt_customlists entries.
        menu.clear();
        inflater.inflate(R.menu.opt_customlists, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customlist_list, container, false);
        View found = view.findViewById(R.id.swipeContainer);
        this.swipeRefreshLayout = (SwipeRefreshLayout)found;
        SwipeRefreshLayout layout = this.swipeRefreshLayout;
        // Pull-to-refresh is switched off; the list reloads in onResume instead.
        layout.setEnabled(false);
        found = view.findViewById(R.id.recycler_view);
        this.recyclerView = (RecyclerView)found;
        found = view.findViewById(R.id.empty);
        this.emptyTextView = (TextView)found;
        RecyclerView list = this.recyclerView;
        // A RecyclerView lays out no rows without a layout manager; this one stacks them
        // vertically.
        list.setLayoutManager(new LinearLayoutManager(this.getContext()));
        found = view.findViewById(R.id.addFAB);
        this.addBtn = (FloatingActionButton)found;
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        Intent intent;
        // Returns true for the two handled items to mark the selection consumed; anything else
        // goes to the base class.
        if (itemId == R.id.menu_instructions) {
            FragmentActivity activity = this.requireActivity();
            intent = CustomlistInstructionsActivity.Companion.newIntent(activity);
            this.startActivity(intent);
            return true;
        } else if (itemId == R.id.menu_journal_entries) {
            FragmentActivity activity = this.requireActivity();
            intent = CustomlistJournalEntriesActivity.Companion.newIntent(activity);
            this.startActivity(intent);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up records created or edited in the activities this
        // fragment starts.
        this.setUpRecyclerView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The listener is set again on every start, each call replacing the previous one.
        FloatingActionButton button = this.addBtn;

        Fragment fragment = this;
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View it) {
                FragmentActivity activity = fragment.requireActivity();
                Intent intent = CustomlistAddActivity.Companion.newIntent(activity);
                fragment.startActivity(intent);
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView list = this.recyclerView;
        // SwipeHelper serves as the ItemTouchHelper callback and asks for the buttons of each
        // swiped row, here Delete followed by Edit.
        SwipeHelper swipeHelper = new SwipeHelper(list) {
            @Override
            public List<SwipeHelper.UnderlayButton> instantiateUnderlayButton(int position) {
                SwipeHelper.UnderlayButton delete = CustomlistListFragment.this.deleteButton(position);
                return CollectionsKt.listOf(new SwipeHelper.UnderlayButton[]{delete, CustomlistListFragment.this.editButton(position)});
            }
        };
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeHelper);
        RecyclerView target = this.recyclerView;
        itemTouchHelper.attachToRecyclerView(target);
    }

    /**
     * Binds rows by position from the list it was given; it does not query Realm itself.
     */
    private final class CustomListAdapter extends RecyclerView.Adapter<CustomListHolder> {
        private List<? extends CustomlistRecord> customlists;

        @Override
        public int getItemCount() {
            return this.customlists.size();
        }

        @Override
        public void onBindViewHolder(CustomListHolder holder, int position) {
            holder.bind(this.customlists.get(position));
        }

        @Override
        public CustomlistListFragment.CustomListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = CustomlistListFragment.this.getLayoutInflater().inflate(R.layout.list_item_customlist, parent, false);
            CustomlistListFragment fragment = CustomlistListFragment.this;
            // CustomListHolder is an inner class, so it is created against the enclosing fragment
            // instance.
            return fragment.new CustomListHolder(view);
        }

        public final List<CustomlistRecord> getCustomlists() {
            return (List<CustomlistRecord>) this.customlists;
        }

        public final void setCustomlists(List<? extends CustomlistRecord> customlists) {
            this.customlists = customlists;
        }

        public CustomListAdapter(List<? extends CustomlistRecord> customlists) {
            super();
            this.customlists = customlists;
        }
    }

    /**
     * Row view for one record; bind keeps the record so a tap opens CustomlistActivity with that
     * record's ID.
     */
    private final class CustomListHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView nameTextView;
        private final TextView descrTextView;
        private CustomlistRecord customlist;

        public final void bind(CustomlistRecord customlist) {
            this.customlist = customlist;
            this.nameTextView.setText(customlist.getName());
            this.descrTextView.setText(customlist.getDescr());
        }

        @Override
        public void onClick(View v) {
            // Uses the record from the latest bind, since holders are reused across positions.
            FragmentActivity activity = CustomlistListFragment.this.requireActivity();
            Intent intent = CustomlistActivity.Companion.newIntent(activity);
            intent.putExtra("intent_customlist_id", this.customlist.getID());
            CustomlistListFragment.this.startActivity(intent);
        }

        public CustomListHolder(View view) {
            super(view);
            View found = this.itemView.findViewById(R.id.name);
            this.nameTextView = (TextView)found;
            found = this.itemView.findViewById(R.id.descr);
            this.descrTextView = (TextView)found;
            // The holder itself handles taps on the whole row view.
            this.itemView.setOnClickListener(this);
        }

    }

    public static final class Companion {
        public static CustomlistListFragment newInstance(Bundle bundle) {
            CustomlistListFragment fragment = new CustomlistListFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

        private Companion() {
        }

        /**
         * Public constructor that ignores its marker argument and delegates to the private one;
         * the static Companion field is built through it with null.
         */
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
