/*
 * Shows a pull-to-refresh list of questions fetched through QuestionViewModel, and passes item
 * taps to the host activity. A fetch runs on the first view creation and again on each swipe
 * refresh while online. Query options come from the "intent_options" argument, or are an empty map
 * if it is absent. An observer on the view model's list stops the spinner and hides the loading
 * indicator, then either installs a new QuestionAdapter or shows an error dialog. The host must
 * implement Callbacks and be a BaseActivity with a non-null drawer.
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
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.ApiPayload.Status
import com.zalnolia.tissuetalk.data.Question
import com.zalnolia.tissuetalk.ui.activities.BaseActivity
import com.zalnolia.tissuetalk.utilities.UtilMethods
import com.zalnolia.tissuetalk.utilities.displayErrorMessage
import com.zalnolia.tissuetalk.utilities.getQueryOptions
import com.zalnolia.tissuetalk.utilities.loadImageFromUrl
import com.zalnolia.tissuetalk.viewmodels.QuestionViewModel
import retrofit2.HttpException
import com.zalnolia.tissuetalk.utilities.Constants

class QuestionListFragment : Fragment() {
    /**
     * The provider is scoped to this fragment, so the view model and its fetched list outlive a
     * single view of the fragment.
     */
    private val questionViewModel:QuestionViewModel by lazy{
        ViewModelProvider(this).get(QuestionViewModel::class.java)
    }
    interface Callbacks {
        fun onItemSelected(item: Question)
    }
    /**
     * This flag lives on the fragment instance, not the view, so a recreated view does not fetch
     * again and relies on the observer to show the data already held.
     */
    private var firstQuery:Boolean = true
    private var callbacks:Callbacks? = null
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView

    private fun makeAPICall(){
        // The null check is needed because requireArguments throws when no arguments are set.
        if(arguments != null && requireArguments().containsKey("intent_options")) {
            val inputBundle = requireArguments()
            val queryOptions = inputBundle.getQueryOptions()
            questionViewModel.fetchQuestions(queryOptions)
        }else{
            // An empty map means the fetch is made with no query options.
            questionViewModel.fetchQuestions(LinkedHashMap<String,String>())
        }
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host activity does not implement Callbacks.
        callbacks = context as Callbacks
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the reference makes taps after detach do nothing, because onClick uses a safe
        // call.
        callbacks = null
    }



    override fun onStart() {
        super.onStart()
        // Offline, the spinner is stopped right here, because no payload will arrive to stop it.
        swipeRefreshLayout.setOnRefreshListener {
            val activity = requireContext()
            if (!UtilMethods.isConnectedToInternet(activity)) {
                val message = getString(R.string.error_no_connection)
                UtilMethods.showLongToast(activity, message)
                swipeRefreshLayout.isRefreshing = false
            } else {
               makeAPICall()

            }
        }
    }



    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle:Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_base_list,group,false)
        swipeRefreshLayout=view.findViewById(R.id.swipeContainer)
        recyclerView = view.findViewById(R.id.recycler_view)
        // Without a layout manager the RecyclerView shows no items.
        recyclerView.layoutManager = LinearLayoutManager(context)
        return view
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // The double bang throws NullPointerException if the activity's drawer is null.
        val drawer = (activity as BaseActivity).drawer!!; drawer.showBackButton(true)
        // The "intent_content_type" argument picks the title; for any type other than the two
        // below, the title stays an empty string.
        val ID = requireArguments().getInt("intent_content_type")
        var title = ""
        when(ID){
            Constants.TYPE_TOPIC_LIST -> {
                // A missing "intent_title" gives an empty title rather than null.
                title = requireArguments().getString("intent_title").orEmpty() }
            Constants.TYPE_MEMBER_LIST ->{title = getString(R.string.actionbar_mem_questions_text)}
        }

        (requireActivity() as BaseActivity).setCurrentScreenEventForAnalytics(title)
        val ab = (activity as BaseActivity).supportActionBar
        ab?.title = title

        if (firstQuery){
            firstQuery = false
            val context = requireContext()
            UtilMethods.showLoading(context)
            makeAPICall()
        }
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so
        // recreating the view does not stack duplicate observers.
        questionViewModel.questionListLiveData.observe(
            viewLifecycleOwner,
            Observer { payload ->

                if (swipeRefreshLayout.isRefreshing) {
                   swipeRefreshLayout.isRefreshing = false
                }
                if (payload.status === Status.LOADING) {
                    println("Data is loading...")
                } else if (payload.status === Status.ERROR) {
                    UtilMethods.hideLoading()

                    var title: String = ""
                    var message: String = ""
                    // Only HTTP failures log their status code and message. Any other exception
                    // goes to the else branch, where a null exception throws at the double bang.
                    if(payload.exception is HttpException){
                        payload.exception.printStackTrace()
                        val code = payload.exception.code()
                        val errorMessage = payload.exception.message()
                        UtilMethods.printLogInfo("QuestionListFragment","Fetched Failed: $code " + " " + (errorMessage ?: "") +" ")
                        title = getString(R.string.error_title)
                        message = getString(R.string.content_get_error)
                    }else{
                        payload.exception!!.printStackTrace()
                        title = getString(R.string.unexpected_error_title)
                        message = getString(R.string.content_get_error)
                    }
                    requireActivity().displayErrorMessage(title, message)
                } else if (payload.status === Status.SUCCESS) {
                    UtilMethods.hideLoading()
                    // Null data counts as an empty list. An empty result leaves the previous
                    // adapter in place and only shows the no-content dialog.
                    val postList: List<Question> = payload.data ?: emptyList()
                    if(postList.isNotEmpty()){
                        recyclerView.adapter = QuestionAdapter(postList)
                    }else{
                        //No post list available
                        val title = getString(R.string.no_content_title)
                        val message = getString(R.string.no_question_list_text)
                        requireActivity().displayErrorMessage(title, message)
                    }
                }
            })
    }

    companion object {
        /**
         * The bundle becomes the fragment's arguments, and onViewCreated requires it to hold
         * "intent_content_type".
         */
        fun newInstance(bundle: Bundle): QuestionListFragment {
            val fragment = QuestionListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
    /**
     * The holder is an inner class so that its click handler can reach the fragment's callbacks
     * field.
     */
    private inner class QuestionHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        private val questionTextView: TextView = itemView.findViewById(R.id.title)
        private val answerTextView: TextView = itemView.findViewById(R.id.descr)
        private val itemImage: ImageView = itemView.findViewById(R.id.image)
        /**
         * bind sets this before the row is shown, so a click always finds a question.
         */
        private lateinit var question: Question

        init {
            itemView.setOnClickListener(this)
        }
        fun bind(myQuestion:Question){
            question = myQuestion
            questionTextView.text = question.question
            answerTextView.text = question.answer
            val imageUrl = question.formatImageUrl
            itemImage.loadImageFromUrl(imageUrl, R.drawable.default_image)
        }
        override fun onClick(p0: View?) {
            callbacks?.onItemSelected(question)
        }
    }

    private inner class QuestionAdapter(var questions:List<Question>):
        RecyclerView.Adapter<QuestionHolder>(){
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int): QuestionHolder {
            // The fragment's own layoutInflater inflates each row, with parent given only for
            // layout params.
            val view = layoutInflater.inflate(R.layout.list_item_three,parent,false)
            return QuestionHolder(view)

        }

        override fun getItemCount(): Int = questions.size

        /**
         * Each holder is rebound to the question at its current position, which replaces the
         * question its clicks report.
         */
        override fun onBindViewHolder(holder: QuestionHolder, position: Int) {
            val question =questions[position]
            holder.bind(question)
        }
    }
}
