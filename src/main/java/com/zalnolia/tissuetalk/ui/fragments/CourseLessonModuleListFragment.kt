/*
 * Lists the host CourseLessonNavigationActivity's modules. Tapping one makes it the activity's
 * current module and asks the activity to switch to the lesson tab. The module list is read once
 * in onCreateView and handed to a ModuleAdapter, so later changes to the activity's modules do not
 * show until the view is created again. Each ModuleHolder sets its module's name and loads its
 * image, passing R.drawable.default_not_available to loadImageFromUrl.
 */
package com.zalnolia.tissuetalk.ui.fragments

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
import com.zalnolia.tissuetalk.data.CourseModule
import com.zalnolia.tissuetalk.ui.activities.CourseLessonNavigationActivity
import com.zalnolia.tissuetalk.utilities.loadImageFromUrl

class CourseLessonModuleListFragment : Fragment() {
    private lateinit var recyclerView: RecyclerView

    private inner class ModuleHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        private lateinit var module: CourseModule
        private val moduleTextView: TextView = itemView.findViewById(R.id.title)
        private val itemImage: ImageView = itemView.findViewById(R.id.image)

        init {
            itemView.setOnClickListener(this)
        }

        fun bind(module: CourseModule) {
            this.module = module
            moduleTextView.text = module.name
            itemImage.loadImageFromUrl(module.formatImageUrl, R.drawable.default_not_available)
        }

        /**
         * currentModule is set before setLessonTab because CourseLessonListFragment.populateFields
         * reads currentModule to choose which lessons to show.
         */
        override fun onClick(v: View) {
            (requireActivity() as CourseLessonNavigationActivity).currentModule = module
            (requireActivity() as CourseLessonNavigationActivity).setLessonTab()
        }
    }


    private inner class ModuleAdapter(var modules: List<CourseModule>) :
        RecyclerView.Adapter<ModuleHolder>() {

        override fun getItemCount() = modules.size


        override fun onBindViewHolder(holder: ModuleHolder, position: Int) {
            val module = modules[position]
            holder.bind(module)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ModuleHolder {
            val view = layoutInflater.inflate(R.layout.list_item_course_module, parent, false)
            return ModuleHolder(view)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater ,
        container: ViewGroup? ,
        savedInstanceState: Bundle?
    ): View?
        = inflater.inflate(R.layout.fragment_base_list, container, false).apply {
        recyclerView = findViewById(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(this@CourseLessonModuleListFragment.context)

        // Casting requireActivity() ties this fragment to CourseLessonNavigationActivity; under
        // any other host the cast throws ClassCastException.
        val modules = (requireActivity() as CourseLessonNavigationActivity).modules
        recyclerView.adapter = ModuleAdapter(modules)

        // The shared base list layout includes a SwipeRefreshLayout, but this fragment sets no
        // refresh listener, so refreshing is disabled.
        val swipeRefreshLayout = findViewById<SwipeRefreshLayout>(R.id.swipeContainer)
        swipeRefreshLayout.isEnabled = false
    }
}
