/*
 * Shows products fetched through ProductViewModel in a RecyclerView inside a pull-to-refresh
 * container. The first onViewCreated on this instance shows a loading indicator and starts a
 * fetch, and later fetches come from pull-to-refresh when the device is online; both go through
 * makeAPICall, which passes either query options from the arguments or an empty map. The view
 * model's productListLiveData drives the screen: an error shows a dialog, a non-empty success
 * installs a fresh ProductAdapter, and an empty success shows a no-content message. Tapping a row
 * hands its Product to the host activity through Callbacks.
 */
package com.zalnolia.tissuetalk.ui.fragments

import retrofit2.HttpException

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Product
import com.zalnolia.tissuetalk.ui.activities.BaseActivity
import com.zalnolia.tissuetalk.utilities.UtilMethods
import com.zalnolia.tissuetalk.utilities.displayErrorMessage
import com.zalnolia.tissuetalk.utilities.getQueryOptions
import com.zalnolia.tissuetalk.utilities.loadImageFromUrl
import com.zalnolia.tissuetalk.viewmodels.ProductViewModel
import com.zalnolia.tissuetalk.utilities.Constants

class ProductListFragment : Fragment() {
    /**
     * Set in onAttach and cleared in onDetach, so a row tapped while the fragment is detached does
     * nothing.
     */
    private var callbacks: Callbacks? = null
    private lateinit var recyclerView: RecyclerView

    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    /**
     * Scoped to this fragment's ViewModelProvider and created on first access, which is either
     * makeAPICall or the observe call in onViewCreated.
     */
    private val productListViewModel by lazy {
        ViewModelProvider(this).get(ProductViewModel::class.java)
    }

    /**
     * Lives on the fragment instance rather than the view, so a recreated view does not start a
     * second automatic fetch; only the first onViewCreated sees true.
     */
    private var firstQuery: Boolean = true


    /*
    Required interface for hosting activities.
    */
    interface Callbacks {
        fun onItemSelected(product: Product)
    }

    /**
     * Uses the Bundle's query options only when arguments exist and hold the "intent_options" key;
     * otherwise it fetches with an empty map, meaning no query options.
     */
    private fun makeAPICall() {
        if (arguments != null && requireArguments().containsKey("intent_options")) {
            productListViewModel.fetchProducts(
                requireArguments().getQueryOptions()
            )
        } else {
            productListViewModel.fetchProducts(LinkedHashMap<String, String>())
        }
    }

    /**
     * Called when a fragment is first attached to its context.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement Callbacks; any other context makes this cast throw
        // ClassCastException during attach.
        callbacks = context as Callbacks?
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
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

    override fun onStart() {
        super.onStart()

        // Registered on every onStart; each call replaces the previous listener on the same
        // layout.
        swipeRefreshLayout.setOnRefreshListener {
            // Only if there's network connection, make API call.
            if (!UtilMethods.isConnectedToInternet(requireContext())) {
                UtilMethods.showLongToast(
                    requireContext(),
                    getString(R.string.error_no_connection)
                )

                // No fetch will run, so no payload will arrive to stop the spinner; it has to be
                // cleared here.
                swipeRefreshLayout.isRefreshing = false
            } else {
                // The spinner started by the swipe is stopped by the productListLiveData observer
                // when the next payload arrives.
                makeAPICall()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as BaseActivity).drawer!!.showBackButton(true)

        // The title is used only for TYPE_TOPIC_LIST; every other type gets an empty title for
        // both analytics and the action bar. requireArguments throws when no arguments were set,
        // so create the fragment through newInstance.
        var screenTitle = ""
        if (requireArguments().getInt("intent_content_type") == Constants.TYPE_TOPIC_LIST) {
            screenTitle = requireArguments().getString("intent_title") ?: ""
        }


        // Send current tab event to analytics.
        (requireActivity() as BaseActivity).setCurrentScreenEventForAnalytics(screenTitle)

        // Set title in the activity that this fragment is hosted in.
        (activity as BaseActivity).supportActionBar?.title = screenTitle


        if (firstQuery) {
            firstQuery = false

            // This indicator is hidden only when an ERROR or SUCCESS payload is observed.
            UtilMethods.showLoading(requireContext())

            makeAPICall()
        }

        // Bound to viewLifecycleOwner, so the observer is dropped when the view is destroyed and
        // added again on the next onViewCreated, which then receives the latest payload already
        // held without a new fetch.
        productListViewModel.productListLiveData.observe(viewLifecycleOwner
        ) { dataPayload ->
                // We have new data...end of loading state.
                if (swipeRefreshLayout.isRefreshing) {
                    swipeRefreshLayout.isRefreshing = false
                }

                if (dataPayload.status == ApiPayload.Status.LOADING) {
                    println("Data is loading...")
                } else if (dataPayload.status == ApiPayload.Status.ERROR) {
                    UtilMethods.hideLoading()

                    val message: String
                    val title: String

                    // HttpException exceptions supply an error code and message, which are logged. Every
                    // other exception gets the unexpected-error title. Both paths show the same
                    // content_get_error message.
                    if (dataPayload.exception is HttpException) {
                        // The `is` check above smart-casts exception to HttpException, giving
                        // access to code() and message().
                        dataPayload.exception.printStackTrace()
                        title = getString(R.string.error_title)
                        val errorCode: Int = dataPayload.exception.code()
                        val errorMessage: String? =
                            dataPayload.exception.message()

                        UtilMethods.printLogInfo(
                            "ProductListFragment",
                            "Fetched Failed: $errorCode  ${errorMessage ?: ""} "
                        )
                    } else {
                        // An ERROR payload is expected to carry an exception; a null one makes
                        // this throw a NullPointerException.
                        dataPayload.exception!!.printStackTrace()
                        title = getString(R.string.unexpected_error_title)
                    }
                    // Only the title differs between the two branches; for example, an HTTP 404
                    // gets error_title and an IOException gets unexpected_error_title, both with
                    // content_get_error.
                    message = getString(R.string.content_get_error)

                    requireActivity().displayErrorMessage(title, message)
                } else if (dataPayload.status == ApiPayload.Status.SUCCESS) {
                    UtilMethods.hideLoading()

                    // data is asserted non-null on SUCCESS. An empty list leaves whatever adapter
                    // was set before and only shows the no-content message.
                    if (dataPayload.data!!.isNotEmpty()) {
                        // A new adapter replaces the old one on each non-empty result instead of
                        // updating it in place.
                        recyclerView.adapter = ProductAdapter(dataPayload.data)
                    } else {
                        requireActivity().displayErrorMessage(getString(R.string.no_content_title), getString(R.string.no_product_list_text))
                    }
                }
            }
    }

    /*
    * RecyclerView implementation classes
    * */
    private inner class ProductHolder(view: View) :
        RecyclerView.ViewHolder(view), View.OnClickListener {
        private val titleTextView: TextView = itemView.findViewById(R.id.title)
        private val descrTextView: TextView = itemView.findViewById(R.id.descr)
        private val itemImage: ImageView = itemView.findViewById(R.id.image)
        /**
         * Set on each bind, so onClick reports the product most recently bound to this recycled
         * holder.
         */
        private lateinit var product: Product

        init {
            itemView.setOnClickListener(this)
        }

        fun bind(product: Product) {
            this.product = product

            titleTextView.text = this.product.title
            descrTextView.text = this.product.descr

            // default_image is the fallback image passed to loadImageFromUrl.
            itemImage.loadImageFromUrl(this.product.formatListingImageUrl, R.drawable.default_image)
        }

        override fun onClick(v: View?) {
            callbacks?.onItemSelected(product)
        }
    }

    /**
     * Positions index products directly, so the row count and order match the list received from
     * the view model.
     */
    private inner class ProductAdapter(var products: List<Product>) :
        RecyclerView.Adapter<ProductHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductHolder {
            val view = layoutInflater.inflate(R.layout.list_item_three, parent, false)
            return ProductHolder(view)
        }

        override fun onBindViewHolder(holder: ProductHolder, position: Int) {
            val product = products[position]
            holder.bind(product)
        }

        override fun getItemCount(): Int {
            return products.size
        }
    }

    companion object {
        /**
         * The bundle should carry "intent_content_type", "intent_title" for topic lists, and
         * optionally "intent_options" for the fetch.
         */
        fun newInstance(bundle: Bundle): ProductListFragment {
            val fragment = ProductListFragment()
            fragment.arguments = bundle

            return fragment
        }
    }
}
