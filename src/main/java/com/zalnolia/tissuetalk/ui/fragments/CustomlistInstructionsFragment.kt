/*
 * Fragment showing a fixed instructions screen for custom lists. newInstance stores the caller's
 * bundle as arguments; onCreateView inflates the layout and caches the title view, which
 * onViewCreated fills after showing the back button, reporting the analytics screen name and
 * setting the action bar title.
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

class CustomlistInstructionsFragment : Fragment() {

    /**
     * Set in onCreateView; reading it earlier throws an uninitialized-property exception.
     */
    private lateinit var titleTextView : TextView

    companion object {
        fun newInstance(bundle : Bundle) = CustomlistInstructionsFragment().apply {
            arguments = bundle
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        val view = inflater.inflate(R.layout.fragment_customlist_instructions, container, false)
        titleTextView = view.findViewById(R.id.title)
        return view
    }

    /**
     * Assumes the host is a BaseActivity with a non-null drawer; otherwise the cast or !! throws.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as BaseActivity).drawer!!.showBackButton(true)
        (requireActivity() as BaseActivity).setCurrentScreenEventForAnalytics(getString(R.string.actionbar_customlist_instructions_text))
        (activity as BaseActivity).supportActionBar?.title = getString(R.string.actionbar_customlist_instructions_text)

        titleTextView.text = getString(R.string.customlist_instructions_title)
    }
}
