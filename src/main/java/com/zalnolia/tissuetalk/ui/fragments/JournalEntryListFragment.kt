/*
 * Lists every JournalRecord in the default Realm, shows a message instead when there are none, and
 * lets the user swipe a row to reveal a Delete button. onCreateView finds the views, and
 * onViewCreated sets the title and back button, fills the list through setUpRecyclerView and
 * attaches the swipe helper. setUpRecyclerView keeps the Realm it opens in the realm field and
 * closes the previous one; onDestroyView closes the last one. Tapping a row passes its record to
 * the host activity through Callbacks, which is set in onAttach and cleared in onDetach.
 */
package com.zalnolia.tissuetalk.ui.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.data.JournalRecord
import com.zalnolia.tissuetalk.ui.activities.BaseActivity
import com.zalnolia.tissuetalk.ui.adapters.SwipeHelper
import com.zalnolia.tissuetalk.utilities.UserPreferences
import com.zalnolia.tissuetalk.utilities.loadImageFromUrl
import io.realm.Realm
import io.realm.RealmResults

class JournalEntryListFragment : Fragment() {

    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var recyclerView: RecyclerView
    private lateinit var emptyTextView: TextView
    /**
     * Host activity seen as Callbacks; it is null after onDetach, so taps made then do nothing.
     */
    private var callbacks: Callbacks? = null
    /**
     * Realm instance opened by the latest setUpRecyclerView call, kept open while the list is
     * shown.
     */
    private var realm: Realm? = null

    interface Callbacks {
        fun onItemSelected(jRecord: JournalRecord)
    }

    /**
     * Builds the Delete button for one swiped row. Its position indexes a new findAll query, so
     * the record deleted is the one at that index in the query result, which is expected to be in
     * the same order as the list built in setUpRecyclerView.
     */
    private fun deleteButton(position: Int): SwipeHelper.UnderlayButton {
        return SwipeHelper.UnderlayButton(
                requireContext(),
                "Delete",
                14.0f,
                android.R.color.holo_red_light,
                object : SwipeHelper.UnderlayButtonClickListener {
                    override fun onClick() {

                        val realm = Realm.getDefaultInstance()
                        val results: RealmResults<JournalRecord> = realm.where(JournalRecord::class.java).findAll()
                        // Realm allows deletes only inside a write transaction; the commit is done
                        // before this temporary instance is closed.
                        realm.beginTransaction()
                        results.deleteFromRealm(position)
                        realm.commitTransaction()
                        realm.close()

                        // Rebuilds the adapter from the database so the deleted record drops out
                        // of the copied list; if it was the last one, the empty message shows
                        // instead.
                        setUpRecyclerView()
                        recyclerView.adapter!!.notifyItemRemoved(position)

                    }
                }
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException when the host does not implement Callbacks, because a non-null
        // context that is not Callbacks fails even a nullable cast.
        callbacks = context as Callbacks?
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_base_list, container, false)

        swipeRefreshLayout = view.findViewById(R.id.swipeContainer)
        // Pull-to-refresh is turned off, so the shared layout's refresh container only holds the
        // list.
        swipeRefreshLayout.isEnabled = false

        recyclerView = view.findViewById(R.id.recycler_view)
        emptyTextView = view.findViewById(R.id.empty)
        recyclerView.layoutManager = LinearLayoutManager(context)

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        realm?.close()
        realm = null
    }

    override fun onDetach() {
        super.onDetach()
        callbacks = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as BaseActivity).drawer!!.showBackButton(true)

        // Uses the saved journal name if it is non-empty, otherwise the default journal list
        // title.
        val journalTitle = UserPreferences.getPreference("journal_entry_name_key").
        ifEmpty { getString(R.string.actionbar_journal_entries_list_text) }

        // Set Analytics screen event and change activity title
        (requireActivity() as BaseActivity).setCurrentScreenEventForAnalytics(journalTitle)
        (activity as BaseActivity).supportActionBar?.title = journalTitle

        setUpRecyclerView()

        // The swipe helper asks for buttons for each swiped position; here the only button is
        // Delete.
        val itemTouchHelper = ItemTouchHelper(object : SwipeHelper(recyclerView) {
            override fun instantiateUnderlayButton(position: Int): List<UnderlayButton> {
                return listOf(
                        deleteButton(position)
                )
            }
        })
        itemTouchHelper.attachToRecyclerView(recyclerView)
    }

    fun setUpRecyclerView() {

        // The new instance is opened first and then the old field value is closed, so each call
        // leaves exactly one instance held by the field.
        val realm = Realm.getDefaultInstance()
        this.realm?.close()
        this.realm = realm
        val results: RealmResults<JournalRecord> = realm.where(JournalRecord::class.java).findAll()

        if (results.toList().isEmpty()) {
            emptyTextView.text = getString(R.string.no_journal_results_list_text)
            recyclerView.visibility = View.GONE
            emptyTextView.visibility = View.VISIBLE
        } else {
            recyclerView.visibility = View.VISIBLE
            emptyTextView.visibility = View.GONE

            // The adapter gets a plain ArrayList snapshot, so database changes appear only after
            // setUpRecyclerView runs again.
            val journalEntriesList = ArrayList(results.toList())
            recyclerView.adapter = JournalAdapter(journalEntriesList)
        }

    }

    private inner class JournalHolder(view: View) :
            RecyclerView.ViewHolder(view), View.OnClickListener {

        private val titleTextView: TextView = itemView.findViewById(R.id.title)
        private val descrTextView: TextView  = itemView.findViewById(R.id.descr)
        private val itemImage: ImageView = itemView.findViewById(R.id.image)
        /**
         * Set on each bind, so a tap reports the record last bound to this recycled row.
         */
        private lateinit var jRecord: JournalRecord

        init {
            itemView.setOnClickListener(this)
        }

        fun bind(jRecord: JournalRecord) {
            this.jRecord = jRecord
            titleTextView.text = jRecord.title
            descrTextView.text = jRecord.descr

            itemImage.loadImageFromUrl(jRecord.formatImageUrl, R.drawable.default_image)
        }

        override fun onClick(v: View) {
            callbacks?.onItemSelected(jRecord)
        }
    }

    private inner class JournalAdapter(var journals: ArrayList<JournalRecord>)
        : RecyclerView.Adapter<JournalHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): JournalHolder {
            val view = layoutInflater.inflate(R.layout.list_item_three, parent, false)
            return JournalHolder(view)
        }

        override fun onBindViewHolder(holder: JournalHolder, position: Int) {
            holder.bind(journals[position])
        }

        override fun getItemCount() = journals.size
    }

    companion object {
        /**
         * Takes no arguments; the fragment reads everything from Realm and preferences.
         */
        fun newInstance(): JournalEntryListFragment {
            return JournalEntryListFragment()
        }
    }

}
