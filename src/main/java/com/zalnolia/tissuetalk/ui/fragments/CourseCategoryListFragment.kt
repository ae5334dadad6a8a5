/*
 * Shows course categories fetched through CourseCategoryViewModel in a vertical RecyclerView and
 * reports a tapped category to the hosting activity through Callbacks. onCreateView inflates the
 * layout, onViewCreated sets up the toolbar, shows a loading indicator and starts observing
 * categoryLiveData, and the observer either installs a new CategoryAdapter or shows an error
 * dialog. In this code a fetch is started only from the swipe-to-refresh listener set in onStart,
 * which passes query options from the arguments when the "intent_options" key is present.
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
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.CourseCategory
import com.zalnolia.tissuetalk.ui.activities.BaseActivity
import com.zalnolia.tissuetalk.utilities.UtilMethods
import com.zalnolia.tissuetalk.utilities.displayErrorMessage
import com.zalnolia.tissuetalk.utilities.getQueryOptions
import com.zalnolia.tissuetalk.utilities.loadImageFromUrl
import com.zalnolia.tissuetalk.viewmodels.CourseCategoryViewModel
import retrofit2.HttpException

/**
 * Fragment displaying a list of all Course Categories
 */
class CourseCategoryListFragment : Fragment() {

  /**
   * ViewModelProvider(this) scopes the view model to this fragment, so its LiveData outlives a
   * recreated view.
   */
  private val categoryListViewModel: CourseCategoryViewModel by lazy {
    ViewModelProvider(this).get(CourseCategoryViewModel::class.java)
  }

  /**
   * The host activity must implement this, because onAttach casts its context to it.
   */
  interface Callbacks {
    fun onCategorySelected(category: CourseCategory)
  }

  private lateinit var recyclerView: RecyclerView
  private lateinit var swipeRefreshLayout: SwipeRefreshLayout
  /**
   * Null while detached, so the safe call in onClick then does nothing.
   */
  private var callbacks: Callbacks? = null

  companion object {
    fun newInstance(): CourseCategoryListFragment {
      return CourseCategoryListFragment()
    }
  }

  /**
   * Inner so that onClick can reach the fragment's callbacks field.
   */
  private inner class CategoryHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {

    private val categoryTextView: TextView = itemView.findViewById(R.id.category)
    private val subcategoryTextView: TextView = itemView.findViewById(R.id.sub_category)
    private val itemImage: ImageView = itemView.findViewById(R.id.image)
    /**
     * Set by bind before the row is shown, so onClick always reports the category currently
     * displayed in this recycled holder.
     */
    private lateinit var category: CourseCategory

    init {
      itemView.setOnClickListener(this)
    }

    fun bind(category: CourseCategory) {
      this.category = category
      categoryTextView.text = category.name
      subcategoryTextView.text = category.sub_line
      itemImage.loadImageFromUrl(category.formatImageUrl, R.drawable.default_image)
    }

    override fun onClick(v: View?) {
      callbacks?.onCategorySelected(category)
    }

  }

  private inner class CategoryAdapter(var categories: List<CourseCategory>) : RecyclerView.Adapter<CategoryHolder>() {

    override fun getItemCount() = categories.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryHolder {
      // attachToRoot is false because the RecyclerView attaches the row itself.
      val view = layoutInflater.inflate(R.layout.list_item_category, parent, false)
      return CategoryHolder(view)
    }

    override fun onBindViewHolder(holder: CategoryHolder, position: Int) {
      holder.bind(categories[position])
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Throws ClassCastException if the host does not implement Callbacks.
    callbacks = context as Callbacks
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val view = inflater.inflate(R.layout.fragment_base_list, container, false)
    swipeRefreshLayout = view.findViewById(R.id.swipeContainer) as SwipeRefreshLayout
    recyclerView = view.findViewById(R.id.recycler_view) as RecyclerView
    recyclerView.layoutManager = LinearLayoutManager(context)
    return view
  }

  override fun onDetach() {
    super.onDetach()
    // Dropping the reference stops the fragment from holding the activity after detach.
    callbacks = null
  }

  override fun onStart() {
    super.onStart()

    // When offline the spinner is stopped here, since no fetch runs and no observer emission will
    // arrive to clear it.
    swipeRefreshLayout.setOnRefreshListener {
      if (!UtilMethods.isConnectedToInternet(requireContext())) {
        UtilMethods.showLongToast(requireContext(), getString(R.string.error_no_connection))
        swipeRefreshLayout.isRefreshing = false
      } else {
        makeAPICall()
      }
    }
  }

  private fun makeAPICall() {
    // Checks arguments for null first because requireArguments throws when there are none; an
    // empty map means fetching with no query options.
    if (arguments != null && requireArguments().containsKey("intent_options"))
      categoryListViewModel.fetchCategories(requireArguments().getQueryOptions())
    else
      categoryListViewModel.fetchCategories(LinkedHashMap())
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    (requireActivity() as BaseActivity).setCurrentScreenEventForAnalytics(getString(R.string.actionbar_course_categories_text))

    //Show back button and Title on Toolbar
    (getActivity() as BaseActivity).drawer!!.showBackButton(true)
    (getActivity() as BaseActivity).supportActionBar?.title = getString(R.string.actionbar_course_categories_text)

    //Show the loading indicator and observe the fetched categories
    UtilMethods.showLoading(requireContext())
    // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
    // recreated view does not add a second observer.
    categoryListViewModel.categoryLiveData.observe(viewLifecycleOwner, { payload ->
      if (swipeRefreshLayout.isRefreshing){
        swipeRefreshLayout.isRefreshing = false
      }
      // LOADING leaves the loading indicator shown by onViewCreated in place.
      if (payload.status == ApiPayload.Status.LOADING) {
        println("Data is loading...")
      } else if (payload.status === ApiPayload.Status.ERROR) {
        UtilMethods.hideLoading()
        // The is check smart-casts the exception, so code() and message() are available for the
        // log line.
        if (payload.exception is HttpException) {
          val ex = payload.exception
          ex.printStackTrace()

          UtilMethods.printLogInfo("CourseCategoryListFragment","Fetched Failed: ${ex.code()}  ${ex.message() ?: ""} ")
          requireActivity().displayErrorMessage(getString(R.string.error_title), getString(R.string.content_get_error))
        } else {
          payload.exception!!.printStackTrace()
          requireActivity().displayErrorMessage(getString(R.string.unexpected_error_title), getString(R.string.content_get_error))
        }
      } else if (payload.status === ApiPayload.Status.SUCCESS) {
        UtilMethods.hideLoading()

        // SUCCESS is assumed to carry non-null data; each emission replaces the adapter, so a
        // refresh swaps in the whole new list.
        if (!payload.data!!.isEmpty()) {
          recyclerView.adapter = CategoryAdapter(payload.data)
        } else {
          requireActivity().displayErrorMessage(getString(R.string.no_content_title), getString(R.string.no_course_categories_list_text))
        }
      }
    })

  }

}
