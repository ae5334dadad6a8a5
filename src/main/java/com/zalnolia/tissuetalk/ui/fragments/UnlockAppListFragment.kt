/*
 * Shows the apps stored in UserPreferences as unlocked in a searchable RecyclerView, with a return
 * button and a tappable call-to-action bar. onAttach enables the options menu and keeps the host
 * as Callbacks, and onCreateView looks up the views. onViewCreated then loads the stored list into
 * apps, copies it into filteredApps and either attaches an AppAdapter or shows the empty text.
 * Each search change reruns filterList and rebuilds the adapter from a snapshot of filteredApps.
 * Tapping a row shows a loading indicator and hands its TrackApp to the host through
 * onItemSelected.
 */
package com.zalnolia.tissuetalk.ui.fragments

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalnolia.tissuetalk.ExpertApplication
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.data.TrackApp
import com.zalnolia.tissuetalk.ui.activities.BaseActivity
import com.zalnolia.tissuetalk.ui.activities.BrowserActivity
import com.zalnolia.tissuetalk.utilities.UserPreferences
import com.zalnolia.tissuetalk.utilities.UtilMethods
import com.zalnolia.tissuetalk.utilities.hideKeyboard
import com.zalnolia.tissuetalk.utilities.setColorFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The host activity must implement Callbacks and be a BaseActivity with a non-null drawer, because
 * onAttach and onViewCreated cast to those types.
 */
class UnlockAppListFragment : Fragment() {

    private lateinit var recyclerView: RecyclerView
    private var callbacks: Callbacks? = null
    /**
     * The full list is replaced in onViewCreated, while filteredApps stays the same object and
     * filterList rewrites it in place; adapters get a toList copy, so those rewrites never change
     * a list an adapter is already showing.
     */
    private var apps: ArrayList<TrackApp> = ArrayList()
    private var filteredApps: ArrayList<TrackApp> = ArrayList()
    private lateinit var returnBtn: Button
    private lateinit var searchView: SearchView
    private lateinit var actionBarTextView: TextView
    private lateinit var actionBarView: View
    private lateinit var emptyTextView: TextView


    override fun onAttach(context: Context) {
        super.onAttach(context)
        setHasOptionsMenu(true)
        // A host that does not implement Callbacks makes this cast throw ClassCastException when
        // the fragment attaches.
        callbacks = context as Callbacks?
    }

    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater
    ) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.opt_search, menu)
        val searchItem = menu.findItem(R.id.menu_item_search)
        searchView = searchItem.actionView as SearchView
        searchView.queryHint = getString(R.string.directorylist_search_hint)
        searchView.background =
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.background_search_widget,
                null
            )

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(queryText: String): Boolean {
                UtilMethods.printLogInfo("UnlockAppListFragment", "QueryTextSubmit: $queryText")
                // filterList rewrites filteredApps first, so the count below reflects the
                // submitted query.
                filterList(queryText)

                val count = filteredApps.size

                if (count == 0) {
                    recyclerView.visibility = View.GONE
                    emptyTextView.visibility = View.VISIBLE
                    emptyTextView.text = getString(R.string.no_apps_list_text)
                } else {
                    recyclerView.visibility = View.VISIBLE
                    emptyTextView.visibility = View.GONE
                    recyclerView.adapter =
                        AppAdapter(
                            filteredApps.toList()
                        )
                }
                // Returning true marks the submit as handled once the keyboard is hidden.
                requireActivity().hideKeyboard()
                return true
            }

            override fun onQueryTextChange(queryText: String): Boolean {
                UtilMethods.printLogInfo("UnlockAppListFragment", "QueryTextChange: $queryText")
                // Runs on every keystroke, so the list narrows as the user types and comes back in
                // full when the query is cleared.
                filterList(queryText)
                val count = filteredApps.size

                if (count == 0) {
                    recyclerView.visibility = View.GONE
                    emptyTextView.visibility = View.VISIBLE
                    emptyTextView.text = getString(R.string.no_apps_list_text)
                } else {
                    recyclerView.visibility = View.VISIBLE
                    emptyTextView.visibility = View.GONE
                    recyclerView.adapter =
                        AppAdapter(
                            filteredApps.toList()
                        )
                }
                // Returning false leaves SearchView free to run its default handling for text
                // changes.
                return false
            }
        })
        searchView.setOnSearchClickListener {
            // The keyboard is hidden only if the widget still reports itself as iconified when
            // clicked.
            if (searchView.isIconified) {
                requireActivity().hideKeyboard()
            }
        }
    }

    /**
     * Matching is a case-insensitive substring test on the app name using Locale.ROOT, so the
     * query "ma" keeps both "Maps" and "Gmail". An empty query copies every app. The result is
     * built in a separate list and then copied into filteredApps, so filteredApps never becomes
     * the same object as apps.
     */
    private fun filterList(query: String) {
        val filteredList = ArrayList<TrackApp>()
        if (query.isEmpty()) {
            filteredList.addAll(apps)
        } else {
            for (app in apps) {
                if (app.name.lowercase(Locale.ROOT)
                        .contains(query.lowercase(Locale.ROOT))
                ) {
                    filteredList.add(app)
                }
            }
        }
        filteredApps.clear()
        filteredApps.addAll(filteredList)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view =
            inflater.inflate(
                R.layout.fragment_switch_app_list,
                container,
                false
            )

        recyclerView =
            view.findViewById(R.id.recycler_view) as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(context)
        returnBtn = view.findViewById(R.id.return_btn) as Button
        actionBarView =
            view.findViewById(R.id.callActionBar) as View

        actionBarTextView =
            view.findViewById(R.id.callActionBarText) as TextView

        emptyTextView = view.findViewById(R.id.empty) as TextView

        return view
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing callbacks makes the row click's safe call a no-op after detach, so no selection
        // reaches an activity the fragment has left.
        callbacks = null
        requireActivity().hideKeyboard()

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The search item is handled by its action view, so selecting it only consumes the
            // event.
            R.id.menu_item_search -> true
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        requireActivity().hideKeyboard()
    }

    override fun onStart() {
        super.onStart()

        // The listeners are set again on each onStart, and each call replaces the previous one.
        returnBtn.setOnClickListener {

            // When a switched app is active, the code logs out, switches back to the parent app
            // and fetches the app setup, in that order, before closing the screen.
            if (UserPreferences.isAppSwitched()) {
                UtilMethods.showLoading(requireContext())
                UserPreferences.run {
                    logout()
                    switchToParentApp()
                }
                UtilMethods.fetchAppSetup()

                // The two-second delay runs on IO and the UI work then moves to Main. This scope
                // is not tied to the fragment, so the activity is re-read and the block stops if
                // it is gone by then.
                CoroutineScope(Dispatchers.IO).launch {
                    delay(TimeUnit.SECONDS.toMillis(2))

                    withContext(Dispatchers.Main) {
                        UtilMethods.hideLoading()
                        val host = activity ?: return@withContext
                        UtilMethods.showLongToast(
                            host,
                            host.getString(R.string.unlocked_apps_list_app_switched_actionera_text)
                        )
                        host.finish()
                    }
                }
            } else {
                requireActivity().finish()
            }
        }

        // Opens BrowserActivity on a fixed URI built with Uri.parse.
        actionBarView.setOnClickListener {
            startActivity(
                BrowserActivity.Companion.newIntent(
                    requireContext(),
                    Uri.parse("http://promo.example/#lite")
                )
            )
        }

    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        /* Drawer options */
        (activity as BaseActivity).drawer!!.showBackButton(
            true
        )
        (requireActivity() as BaseActivity).setCurrentScreenEventForAnalytics(
            getString(
                R.string.actionbar_unlocked_app_list_text
            )
        )

        (activity as BaseActivity).supportActionBar?.setTitle(
            getString(R.string.actionbar_unlocked_app_list_text)
        )
        /* End */

        actionBarTextView.text =
            getString(R.string.unlocked_apps_list_calltoaction_text)

        // This cast requires the stored list to be an ArrayList. Each new view reloads it, so the
        // list reflects the preferences at that moment.
        apps = UserPreferences.unlockedApps as ArrayList<TrackApp>

        filteredApps.clear()
        filteredApps.addAll(apps)

        // This makes the same empty-or-list choice as the search listeners, so an empty store
        // shows the no-apps text instead of a blank list.
        if (filteredApps.size == 0) {
            recyclerView.visibility = View.GONE
            emptyTextView.visibility = View.VISIBLE
            emptyTextView.text = getString(R.string.no_apps_list_text)
        } else {
            recyclerView.visibility = View.VISIBLE
            emptyTextView.visibility = View.GONE
            recyclerView.adapter =
                AppAdapter(
                    filteredApps.toList()
                )
        }
    }

    /**
     * Hosts implement this to react when a row is tapped.
     */
    interface Callbacks {
        fun onItemSelected(app: TrackApp)
    }

    private inner class AppHolder(view: View) :
        RecyclerView.ViewHolder(view),
        View.OnClickListener {
        /**
         * Assigned in bind, which onBindViewHolder always calls before the row can be clicked.
         */
        private lateinit var app: TrackApp
        private val titleTextView: TextView =
            itemView.findViewById(R.id.app_name)
        private val indicatorImageView: ImageView =
            itemView.findViewById(R.id.sideway_arrow)

        init {
            itemView.setOnClickListener(this)
        }

        fun bind(app: TrackApp) {
            this.app = app
            titleTextView.text = this.app.name

            // Tints the arrow's background drawable with the dark color, resolved through the
            // application context.
            indicatorImageView.background.setColorFilter(
                ContextCompat.getColor(
                    ExpertApplication.Companion.applicationContext(),
                    R.color.dark
                )
            )
        }

        override fun onClick(v: View) {
            // The loading indicator is shown before the selection is passed on.
            UtilMethods.showLoading(requireContext())
            callbacks?.onItemSelected(app)
        }
    }

    /**
     * Holds a read-only snapshot, so each query builds a new adapter instead of updating this one.
     */
    private inner class AppAdapter(var apps: List<TrackApp>) :
        RecyclerView.Adapter<AppHolder>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ):
                AppHolder {
            val view =
                layoutInflater.inflate(R.layout.list_item_unlocked_apps, parent, false)
            return AppHolder(view)
        }

        override fun getItemCount(): Int {
            return apps.size
        }

        override fun onBindViewHolder(
            holder: AppHolder,
            position: Int
        ) {
            val app = apps[position]
            // The row whose id equals currentUUID gets the selected background and every other row
            // gets the gradient. Both branches set a background, so a recycled view never keeps
            // the highlight from an earlier position.
            if (app.id == UserPreferences.currentUUID) {
                holder.itemView.setBackgroundResource(
                    R.color.selected_unlocked_app_background
                )
            } else {
                holder.itemView.setBackgroundResource(
                    R.drawable.background_gradient
                )
            }
            holder.bind(app)
        }
    }

    companion object {
        /**
         * Takes no arguments, since all data comes from UserPreferences when the view is created.
         */
        fun newInstance(): UnlockAppListFragment {
            return UnlockAppListFragment()
        }
    }
}
