/*
 * Builds a read-only list of journal entries from stored action-list records and hands the tapped
 * entry to the hosting activity. When the view is created, every ActionlistRecord is read from the
 * default Realm sorted by title, and each record plus each item in its archive is copied into a
 * new ActionlistJournalRecord that is kept only if at least one of its five answers is not empty.
 * The adapter and holder render only those copies, never the Realm objects. The host activity must
 * implement Callbacks, which is set in onAttach and cleared in onDetach.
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
import com.zalnolia.tissuetalk.data.ActionlistRecord
import com.zalnolia.tissuetalk.ui.activities.BaseActivity
import io.realm.Realm

class ActionlistJournalEntryListFragment : Fragment() {
    private lateinit var recyclerView: RecyclerView
    private lateinit var emptyTextView: TextView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private var callbacks: Callbacks? = null

    interface Callbacks {
        fun onItemSelected(record: ActionlistJournalRecord)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host context does not implement Callbacks, so
        // the fragment cannot attach to any other activity.
        callbacks = context as Callbacks
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_base_list, container, false)

        swipeRefreshLayout = view.findViewById(R.id.swipeContainer) as SwipeRefreshLayout
        // The list is built once in onViewCreated and there is no refresh handler, so
        // pull-to-refresh is switched off.
        swipeRefreshLayout.isEnabled = false
        recyclerView = view.findViewById(R.id.recycler_view)
        emptyTextView = view.findViewById(R.id.empty)
        recyclerView.layoutManager = LinearLayoutManager(context)

        return view
    }

    override fun onDetach() {
        super.onDetach()
        // After this, onClick's safe call does nothing, so a late tap cannot reach an activity
        // that is gone.
        callbacks = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as BaseActivity).getDrawer()!!.showBackButton(true)
        (requireActivity() as BaseActivity).setCurrentScreenEventForAnalytics(getString(R.string.actionbar_actionlist_journal_entries_list_text))
        (activity as BaseActivity).supportActionBar?.setTitle(getString(R.string.actionbar_actionlist_journal_entries_list_text))

        // The Realm stays open only while values are copied out; it is closed below, and managed
        // results must not be read after that.
        val realm = Realm.getDefaultInstance()
        // Sorting by title keeps entries grouped: each record's own entry, if kept, comes first,
        // followed by its archived entries in archive order.
        val results = realm.where(ActionlistRecord::class.java).findAll().sort("title")

        val jRecList = ArrayList<ActionlistJournalRecord>()

        for (actionlistRecord in results) {
            val jRec = ActionlistJournalRecord()
            jRec.name = actionlistRecord.title
            jRec.date = actionlistRecord.date
            jRec.descr = actionlistRecord.descr
            jRec.question1 = actionlistRecord.question1
            jRec.question2 = actionlistRecord.question2
            jRec.question3 = actionlistRecord.question3
            jRec.question4 = actionlistRecord.question4
            jRec.question5 = actionlistRecord.question5

            // Only entries with some answer are kept; for example, a record whose five answers are
            // all empty adds nothing itself, but an archive item with answer2 set still adds one
            // entry.
            if (
                (actionlistRecord.answer1 != "") ||
                (actionlistRecord.answer2 != "") ||
                (actionlistRecord.answer3 != "") ||
                (actionlistRecord.answer4 != "") ||
                (actionlistRecord.answer5 != "")
            ) {
                jRec.apply {
                    answer1 = actionlistRecord.answer1
                    answer2 = actionlistRecord.answer2
                    answer3 = actionlistRecord.answer3
                    answer4 = actionlistRecord.answer4
                    answer5 = actionlistRecord.answer5
                }
                jRecList.add(jRec)
            }

            val archive = actionlistRecord.archive
            // The loop variable shadows the outer record, so in this loop actionlistRecord is the
            // archived item, not its parent.
            for (actionlistRecord in archive) {
                val jRec1 = ActionlistJournalRecord()
                // Name, description and questions come from the parent through jRec, which has
                // them even when jRec itself was not added; only the date and answers come from
                // the archived item.
                jRec1.name = jRec.name
                jRec1.date = actionlistRecord.date
                jRec1.descr = jRec.descr
                jRec1.question1 = jRec.question1
                jRec1.question2 = jRec.question2
                jRec1.question3 = jRec.question3
                jRec1.question4 = jRec.question4
                jRec1.question5 = jRec.question5

                if (
                    (actionlistRecord.answer1 != "") ||
                    (actionlistRecord.answer2 != "") ||
                    (actionlistRecord.answer3 != "") ||
                    (actionlistRecord.answer4 != "") ||
                    (actionlistRecord.answer5 != "")
                ) {
                    jRec1.apply {
                        answer1 = actionlistRecord.answer1
                        answer2 = actionlistRecord.answer2
                        answer3 = actionlistRecord.answer3
                        answer4 = actionlistRecord.answer4
                        answer5 = actionlistRecord.answer5
                    }
                    jRecList.add(jRec1)
                }
            }
        }
        realm.close()

        // With no kept entries, no adapter is set and the empty message replaces the list.
        if (jRecList.isEmpty()) {
            emptyTextView.text = getString(R.string.no_journal_results_list_text)
            recyclerView.visibility = View.GONE
            emptyTextView?.visibility = View.VISIBLE
        } else {
            recyclerView.visibility = View.VISIBLE
            emptyTextView?.visibility = View.GONE
            recyclerView.adapter = JournalAdapter(jRecList)
        }
    }

    /**
     * Holds the already-filtered list; positions map directly to indexes in journals.
     */
    private inner class JournalAdapter(var journals: ArrayList<ActionlistJournalRecord>) : RecyclerView.Adapter<JournalHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): JournalHolder {
            val view = layoutInflater.inflate(R.layout.list_item_four, parent, false)
            return JournalHolder(view)
        }

        override fun getItemCount(): Int {
            return journals.size
        }

        override fun onBindViewHolder(holder: JournalHolder, position: Int) {
            val journalRecord = journals[position]
            holder.bind(journalRecord)
        }
    }

    private inner class JournalHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        private val itemImage: ImageView = itemView.findViewById(R.id.image)
        private val nameTextView: TextView = itemView.findViewById(R.id.title)
        private val dateTextView: TextView = itemView.findViewById(R.id.subtitle)
        private val descrTextView: TextView = itemView.findViewById(R.id.descr)

        /**
         * Set in bind, which RecyclerView calls before a row is shown, so onClick always reports
         * the record currently in the row, even after the holder is reused.
         */
        private lateinit var jRecord: ActionlistJournalRecord

        init {
            itemView.setOnClickListener(this)
        }

        fun bind(journal: ActionlistJournalRecord) {
            jRecord = journal
            // Every row gets the same default image; only the text varies per entry.
            itemImage.setImageResource(R.drawable.default_list)

            nameTextView.text = jRecord.name
            dateTextView.text = jRecord.date
            descrTextView.text = jRecord.descr
        }

        override fun onClick(v: View?) {
            // The stored ActionlistJournalRecord itself is handed over, with name, date,
            // description, questions and answers filled in.
            callbacks?.onItemSelected(jRecord)
        }
    }

    companion object {
        /**
         * Takes no arguments because the fragment reads all of its data from Realm when its view
         * is created.
         */
        fun newInstance(): ActionlistJournalEntryListFragment {
            return ActionlistJournalEntryListFragment()
        }
    }
}
