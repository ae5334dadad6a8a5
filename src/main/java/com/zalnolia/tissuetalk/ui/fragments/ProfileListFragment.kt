/*
 * Shows a list of speaker profiles that arrive in the fragment arguments; this fragment makes no
 * network fetch. onViewCreated fills the list only when the content type is TYPE_EVENT_LIST: it
 * sets the speakers title for analytics and the action bar, reads the "intent_profiles" parcelable
 * list, installs a ProfileAdapter, and disables pull-to-refresh. For any other content type the
 * RecyclerView gets no adapter and stays empty. Tapping a row hands its Profile to the host
 * activity through Callbacks.
 */
package com.zalnolia.tissuetalk.ui.fragments

import android.content.Context
import android.os.Build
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
import com.zalnolia.tissuetalk.data.Profile
import com.zalnolia.tissuetalk.ui.activities.BaseActivity
import com.zalnolia.tissuetalk.utilities.loadImageFromUrl
import com.zalnolia.tissuetalk.utilities.Constants

class ProfileListFragment : Fragment() {
    /**
     * Set in onAttach and cleared in onDetach, so taps while detached are ignored.
     */
    private var callbacks: Callbacks? = null
    private lateinit var recyclerView: RecyclerView
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    /**
     * Assigned only in the TYPE_EVENT_LIST branch of onViewCreated; reading it on any other path
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var profileList: List<Profile>


    /*
    Required interface for hosting activities.
    */
    interface Callbacks {
        fun onItemSelected(profile: Profile)
    }

    /**
     * Called when a fragment is first attached to its context.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement Callbacks, or this cast throws ClassCastException.
        callbacks = context as Callbacks?
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_base_list, container, false)
        swipeRefreshLayout = view.findViewById(R.id.swipeContainer)
        recyclerView = view.findViewById(R.id.recycler_view)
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

        // requireArguments throws if the fragment was created without arguments; use newInstance.
        val contentType = requireArguments().getInt("intent_content_type")

        if (contentType == Constants.TYPE_EVENT_LIST) {
            // Send current tab event to analytics.
            (requireActivity() as BaseActivity).setCurrentScreenEventForAnalytics(
                getString(
                    R.string.actionbar_virtual_event_speakers_text
                )
            )

            // Set title in the activity that this fragment is hosted in.
            (activity as BaseActivity).supportActionBar?.title =
                getString(R.string.actionbar_virtual_event_speakers_text)


            // API 33 and later use the type-safe getParcelableArrayList overload, and older
            // versions use the untyped one. A missing key gives an empty list, so the adapter
            // shows zero rows instead of failing.
            profileList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requireArguments().getParcelableArrayList(
                    "intent_profiles",
                    Profile::class.java
                ) ?: ArrayList()
            } else {
                requireArguments().getParcelableArrayList<Profile>("intent_profiles") ?: ArrayList()
            }

            recyclerView.adapter = ProfileAdapter(profileList)


            // Disable swiping here.
            view.findViewById<SwipeRefreshLayout>(R.id.swipeContainer).isEnabled = false
        }
    }

    /*
    * RecyclerView implementation classes
    * */
    private inner class ProfileHolder(view: View) :
        RecyclerView.ViewHolder(view), View.OnClickListener {
        private val titleTextView: TextView = itemView.findViewById(R.id.title)
        private val descrTextView: TextView = itemView.findViewById(R.id.descr)
        private val itemImage: ImageView =
            itemView.findViewById(R.id.image)
        /**
         * Set on each bind so onClick reports the profile currently shown by this recycled holder.
         */
        private lateinit var profile: Profile

        init {
            itemView.setOnClickListener(this)
        }

        fun bind(profile: Profile) {
            this.profile = profile

            titleTextView.text = this.profile.name
            descrTextView.text = this.profile.bio

            // default_profile is the fallback image passed to loadImageFromUrl.
            itemImage.loadImageFromUrl(this.profile.formatProfileImageUrl, R.drawable.default_profile)
        }

        override fun onClick(v: View?) {
            callbacks?.onItemSelected(profile)
        }
    }

    /**
     * Positions index profiles directly, so rows appear in the same order as the parcelable list
     * in the arguments.
     */
    private inner class ProfileAdapter(var profiles: List<Profile>) :
        RecyclerView.Adapter<ProfileHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileHolder {
            val view = layoutInflater.inflate(R.layout.list_item_profile, parent, false)
            return ProfileHolder(view)
        }

        override fun onBindViewHolder(holder: ProfileHolder, position: Int) {
            val profile = profiles[position]
            holder.bind(profile)
        }

        override fun getItemCount() = profiles.size
    }

    companion object {
        /**
         * The bundle should carry "intent_content_type" and, for event lists, "intent_profiles".
         */
        fun newInstance(bundle: Bundle): ProfileListFragment {
            val fragment = ProfileListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
