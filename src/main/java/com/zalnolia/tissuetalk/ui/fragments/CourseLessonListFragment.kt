/*
 * Shows the lessons of the host CourseLessonNavigationActivity's current module as a list under
 * the module's image, and hands the tapped lesson back to whoever started that activity. All data
 * comes from the activity: currentModule, lessons and isDrip are read by casting
 * requireActivity(), so the fragment only works inside that activity. onCreateView fills the
 * lateinit views, and populateFields runs on every onResume to filter, order and show the lessons
 * through a fresh LessonAdapter. Tapping a row ends the activity with RESULT_OK and the lesson's
 * id.
 */
package com.zalnolia.tissuetalk.ui.fragments

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.data.CourseLessonList
import com.zalnolia.tissuetalk.ui.activities.CourseLessonNavigationActivity
import com.zalnolia.tissuetalk.utilities.loadImageFromUrl
import com.zalnolia.tissuetalk.utilities.setColorFilter

class CourseLessonListFragment : Fragment() {
    private lateinit var recyclerView: RecyclerView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var moduleImage: ImageView
    private lateinit var emptyTextView: TextView


    /**
     * Row view for one lesson; as an inner class it can reach the fragment's requireActivity(),
     * and the whole row is its own click listener.
     */
    private inner class LessonHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        private lateinit var lesson: CourseLessonList
        private val titleTextView: TextView = itemView.findViewById(R.id.title)
        private val descrTextView: TextView = itemView.findViewById(R.id.descr)
        private val itemImage: ImageView = itemView.findViewById(R.id.image)
        private val completeImage: ImageView = itemView.findViewById(R.id.checkedIV)

        init {
            itemView.setOnClickListener(this)
        }

        fun bind(lesson: CourseLessonList) {
            this.lesson = lesson
            titleTextView.text = lesson.title
            descrTextView.text = lesson.descr
            itemImage.loadImageFromUrl(lesson.formatImageUrl, R.drawable.default_image)
            // Rows are recycled, so the else branch is needed: without it a row reused from a
            // completed lesson would keep its check mark visible.
            if (lesson.isCompleted) {
                val bg: Drawable = completeImage.background
                bg.setColorFilter(ContextCompat.getColor(requireActivity(),
                    R.color.medium))
                completeImage.visibility = View.VISIBLE
            } else
                completeImage.visibility = View.GONE

        }

        /**
         * bind always runs before a row is shown, so lesson is the row's current lesson. The id
         * goes back under the key intent_lesson_id, and finish closes the whole host activity, not
         * just this fragment.
         */
        override fun onClick(v: View) {
            val data = Intent()
            data.putExtra("intent_lesson_id", lesson.id)
            requireActivity().setResult(Activity.RESULT_OK, data)
            requireActivity().finish()
        }
    }

    private inner class LessonAdapter(var lessons: List<CourseLessonList>) :
        RecyclerView.Adapter<LessonHolder>() {

        override fun getItemCount() = lessons.size

        override fun onBindViewHolder(holder: LessonHolder, position: Int) {
            val lesson = lessons[position]
            holder.bind(lesson)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LessonHolder {
            val view = layoutInflater.inflate(R.layout.list_item_course_lesson, parent, false)
            return LessonHolder(view)
        }
    }

    private fun populateFields() {
        val image = (requireActivity() as CourseLessonNavigationActivity).currentModule.formatImageUrl
        moduleImage.loadImageFromUrl(image, R.drawable.default_not_available)

        val lessons = (requireActivity() as CourseLessonNavigationActivity).lessons
        val modId = (requireActivity() as CourseLessonNavigationActivity).currentModule.id
        // sorted() relies on CourseLessonList's own Comparable order, and sortedBy is stable, so
        // the later sort by drip_sequence or order keeps that order among equal keys. For example,
        // lessons with order 2, 1, 1 end up as 1, 1, 2, with the two 1s in their sorted() order.
        // Lists of zero or one lesson skip the second sort.
        var list: List<CourseLessonList> = lessons.filter { it.moduleId == modId }.sorted()

        val isDrip = (requireActivity() as CourseLessonNavigationActivity).isDrip
        if (isDrip) {
            if (list.size > 1)
                list = list.sortedBy { it.drip_sequence }
        } else {
            if (list.size > 1)
                list = list.sortedBy { it.order }
        }

        // A new adapter is set on each call, so the list shows the activity's data as of the
        // latest resume.
        recyclerView.adapter = LessonAdapter(list)

        // A module with no lessons hides the list and shows the no-lessons message instead.
        if (list.isEmpty()) {
            recyclerView.visibility = View.GONE
            emptyTextView.visibility = View.VISIBLE
        } else {
            recyclerView.visibility = View.VISIBLE
            emptyTextView.visibility = View.GONE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater ,
        container: ViewGroup? ,
        savedInstanceState: Bundle?
    ): View?
        = inflater.inflate(R.layout.fragment_course_lesson_list, container, false).apply {
        recyclerView = findViewById(R.id.recycler_view)
        swipeRefreshLayout = findViewById(R.id.swipeContainer)
        moduleImage = findViewById(R.id.module_image)
        emptyTextView = findViewById(R.id.empty)
        recyclerView.layoutManager = LinearLayoutManager(this@CourseLessonListFragment.context)
        emptyTextView.text = getString(R.string.no_course_module_lesson_list_text)

        // The layout holds a SwipeRefreshLayout, but pull-to-refresh is switched off here.
        swipeRefreshLayout.isEnabled = false
    }

    /**
     * Rebuilding here, not in onCreateView, picks up a currentModule that changed while the
     * fragment was paused.
     */
    override fun onResume() {
        super.onResume()
        populateFields()
    }
}
