/*
 * Shows one product's title, description, price, action bar and review and product media, and
 * opens a video player or browser activity when these are tapped. The "intent_content_type"
 * argument picks where the product comes from. For TYPE_CONTENT_SELECT it is read from the
 * activity-scoped ContentViewModel and pull-to-refresh is disabled. Otherwise makeAPICall asks
 * ProductViewModel for data, and two LiveData observers handle the list and single-product
 * results. Every successful path stores the product in the shared `product` field and calls
 * updateUI, and the click handlers set in onStart read that same field.
 */
package com.zalnolia.tissuetalk.ui.fragments

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Product
import com.zalnolia.tissuetalk.ui.activities.BaseActivity
import com.zalnolia.tissuetalk.ui.activities.BrowserActivity
import com.zalnolia.tissuetalk.ui.activities.VideoPlayerActivity
import com.zalnolia.tissuetalk.utilities.displayErrorMessage
import com.zalnolia.tissuetalk.utilities.getQueryOptions
import com.zalnolia.tissuetalk.utilities.loadImageFromUrl
import com.zalnolia.tissuetalk.utilities.UtilMethods
import com.zalnolia.tissuetalk.viewmodels.ContentViewModel
import com.zalnolia.tissuetalk.viewmodels.ProductViewModel
import retrofit2.HttpException
import com.zalnolia.tissuetalk.utilities.Constants

class ProductFragment : Fragment() {

    /**
     * Scoped to this fragment and created on first access, unlike the ContentViewModel below,
     * which is scoped to the host activity and so shared with other screens.
     */
    private val productViewModel: ProductViewModel by lazy {
        ViewModelProvider(this).get(ProductViewModel::class.java)
    }

    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var titleTextView: TextView
    private lateinit var descrTextView: TextView
    private lateinit var priceTextView: TextView
    private lateinit var reviewVideoView: View
    private lateinit var reviewVideoPlayerImage: ImageView
    private lateinit var reviewImage: ImageView
    private lateinit var productVideoView: View
    private lateinit var productVideoPlayerImage: ImageView
    private lateinit var productImage: ImageView
    private lateinit var actionBarView: View
    private lateinit var actionBarTextView: TextView

    /**
     * Assigned only by the LiveData observers. updateUI and the click handlers read it, so it must
     * be set before either runs.
     */
    private lateinit var product: Product

    companion object {
        /**
         * The bundle becomes the fragment's arguments. It is read for the "intent_content_type"
         * int and, if present, the "intent_options" entry used by makeAPICall.
         */
        fun newInstance(bundle: Bundle): ProductFragment {
            val productFragment = ProductFragment()
            productFragment.arguments = bundle
            return productFragment
        }
    }

    /**
     * Binds every lateinit view field. The lifecycle runs this before onViewCreated and onStart,
     * which both use these fields.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        val layout: View = inflater.inflate(R.layout.fragment_product, container, false)
        swipeRefreshLayout = layout.findViewById(R.id.swipeContainer)
        titleTextView = layout.findViewById(R.id.title)
        descrTextView = layout.findViewById(R.id.descr)
        priceTextView = layout.findViewById(R.id.price)
        reviewVideoView = layout.findViewById(R.id.video_view)
        reviewVideoPlayerImage = layout.findViewById(R.id.video_image)
        reviewImage = layout.findViewById(R.id.image_view)
        productVideoView = layout.findViewById(R.id.product_videoFL)
        productVideoPlayerImage = layout.findViewById(R.id.product_movie_backdrop)
        productImage = layout.findViewById(R.id.product_image)
        actionBarView = layout.findViewById(R.id.callActionBar)
        actionBarTextView = layout.findViewById(R.id.callActionBarText)
        return layout
    }

    override fun onStart() {
        super.onStart()

        // When offline no request is made, so nothing else would stop the spinner; it is cleared
        // here. When online, the result observers clear it instead.
        swipeRefreshLayout.setOnRefreshListener {
            if (!UtilMethods.isConnectedToInternet(requireContext())) {
                UtilMethods.showLongToast(requireContext(), getString(R.string.error_no_connection))
                swipeRefreshLayout.isRefreshing = false
            } else
                makeAPICall()
        }

        // updateUI already hides this view when the review video URL is empty, so the check only
        // guards taps on a view that should not be visible.
        reviewVideoView.setOnClickListener {
            if (product.formatReviewVideoUrl.isNotEmpty()) {
                startActivity(VideoPlayerActivity.Companion.newIntent(requireContext(), Uri.parse(product.formatReviewVideoUrl)))
            }
        }
        productVideoView.setOnClickListener {
            if (product.formatProductVideoUrl.isNotEmpty()) {
                startActivity(VideoPlayerActivity.Companion.newIntent(requireContext(), Uri.parse(product.formatProductVideoUrl)))
            }
        }

        // Both the URL and the text must be non-empty. updateUI shows the bar based on the text
        // alone, so a visible bar with an empty URL does nothing when tapped.
        actionBarView.setOnClickListener {
            if (!TextUtils.isEmpty(product.formatActionBarUrl) && !TextUtils.isEmpty(product.actionBarText)) {
                startActivity(BrowserActivity.Companion.newIntent(requireContext(), Uri.parse(product.formatActionBarUrl)))
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Assumes the host is a BaseActivity with a non-null drawer; the cast or the `!!` throws
        // otherwise.
        val drawer = (activity as BaseActivity).drawer
        drawer!!.showBackButton(true)

        // Any content type other than the two constants gives an empty action-bar and analytics
        // title.
        val title: String = when (requireArguments().getInt("intent_content_type")) {
            Constants.TYPE_NOTIFICATION_SINGLE -> {
                getString(R.string.actionbar_featured_content_text)
            }
            Constants.TYPE_CONTENT_SELECT -> {
                getString(R.string.actionbar_product_selected_text)
            }
            else -> {
                ""
            }
        }
        (requireActivity() as BaseActivity).setCurrentScreenEventForAnalytics(title)
        (activity as BaseActivity).supportActionBar?.title = title

        // In this mode there is no API call, so refresh is turned off. The observed content must
        // be a Product, or the cast throws.
        if (requireArguments().getInt("intent_content_type") == Constants.TYPE_CONTENT_SELECT) {
            swipeRefreshLayout.isEnabled = false
            val contentViewModel = ViewModelProvider(requireActivity()).get(ContentViewModel::class.java)
            contentViewModel.mContent.observe(viewLifecycleOwner) {
                product = it as Product
                updateUI()
            }
        } else {
            // The loading indicator is hidden only in the ERROR and SUCCESS branches below, not on
            // LOADING. LiveData delivers its latest value once the observer becomes active, so a
            // result posted before observe is called is still received.
            UtilMethods.showLoading(requireContext())
            makeAPICall()

            // Fed by fetchProducts, and only the first item is shown. For example, a list of three
            // products displays products[0]. An empty list shows the no-content dialog.
            productViewModel.productListLiveData.observe(viewLifecycleOwner) {
                // Runs on every emission, including LOADING, so a pull-to-refresh spinner stops as
                // soon as any state arrives.
                if (swipeRefreshLayout.isRefreshing)
                    swipeRefreshLayout.isRefreshing = false
                if (it.status == ApiPayload.Status.LOADING) {
                    println("Data is loading...")
                } else if (it.status == ApiPayload.Status.ERROR) {
                    UtilMethods.hideLoading()
                    val exception = it.exception
                    var errorTitle: String
                    // HTTP failures log the status code and message and use the generic error
                    // title. Any other exception gets the unexpected-error title. Both cases show
                    // the same content_get_error message.
                    if (exception is HttpException) {
                        exception.printStackTrace()
                        val errorCode: Int = exception.code()
                        val errorMessage: String? = exception.message()
                        UtilMethods.printLogInfo("ProductFragment", "Fetched Failed: $errorCode  ${errorMessage ?: ""} ")
                        errorTitle = getString(R.string.error_title)
                    } else {
                        exception!!.printStackTrace()
                        errorTitle = getString(R.string.unexpected_error_title)
                    }
                    requireActivity().displayErrorMessage(errorTitle, getString(R.string.content_get_error))
                } else if (it.status == ApiPayload.Status.SUCCESS) {
                    UtilMethods.hideLoading()
                    val products = it.data
                    var errorTitle: String
                    var errorMessage: String
                    // On SUCCESS the list is expected to be non-null; `!!` throws if it is null.
                    if (products!!.isNotEmpty()) {
                        product = products[0]
                        updateUI()
                    } else {
                        errorTitle = getString(R.string.no_content_title)
                        errorMessage = getString(R.string.no_product_data_text)
                        requireActivity().displayErrorMessage(errorTitle, errorMessage)
                    }
                }
            }

            // Fed by fetchProduct. The handling is the same as the list stream, but emptiness is
            // judged by the product's id.
            productViewModel.productLiveData.observe(viewLifecycleOwner) {
                if (swipeRefreshLayout.isRefreshing)
                    swipeRefreshLayout.isRefreshing = false
                if (it.status == ApiPayload.Status.LOADING) {
                    println("Data is loading...")
                } else if (it.status == ApiPayload.Status.ERROR) {
                    UtilMethods.hideLoading()
                    val exception = it.exception
                    var errorTitle: String
                    if (exception is HttpException) {
                        exception.printStackTrace()
                        val errorCode: Int = exception.code()
                        val errorMessage: String? = exception.message()
                        UtilMethods.printLogInfo("ProductFragment", "Fetched Failed: $errorCode  ${errorMessage ?: ""} ")
                        errorTitle = getString(R.string.error_title)
                    } else {
                        exception!!.printStackTrace()
                        errorTitle = getString(R.string.unexpected_error_title)
                    }
                    requireActivity().displayErrorMessage(errorTitle, getString(R.string.content_get_error))
                } else if (it.status == ApiPayload.Status.SUCCESS) {
                    UtilMethods.hideLoading()
                    val data: Product? = it.data
                    var errorTitle: String
                    var errorMessage: String
                    // A Product whose id is empty counts as no content, even if its other fields
                    // are set.
                    if (data!!.id.isNotEmpty()) {
                        product = data
                        updateUI()
                    } else {
                        errorTitle = getString(R.string.no_content_title)
                        errorMessage = getString(R.string.no_product_data_text)
                        requireActivity().displayErrorMessage(errorTitle, errorMessage)
                    }
                }
            }
        }
    }

    /**
     * Options start empty and are filled only when the arguments contain "intent_options". If
     * those options contain "intent_id", only fetchProduct runs and the early return skips
     * fetchProducts. For example, options {intent_id=5} call fetchProduct, while no arguments at
     * all call fetchProducts with an empty map.
     */
    private fun makeAPICall() {
        var options: MutableMap<String, String> = mutableMapOf()
        if (arguments != null && requireArguments().containsKey("intent_options")) {
            val args: Bundle = requireArguments()
            options = args.getQueryOptions()

            if (options.containsKey("intent_id")) {
                productViewModel.fetchProduct(options)
                return
            }
        }

        productViewModel.fetchProducts(options)

    }

    /**
     * Copies the current `product` into the views. Each optional field hides its view when empty.
     */
    private fun updateUI() {
        titleTextView.text = product.title
        descrTextView.text = product.descr

        // Visibility depends only on the text. The URL is checked later, when the bar is tapped.
        if (product.actionBarText.isEmpty()) {
            actionBarView.visibility = View.GONE
        } else {
            actionBarView.visibility = View.VISIBLE
            actionBarTextView.text = product.actionBarText
        }

        if (product.price.isEmpty()) {
            priceTextView.visibility = View.GONE
        } else {
            priceTextView.text = product.price
            priceTextView.visibility = View.VISIBLE
        }
        // The review slot prefers video over image. A non-empty video URL shows the video view
        // with a thumbnail and hides the image. Otherwise the image is shown only if its URL is
        // non-empty. For example, an empty video URL with a set image URL shows just the image,
        // loaded with default_image as placeholder.
        if (product.formatReviewVideoUrl.isEmpty()) {
            reviewVideoView.visibility = View.GONE

            if (product.formatReviewImageUrl.isEmpty()) {
                reviewImage.visibility = View.GONE
            } else {
                reviewImage.visibility = View.VISIBLE
                reviewImage.loadImageFromUrl(product.formatReviewImageUrl, R.drawable.default_image)
            }

        } else {
            reviewImage.visibility = View.GONE

            reviewVideoView.visibility = View.VISIBLE
            UtilMethods.displayVideoImage(product.formatReviewVideoUrl, reviewVideoPlayerImage)
        }

        // Same precedence for the product slot: video first, then image, then neither.
        if (product.formatProductVideoUrl.isEmpty()) {
            productVideoView.visibility = View.GONE

            if (product.formatProductImageUrl.isEmpty()) {
                productImage.visibility = View.GONE
            } else {
                productImage.visibility = View.VISIBLE
                productImage.loadImageFromUrl(product.formatProductImageUrl, R.drawable.default_image)
            }

        } else {
            productImage.visibility = View.GONE

            productVideoView.visibility = View.VISIBLE
            UtilMethods.displayVideoImage(product.formatProductVideoUrl, productVideoPlayerImage)
        }
    }
}
