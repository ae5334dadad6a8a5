/*
 * Shows a screen whose title text is a fixed string resource. newInstance attaches a
 * caller-supplied Bundle as the fragment's arguments. When the view is created, the back button is
 * shown, the screen is reported for analytics, and the action bar gets its title.
 */
package com.zalnolia.tissuetalk.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.ui.activities.BaseActivity

class ActionlistInstructionsFragment : Fragment() {

    private lateinit var titleTextView: TextView

    companion object {
        /**
         * The Bundle is stored as arguments, so the system keeps it when it recreates the
         * fragment.
         */
        fun newInstance(bundle: Bundle) : ActionlistInstructionsFragment {
            val fragment = ActionlistInstructionsFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view =  inflater.inflate(R.layout.fragment_actionlist_instructions, container, false)
        titleTextView = view.findViewById(R.id.title)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as BaseActivity).getDrawer()!!.showBackButton(true)
        (requireActivity() as BaseActivity).setCurrentScreenEventForAnalytics(getString(R.string.actionbar_actionlist_instructions_text))
        val actionBar = (activity as BaseActivity).supportActionBar
        actionBar?.setTitle(getString(R.string.actionbar_actionlist_instructions_text))
        titleTextView.text = getString(R.string.actionlist_instructions_title)
    }
}
