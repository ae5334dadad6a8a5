/*
 * Shows a read-only, scrolling list of virtual event details passed in through the fragment's
 * arguments. newInstance attaches the caller's bundle. onCreateView reports the screen to
 * analytics, sets the action bar title and prepares the shared list layout. onViewCreated then
 * reads the parcelled list and hands it to DetailAdapter, which inflates one DetailHolder per
 * visible row and binds the title, description and image.
 */
package com.zalnolia.tissuetalk.ui.fragments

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
import com.zalnolia.tissuetalk.data.VirtualEventDetail
import com.zalnolia.tissuetalk.ui.activities.BaseActivity
import com.zalnolia.tissuetalk.utilities.loadImageFromUrl

class VirtualEventDetailListFragment : Fragment() {
    private lateinit var detailList : List<VirtualEventDetail>
    private lateinit var recyclerView: RecyclerView
    private lateinit var swipeRefreshLayout : SwipeRefreshLayout

    companion object {
        fun newInstance(bundle: Bundle): VirtualEventDetailListFragment {
            return VirtualEventDetailListFragment().apply {
                arguments = bundle
            }
        }
    }

    /**
     * Both casts require the host activity to be a BaseActivity, otherwise a ClassCastException is
     * thrown before any view exists.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        (requireActivity() as BaseActivity).setCurrentScreenEventForAnalytics(getString(R.string.actionbar_virtual_event_detail_list_text))

        (activity as BaseActivity).supportActionBar?.title = getString(R.string.actionbar_virtual_event_detail_list_text)

        val view = inflater.inflate(R.layout.fragment_base_list, container, false)
        recyclerView = view.findViewById(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context)

        swipeRefreshLayout = view.findViewById(R.id.swipeContainer)
        // Pull-to-refresh is switched off because the list comes only from the arguments and
        // nothing here could reload it.
        swipeRefreshLayout.isEnabled = false

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // API 33 and later use the type-checked overload, and older releases fall back to the
        // deprecated untyped one. Both read the same key, which must match the one the caller put
        // into the bundle.
        val savedDetailList =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requireArguments().getParcelableArrayList(
                    "intent_virtual_event_details",
                    VirtualEventDetail::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                requireArguments().getParcelableArrayList<VirtualEventDetail>(
                    "intent_virtual_event_details"
                )
            }

        // A missing key yields null, which becomes an empty list, so the adapter shows zero rows
        // instead of failing.
        detailList = savedDetailList ?: mutableListOf()

        recyclerView.adapter = DetailAdapter(detailList)
    }

    private inner class DetailHolder(view: View)
        : RecyclerView.ViewHolder(view), View.OnClickListener {

        private var detail: VirtualEventDetail? = null

        private val titleTextView: TextView = itemView.findViewById(R.id.title)
        private val descrTextView: TextView = itemView.findViewById(R.id.descr)
        private val itemImage: ImageView = itemView.findViewById(R.id.image)

        init {
            itemView.setOnClickListener(this)
        }

        /**
         * Holders are recycled, so each bind overwrites the stored detail and every view with the
         * item now at this position.
         */
        fun bind(detail: VirtualEventDetail) {
            this.detail = detail
            titleTextView.text = detail.info
            descrTextView.text = detail.descr
            // R.drawable.default_image is passed along with the item's image URL.
            itemImage.loadImageFromUrl(detail.formatImageUrl, R.drawable.default_image)
        }

        override fun onClick(v: View) {

        }
    }

    private inner class DetailAdapter(var details: List<VirtualEventDetail>)
        : RecyclerView.Adapter<DetailHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailHolder {
            // The row layout must contain title, descr and image views, or DetailHolder's non-null
            // view fields fail during construction.
            val view = layoutInflater.inflate(R.layout.list_item_three, parent, false)
            return DetailHolder(view)
        }

        override fun getItemCount() = details.size

        override fun onBindViewHolder(holder: DetailHolder, position: Int) {
            val detail = details[position]
            holder.bind(detail)
        }
    }
}
