package com.zalnolia.tissuetalk.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.data.Summit
import com.zalnolia.tissuetalk.data.SummitSpeakerContent
import com.zalnolia.tissuetalk.ui.fragments.SummitContentFragment
import com.zalnolia.tissuetalk.ui.fragments.SummitInfoFragment
import com.zalnolia.tissuetalk.ui.fragments.SummitListFragment
import com.zalnolia.tissuetalk.ui.fragments.SummitSpeakerContentFragment
import com.zalnolia.tissuetalk.viewmodels.ContentViewModel

/**
 * Hosts the summit screens in the single fragment container: the list, then a summit's info, its
 * content (speakers) and a speaker's content, each added to the back stack.
 */
class SummitsActivity : BaseActivity(), SummitListFragment.Callbacks, SummitContentFragment.Callbacks {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFragmentVisibility()

        if (savedInstanceState == null) {
            // Missing extras become an empty bundle, which fetches the whole list.
            val fragment = SummitListFragment.newInstance(intent.extras ?: Bundle())
            supportFragmentManager
                .beginTransaction()
                .add(R.id.fragment_container, fragment)
                .commit()
        }
    }

    /**
     * The info and content screens read the summit from the activity-scoped model.
     */
    override fun onSummitSelected(summit: Summit) {
        ViewModelProvider(this).get(ContentViewModel::class.java).setContent(summit)
        showFragment(SummitInfoFragment.newInstance())
    }

    fun showSummitContent(summit: Summit) {
        ViewModelProvider(this).get(ContentViewModel::class.java).setContent(summit)
        showFragment(SummitContentFragment.newInstance())
    }

    override fun onSpeakerSelected(speaker: SummitSpeakerContent, summit: Summit) {
        val bundle = Bundle()
        bundle.putParcelable("intent_summit_speaker_content", speaker)
        bundle.putParcelable("intent_summit", summit)
        showFragment(SummitSpeakerContentFragment.newInstance(bundle))
    }

    private fun showFragment(fragment: Fragment) {
        // Added to the back stack so Back returns to the previous summit screen.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment)
            .addToBackStack(null)
            .commit()
    }

    companion object {
        fun newIntent(context: Context): Intent =
            Intent(context, SummitsActivity::class.java)
    }
}
