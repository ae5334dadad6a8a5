/*
 * Shows a read-only, tappable list of journal entries gathered from every custom list that has a
 * journal. When the view is created, it reads all CustomlistRecord objects from the default Realm,
 * sorted by name, and flattens each list's current answers and its archived answers into plain
 * ActionlistJournalRecord rows. JournalAdapter and JournalHolder render those rows. A tap on a row
 * goes through the Callbacks set in onAttach to the host activity, and onDetach clears that
 * reference.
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.data.ActionlistJournalRecord
import com.zalnolia.tissuetalk.data.CustomlistRecord
import com.zalnolia.tissuetalk.ui.activities.BaseActivity
import io.realm.Realm
import io.realm.RealmResults

class CustomlistJournalEntryListFragment : Fragment() {
    private var callbacks: Callbacks? = null
    private lateinit var recyclerView: RecyclerView
    private lateinit var emptyTextView: TextView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement Callbacks, or this cast throws ClassCastException.
        callbacks = context as Callbacks?
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_base_list, container, false)
        swipeRefreshLayout = view.findViewById(R.id.swipeContainer)
        // The shared list layout wraps the list in a swipe container, but this list has nothing to
        // refresh, so the pull gesture is turned off.
        swipeRefreshLayout.isEnabled = false // disable this

        recyclerView = view.findViewById(R.id.recycler_view) as RecyclerView
        emptyTextView = view.findViewById(R.id.empty)
        recyclerView.layoutManager = LinearLayoutManager(context)
        return view
    }

    override fun onDetach() {
        super.onDetach()
        callbacks = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as BaseActivity).drawer!!.showBackButton(true)

        (requireActivity() as BaseActivity).setCurrentScreenEventForAnalytics(getString(R.string.actionbar_customlist_journal_entries_list_text))
        // The host is assumed to be a BaseActivity, here and in the two calls above.
        val actionBar = (activity as BaseActivity).supportActionBar
        actionBar?.title = getString(R.string.actionbar_customlist_journal_entries_list_text)

        // get a list of custom lists from Realm:
        val realm = Realm.getDefaultInstance()
        val recordList: RealmResults<CustomlistRecord> =
            realm.where(CustomlistRecord::class.java).findAll()
        // The result is sorted ascending by name, so journal rows come out grouped per list in
        // name order.
        val sorted: RealmResults<CustomlistRecord> = recordList.sort("name")

        val journals = ArrayList<ActionlistJournalRecord>()
        // For each list with hasJournal set, the current entry comes first, then its archive
        // entries in stored order. A list whose current answers are both empty adds no current
        // row, but its archived entries are still checked. For example, with empty current answers
        // and two archived entries, one with answer1 "x" and one with both answers empty, that
        // list adds one row, carrying the first archived entry's date.
        for (item in sorted) {
            if (item.hasJournal) {
                // current entry:
                val record = ActionlistJournalRecord()
                record.name = item.name
                record.date = item.date
                record.descr = item.descr
                record.question1 = item.question1
                record.question2 = item.question2
                // An entry is skipped only when both answers equal the empty string.
                if (item.answer1 != "" || item.answer2 != "") {
                    record.answer1 = item.answer1
                    record.answer2 = item.answer2
                    journals.add(record)
                }
                // archived entries:
                val archive = item.archive
                for (rec in archive) {
                    // base off the current entry, change the answers:
                    val record2 = ActionlistJournalRecord()
                    // Archived rows reuse the list's name, description and questions, and take
                    // only the date and answers from the archived entry.
                    record2.name = record.name
                    record2.date = rec.date
                    record2.descr = record.descr
                    record2.question1 = record.question1
                    record2.question2 = record.question2
                    if (rec.answer1 != "" || rec.answer2 != "") {
                        record2.answer1 = rec.answer1
                        record2.answer2 = rec.answer2
                        journals.add(record2)
                    }
                }
            }
        }
        // Every field the rows need has already been copied into new records, so the adapter never
        // touches the closed Realm results.
        realm.close()
        // With no rows, the empty message replaces the list, and no adapter is set.
        if (journals.isEmpty()) {
            emptyTextView.text = getString(R.string.no_journal_results_list_text)
            recyclerView.visibility = View.GONE
            emptyTextView.visibility = View.VISIBLE
        } else {
            recyclerView.visibility = View.VISIBLE
            emptyTextView.visibility = View.GONE
            recyclerView.adapter = JournalAdapter(journals)
        }
    }

    /**
     * Implemented by the host activity, and called with the tapped row's record.
     */
    interface Callbacks {
        fun onItemSelected(record: ActionlistJournalRecord)
    }

    private inner class JournalHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        private val itemImage: ImageView
        private val nameTextView: TextView
        private val dateTextView: TextView
        private val descrTextView: TextView
        /**
         * Set in bind, which runs before the row is shown, so a click always finds a bound record.
         */
        private lateinit var jRecord: ActionlistJournalRecord

        fun bind(jRecord: ActionlistJournalRecord) {
            this.jRecord = jRecord
            itemImage.setImageResource(R.drawable.default_list)
            nameTextView.text = jRecord.name
            dateTextView.text = jRecord.date
            descrTextView.text = jRecord.descr
        }

        /**
         * Does nothing if the fragment has been detached, since callbacks is then null.
         */
        override fun onClick(v: View?) {
            callbacks?.onItemSelected(jRecord)
        }

        init {
            itemImage = itemView.findViewById(R.id.image)
            nameTextView = itemView.findViewById(R.id.title)
            dateTextView = itemView.findViewById(R.id.subtitle)
            descrTextView = itemView.findViewById(R.id.descr)
            itemView.setOnClickListener(this)
        }
    }

    /**
     * Keeps the list built in onViewCreated and sends no change notifications, so the rows stay
     * fixed until the view is recreated.
     */
    private inner class JournalAdapter(var journals: ArrayList<ActionlistJournalRecord>) :
        RecyclerView.Adapter<JournalHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): JournalHolder {
            // Uses the fragment's layoutInflater, which this inner class can reach.
            val view = layoutInflater.inflate(R.layout.list_item_four, parent, false)
            return JournalHolder(view)
        }

        override fun getItemCount(): Int {
            return journals.size
        }

        override fun onBindViewHolder(holder: JournalHolder, position: Int) {
            val j = journals[position]
            holder.bind(j)
        }
    }

    companion object {
        /**
         * Takes no arguments, because all content is loaded from Realm in onViewCreated.
         */
        fun newInstance(): CustomlistJournalEntryListFragment {
            return CustomlistJournalEntryListFragment()
        }
    }
}
