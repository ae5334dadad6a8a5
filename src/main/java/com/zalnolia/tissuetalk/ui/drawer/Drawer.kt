/*
 * Builds and runs the navigation drawer for a BaseActivity: the constructor wires a DrawerLayout
 * toggle to the activity's toolbar and bolds the menu titles, and item taps start the matching
 * activity and close the drawer. updateDrawer reads UserPreferences to show or hide the profile
 * header and menu items by login status and feature flags, and to rename items. showBackButton
 * swaps the toolbar's hamburger for a back or exit icon and locks the drawer, and it restores both
 * when called with false. isInLoginState reports the header visibility that the last updateDrawer
 * call set.
 */
package com.zalnolia.tissuetalk.ui.drawer

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.ui.activities.AboutActivity
import com.zalnolia.tissuetalk.ui.activities.AccountActivity
import com.zalnolia.tissuetalk.ui.activities.ActionlistsActivity
import com.zalnolia.tissuetalk.ui.activities.BaseActivity
import com.zalnolia.tissuetalk.ui.activities.CoursesActivity
import com.zalnolia.tissuetalk.ui.activities.DirectoriesActivity
import com.zalnolia.tissuetalk.ui.activities.EventsActivity
import com.zalnolia.tissuetalk.ui.activities.GalleriesActivity
import com.zalnolia.tissuetalk.ui.activities.JournalEntriesActivity
import com.zalnolia.tissuetalk.ui.activities.MemberContentActivity
import com.zalnolia.tissuetalk.ui.activities.PodcastsActivity
import com.zalnolia.tissuetalk.ui.activities.ProfileActivity
import com.zalnolia.tissuetalk.ui.activities.RegisterActivity
import com.zalnolia.tissuetalk.ui.activities.ResourceActivity
import com.zalnolia.tissuetalk.ui.activities.SummitsActivity
import com.zalnolia.tissuetalk.ui.activities.TipsActivity
import com.zalnolia.tissuetalk.ui.activities.TopicsActivity
import com.zalnolia.tissuetalk.ui.activities.TrackNowActivity
import com.zalnolia.tissuetalk.ui.activities.UnlockAppsActivity
import com.zalnolia.tissuetalk.ui.activities.VideoClipsActivity
import com.zalnolia.tissuetalk.ui.activities.VirtualEventsActivity
import com.zalnolia.tissuetalk.utilities.AppType
import com.zalnolia.tissuetalk.utilities.UserPreferences
import com.zalnolia.tissuetalk.utilities.getScaledBitmap
import com.google.android.material.navigation.NavigationView
import com.zalnolia.tissuetalk.utilities.Constants

/**
 * Navigation drawer handling for an activity
 */
class Drawer(activity: BaseActivity): NavigationView.OnNavigationItemSelectedListener {

    /**
     * Host activity used for view lookups, starting activities and forwarding toolbar back
     * presses.
     */
    private val activity: BaseActivity
    /**
     * Tracks whether showBackButton has already installed the toolbar click listener, so repeated
     * calls with showBack true register it only once.
     */
    private var toolBarNavigationListenerIsRegistered = false
    /**
     * Set in init and then used with !! everywhere, so it is non-null for the object's whole life.
     */
    private var toggle : ActionBarDrawerToggle?=null
    /**
     * Looked up by R.id.drawer_layout in init; every method that opens, closes or locks the drawer
     * goes through this reference.
     */
    private var drawerLayout : DrawerLayout?= null

    init{
        this.activity = activity
        drawerLayout = activity.findViewById(R.id.drawer_layout)
        // The toggle ties the drawer to the activity's toolbar and uses the open and close strings
        // as accessibility descriptions.
        toggle = ActionBarDrawerToggle(this.activity, drawerLayout, activity.getToolBar(), R.string.open, R.string.close)
        // The toggle is registered as a drawer listener before syncState, so its indicator follows
        // later open and close events and is also synced to the drawer's state now.
        drawerLayout!!.addDrawerListener(toggle!!)
        toggle!!.syncState()
        val navigationView = activity.findViewById<NavigationView>(R.id.nav_view)
        navigationView.setNavigationItemSelectedListener(this)
        val navmenu = navigationView.menu
        // The loop starts at index 1, so the item at index 0 keeps its title as inflated and every
        // later item gets a bold title.
        for (i in 1 until navigationView.menu.size()) {
            val mi = navmenu.getItem(i)
            mi.title = formatTitle(mi.title.toString())
        }
    }

    /**
     * Wraps the whole string in one bold StyleSpan; an empty title gives a zero-length span and an
     * empty result.
     */
    private fun formatTitle(title: String): SpannableString {
        val s = SpannableString(title)
        s.setSpan(StyleSpan(Typeface.BOLD), 0, s.length, 0)
        return s
    }

    /**
     * Closes only the drawer anchored at the start edge, which is the one the toggle controls.
     */
    fun close() {
        drawerLayout!!.closeDrawer(GravityCompat.START)
    }

    /**
     * Login state comes from the UI, not from preferences: updateDrawer makes header 0 VISIBLE
     * when logged in and GONE otherwise. The answer is therefore only as current as the last
     * updateDrawer call.
     */
    fun isInLoginState(): Boolean {
        val navigationView = activity.findViewById<NavigationView>(R.id.nav_view)
        val headerView = navigationView.getHeaderView(0)

        return headerView.visibility == View.VISIBLE
    }

    /**
     * Checks the start-edge drawer, matching close().
     */
    fun isOpen(): Boolean {
        return  drawerLayout!!.isDrawerOpen(GravityCompat.START)
    }

    /**
     * Maps the tapped item id to an Intent, starts it and closes the drawer. Several branches add
     * an "intent_content_type" extra or an "intent_options" bundle that the target activity reads.
     * Returning false tells NavigationView not to show the item as selected.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Handle navigation view item clicks here.
        var intent:Intent? = null
        // One shared options bundle; only the branches that need extra options fill it and attach
        // it.
        val targetAppOptionBundle = Bundle()

        when (item.itemId){
            R.id.nav_about-> {
                intent = AboutActivity.newIntent(activity)
            }

            R.id.nav_about_us->{
                // The "app_profile" option is what sets this entry apart from an ordinary
                // ProfileActivity launch.
                intent = ProfileActivity.Companion.newIntent(activity)
                targetAppOptionBundle.putString("app_profile", "true")
                intent.putExtra("intent_options", targetAppOptionBundle)
            }

            R.id.nav_actionlists->{
                intent = ActionlistsActivity.newIntent(activity)
            }

            R.id.nav_clips->{

                intent = VideoClipsActivity.Companion.newIntent(activity)
                // Content type 0 plus the "actionclip" option are the extras this branch hands to
                // VideoClipsActivity.
                intent.putExtra("intent_content_type", 0)
                targetAppOptionBundle.putString("actionclip", "true")
                intent.putExtra("intent_options", targetAppOptionBundle)
            }

            R.id.nav_courses->{
                intent = CoursesActivity.newIntent(activity)
                // Tells CoursesActivity to open at the category level, using
                // Constants.TYPE_COURSES_CATEGORY.
                intent.putExtra("intent_courses_type", Constants.TYPE_COURSES_CATEGORY)
            }

            R.id.nav_directories->{
                intent = DirectoriesActivity.Companion.newIntent(activity)
            }

            R.id.nav_events->{
                // Adds an empty Bundle of extras, so EventsActivity starts with no extra values
                // from this menu.
                intent = EventsActivity.newIntent(activity)
                            .putExtras(Bundle())
            }

            R.id.nav_galleries->{

                intent = GalleriesActivity.Companion.newIntent(activity)
                intent.putExtra("intent_content_type", 0)
            }

            R.id.nav_journal_entries->{
                intent = JournalEntriesActivity.Companion.newIntent(activity)
            }

            R.id.nav_member_content->{
                intent = MemberContentActivity.Companion.newIntent(activity)
            }

            R.id.nav_offers->{
                intent = ResourceActivity.Companion.newIntent(activity)
                // The offers entry reuses ResourceActivity with the featured content type and a
                // "featured" option, not a dedicated activity.
                intent.putExtra("intent_content_type", Constants.TYPE_FEATURED)
                targetAppOptionBundle.putString("featured", "true")
                intent.putExtra("intent_options", targetAppOptionBundle)
            }

            R.id.nav_podcasts->{
                intent = PodcastsActivity.Companion.newIntent(activity)
                intent.putExtra("intent_content_type",0)
            }

            R.id.nav_register ->{
                intent = RegisterActivity.Companion.newIntent(activity)
            }

            R.id.nav_summits->{
                intent = SummitsActivity.newIntent(activity)
            }

            R.id.nav_switch->{
                intent = UnlockAppsActivity.newIntent(activity)
            }

            R.id.nav_tips->{
                intent = TipsActivity.newIntent(activity)
                intent.putExtra("intent_content_type", 0)
            }

            R.id.nav_topics->{
                intent = TopicsActivity.newIntent(activity)
                // The "listing" option is sent as the string "false", not a Boolean, so the
                // receiver has to compare strings.
                targetAppOptionBundle.putString("listing", "false")
                intent.putExtra("intent_options", targetAppOptionBundle)
            }

            R.id.nav_track->{
                intent = TrackNowActivity.Companion.newIntent(activity)
            }

            R.id.nav_virtual_events->{
                intent = VirtualEventsActivity.Companion.newIntent(activity)
            }
        }

        // The activity is started first and the drawer is closed afterwards, so the drawer does
        // not stay open behind the new screen.
        activity.startActivity(intent)
        close()

        return false
    }

    /**
     * With showBack true, the indicator becomes the exit or back icon depending on exit, and the
     * drawer is locked closed so it cannot be swiped open. With showBack false, the hamburger
     * returns, the drawer unlocks and the toolbar listener is cleared. Example:
     * showBackButton(true, true) shows ic_menu_exit, and a toolbar tap calls
     * activity.backPressed().
     */
    fun showBackButton(showBack: Boolean, exit: Boolean = false){
        if(showBack){
            toggle!!.setHomeAsUpIndicator(if(exit)R.drawable.ic_menu_exit else R.drawable.ic_menu_back)
            // The drawer indicator has to be disabled for the toolbar navigation click listener to
            // receive taps instead of the toggle opening the drawer.
            toggle!!.setDrawerIndicatorEnabled(false);
            drawerLayout!!.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            // Toolbar navigation click goes back instead of opening the drawer
            if(!toolBarNavigationListenerIsRegistered){
                toggle!!.setToolbarNavigationClickListener{
                    activity.backPressed()
                }
                toolBarNavigationListenerIsRegistered = true;
            }
        }else{
            toggle!!.setDrawerIndicatorEnabled(true)
            drawerLayout!!.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
            // Clearing the listener and the flag together lets the next showBackButton(true) call
            // register the listener again.
            toggle!!.setToolbarNavigationClickListener(null)
            toolBarNavigationListenerIsRegistered = false
        }
    }

    /**
     * Re-reads preferences and rewrites the header and menu, so it must be called again whenever
     * login state or feature settings change. isInLoginState depends on it.
     */
    fun updateDrawer(){
        val navigationView = activity.findViewById<NavigationView>(R.id.nav_view)
        val navmenu = navigationView.getMenu()
        val headerView = navigationView.getHeaderView(0)

        val preferences = UserPreferences
        val userIsLoggedIn = preferences.loginStatus()

        // When logged in, the header is shown and filled, Register is hidden and member content is
        // shown; when logged out, the reverse applies.
        if(userIsLoggedIn){
            headerView.visibility = View.VISIBLE
            navmenu.findItem(R.id.nav_register).isVisible = false
            navmenu.findItem(R.id.nav_member_content).isVisible = true

            val profileNameTextView = headerView.findViewById<TextView>(R.id.profile_name)
            profileNameTextView.text = preferences.getPreference("namefield_key")

            val profileEmailTextView = headerView.findViewById<TextView>(R.id.profile_email)
            profileEmailTextView.text = preferences.getPreference("username_key")

            val profileImageImageView = headerView.findViewById<ImageView>(R.id.profile_image)
            val profileImage = preferences.getPreference("profile_image_key")
            // An empty stored image value falls back to the bundled default_profile drawable; any
            // other value goes through getScaledBitmap with the activity.
            if (profileImage.length == 0){
                profileImageImageView.setImageResource(R.drawable.default_profile)
            }else{
                profileImageImageView.setImageBitmap(getScaledBitmap(profileImage, activity))
            }

            // The listener is set again on each logged-in update and replaces the previous one.
            // Tapping the header opens AccountActivity and closes the drawer.
            headerView.setOnClickListener{
                activity.startActivity(AccountActivity.newIntent(activity))
                close()
            }

        }else{
            navmenu.findItem(R.id.nav_register).isVisible = true
            navmenu.findItem(R.id.nav_member_content).isVisible = false
            headerView.visibility = View.GONE
        }

        // Each feature block below follows the same rule: the activation flag alone decides
        // visibility, and a non-empty stored name replaces the title in bold. Example: with
        // summit_activation_key true and summit_name_key "Meetups", the Summits item is shown as
        // bold "Meetups". With an empty name it is shown under its current title, and with the
        // flag false it is hidden whatever the name.
        if(preferences.getBooleanPreference("actionlist_activation_key")==true){
            if(preferences.getPreference("actionlist_name_key").length>0)
                navmenu.findItem(R.id.nav_actionlists).setTitle(formatTitle(preferences.getPreference("actionlist_name_key")))
            navmenu.findItem(R.id.nav_actionlists).isVisible = true
        }else{
            navmenu.findItem(R.id.nav_actionlists).isVisible = false
        }

        if(preferences.getBooleanPreference("directory_activation_key")==true){
            if(preferences.getPreference("directory_name_key").length>0)
                navmenu.findItem(R.id.nav_directories).setTitle(formatTitle(preferences.getPreference("directory_name_key")))
            navmenu.findItem(R.id.nav_directories).isVisible = true
        }else{
            navmenu.findItem(R.id.nav_directories).isVisible = false
        }

        if(preferences.getBooleanPreference("virtual_event_activation_key")==true){
            if(preferences.getPreference("virtual_event_name_key").length>0)
                navmenu.findItem(R.id.nav_virtual_events).setTitle(formatTitle(preferences.getPreference("virtual_event_name_key")))
            navmenu.findItem(R.id.nav_virtual_events).isVisible = true
        }else{
            navmenu.findItem(R.id.nav_virtual_events).isVisible = false
        }

        if(preferences.getBooleanPreference("summit_activation_key")==true){
            if(preferences.getPreference("summit_name_key").length>0)
                navmenu.findItem(R.id.nav_summits).setTitle(formatTitle(preferences.getPreference("summit_name_key")))
            navmenu.findItem(R.id.nav_summits).isVisible = true
        }else{
            navmenu.findItem(R.id.nav_summits).isVisible = false
        }

        if(preferences.getBooleanPreference("course_activation_key")==true){
            if(preferences.getPreference("course_name_key").length>0)
                navmenu.findItem(R.id.nav_courses).setTitle(formatTitle(preferences.getPreference("course_name_key")))
            navmenu.findItem(R.id.nav_courses).isVisible = true
        }else{
            navmenu.findItem(R.id.nav_courses).isVisible = false
        }

        if(preferences.getBooleanPreference("tip_activation_key")==true){
            if(preferences.getPreference("tip_name_key").length>0)
                navmenu.findItem(R.id.nav_tips).setTitle(formatTitle(preferences.getPreference("tip_name_key")))
            navmenu.findItem(R.id.nav_tips).isVisible = true
        }else{
            navmenu.findItem(R.id.nav_tips).isVisible = false
        }

        if(preferences.getBooleanPreference("clip_activation_key")==true){
            if(preferences.getPreference("clip_name_key").length>0)
                navmenu.findItem(R.id.nav_clips).setTitle(formatTitle(preferences.getPreference("clip_name_key")))
            navmenu.findItem(R.id.nav_clips).isVisible = true
        }else{
            navmenu.findItem(R.id.nav_clips).isVisible = false
        }

        if(preferences.getBooleanPreference("gallery_activation_key")==true){
            if(preferences.getPreference("gallery_name_key").length>0)
                navmenu.findItem(R.id.nav_galleries).setTitle(formatTitle(preferences.getPreference("gallery_name_key")))
            navmenu.findItem(R.id.nav_galleries).isVisible = true
        }else{
            navmenu.findItem(R.id.nav_galleries).isVisible = false
        }

        if(preferences.getBooleanPreference("offer_activation_key")==true){
            if(preferences.getPreference("offer_name_key").length>0)
                navmenu.findItem(R.id.nav_offers).setTitle(formatTitle(preferences.getPreference("offer_name_key")))
            navmenu.findItem(R.id.nav_offers).isVisible = true
        }else{
            navmenu.findItem(R.id.nav_offers).isVisible = false
        }

        if(preferences.getBooleanPreference("event_activation_key")==true){
            if(preferences.getPreference("event_name_key").length>0)
                navmenu.findItem(R.id.nav_events).setTitle(formatTitle(preferences.getPreference("event_name_key")))
            navmenu.findItem(R.id.nav_events).isVisible = true
        }else{
            navmenu.findItem(R.id.nav_events).isVisible = false
        }

        if(preferences.getBooleanPreference("topic_activation_key")==true){
            if(preferences.getPreference("topic_name_key").length>0)
                navmenu.findItem(R.id.nav_topics).setTitle(formatTitle(preferences.getPreference("topic_name_key")))
            navmenu.findItem(R.id.nav_topics).isVisible = true
        }else{
            navmenu.findItem(R.id.nav_topics).isVisible = false
        }

        if(preferences.getBooleanPreference("podcast_activation_key")==true){
            if(preferences.getPreference("podcast_name_key").length>0)
                navmenu.findItem(R.id.nav_podcasts).setTitle(formatTitle(preferences.getPreference("podcast_name_key")))
            navmenu.findItem(R.id.nav_podcasts).isVisible = true
        }else{
            navmenu.findItem(R.id.nav_podcasts).isVisible = false
        }

        // Journal entries and tracking have no activation flag, so updateDrawer never changes
        // their visibility; it only renames them when a name is stored.
        if(preferences.getPreference("journal_entry_name_key").length>0)
            navmenu.findItem(R.id.nav_journal_entries).setTitle(formatTitle(preferences.getPreference("journal_entry_name_key")))

        if(preferences.getPreference("track_name_key").length>0)
            navmenu.findItem(R.id.nav_track).setTitle(formatTitle(preferences.getPreference("track_name_key")))

        // The switch item appears only when the app is built as a switcher app and the
        // "switch_app" preference is true; otherwise it is hidden.
        if(AppType.ISGOSWITCHERAPP == true)
            navmenu.findItem(R.id.nav_switch).isVisible = (preferences.getBooleanPreference("switch_app"))
        else
            navmenu.findItem(R.id.nav_switch).isVisible = false
    }

}
