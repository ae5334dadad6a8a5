/*
 * Tests courses end to end against the stub server. It reaches courses from the drawer, a pushed
 * intent, or a course passed straight to CourseHomeActivity, and walks lessons, journal answers,
 * completion and module navigation. Writes are checked by reading back through APIService or the
 * view model. Private helpers find the screen's list inside fragment_container, lay it out so that
 * rows are bound, and read texts by view id. Most helpers idle the main looper first, so each
 * assertion sees the screen after pending work has run.
 */
package com.zalnolia.tissuetalk.jobs

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.StubApi
import com.zalnolia.tissuetalk.api.APIService
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.idleUntil
import com.zalnolia.tissuetalk.ui.activities.BrowserActivity
import com.zalnolia.tissuetalk.ui.activities.CourseHomeActivity
import com.zalnolia.tissuetalk.ui.activities.CourseLessonNavigationActivity
import com.zalnolia.tissuetalk.ui.activities.CoursesActivity
import com.zalnolia.tissuetalk.ui.activities.MainActivity
import com.zalnolia.tissuetalk.utilities.UserPreferences
import com.zalnolia.tissuetalk.viewmodels.CourseLessonListViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowToast

/** J22: courses, from the drawer or a push / unlock, to the lessons, their journal answers and completion. */
@RunWith(RobolectricTestRunner::class)
class J22CoursesTest {
    /**
     * Lazy, so the service is built only when a test first uses it, after setUp has started the
     * stub server.
     */
    private val api by lazy { APIService.createCorService() }

    @Before
    fun setUp() {
        StubApi.start()
    }

    @Test
    fun drawerToLessonsJournalAndCompletionStoredByTheServer() {
        logIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.drawer!!.onNavigationItemSelected(RoboMenuItem(R.id.nav_courses))
        // started skips other launches until it reaches the CoursesActivity intent.
        val courses = start(CoursesActivity::class.java, started(main, CoursesActivity::class.java))
        assertEquals(listOf("Skin", "Sleep"), texts(courses, R.id.category))
        // The first tap on a category shows its one course; the second tap opens that course's
        // home.
        row(courses, 0).performClick()
        assertEquals(listOf("ENROLLED"), texts(courses, R.id.status))
        row(courses, 0).performClick()
        assertEquals("Skin Basics", text(courses, R.id.title))

        // Start: the server's next lesson; the journal's first save is a POST
        courses.findViewById<View>(R.id.callActionBar).performClick()
        // The wait needs both the lesson title and two section rows before the journal field is
        // used.
        idleUntil { text(courses, R.id.title) == "Why cleanse?" && rows(courses) == 2 }
        row(courses, 1).findViewById<EditText>(R.id.answer1).setText("Twice a day")
        row(courses, 1).findViewById<Button>(R.id.journalBtn).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == "Your journal was saved." }
        // Read straight from the server, so this proves the answer was stored, not just shown.
        assertEquals(listOf("Twice a day"), serverAnswers("sec-2"))

        // Complete on the last section: stored by the server
        row(courses, 1).findViewById<Button>(R.id.completeBtn).performClick()
        // Polls the server until the course's next lesson moves on to cl-2, which shows the
        // completion was stored.
        idleUntil { api.fetchCourse("course-1", mapOf()).execute().body()!!.course.nextLessonId == "cl-2" }

        // Next and previous move within the module
        courses.findViewById<View>(R.id.next_lesson_fab).performClick()
        assertEquals("Choosing a cleanser", text(courses, R.id.title))
        // The next button is disabled on the module's last lesson.
        assertFalse(courses.findViewById<View>(R.id.next_lesson_fab).isEnabled)

        // On reload the lesson shows as completed, with its answers; a second save is a PATCH
        courses.onBackPressed()
        idleUntil { text(courses, R.id.title) == "Skin Basics" }
        courses.findViewById<View>(R.id.callActionBar).performClick()
        idleUntil { text(courses, R.id.title) == "Why cleanse?" && rows(courses) == 2 }
        val complete = row(courses, 1).findViewById<Button>(R.id.completeBtn)
        // A completed lesson's button uses the button_complete drawable.
        assertEquals(R.drawable.button_complete, shadowOf(complete.background).createdFromResId)
        val answer = row(courses, 1).findViewById<EditText>(R.id.answer1)
        assertEquals("Twice a day", answer.text.toString())
        answer.setText("Once a day")
        row(courses, 1).findViewById<Button>(R.id.journalBtn).performClick()
        // Exactly one stored answer, now "Once a day", shows the entry was updated rather than
        // added.
        idleUntil { serverAnswers("sec-2") == listOf("Once a day") }
    }

    @Test
    fun navigationReturnsTheChosenLessonAndNextFollowsTheModuleOrder() {
        logIn()
        val home = courseHome("course-1")
        home.findViewById<View>(R.id.callActionBar).performClick()
        idleUntil { rows(home) > 0 }
        // Calls the lesson fragment's menu handler directly with the modules item.
        home.supportFragmentManager.findFragmentById(R.id.fragment_container)!!.onOptionsItemSelected(RoboMenuItem(R.id.menu_modules))
        // generateSequence stops at the first null, so first throws if the navigation screen was
        // never started for a result.
        val request = generateSequence { shadowOf(home).nextStartedActivityForResult }
            .first { it.intent.component?.className == CourseLessonNavigationActivity::class.java.name }
        // Started with the same intent, so the result can be delivered for that request.
        val nav = start(CourseLessonNavigationActivity::class.java, request.intent)
        assertEquals(listOf("Cleansing", "Protection"), texts(page(nav, 0), R.id.title))
        row(page(nav, 0), 1).performClick()
        assertEquals(listOf("Sunscreen", "Sun and skin age"), texts(page(nav, 1), R.id.title))
        row(page(nav, 1), 0).performClick()
        assertTrue(nav.isFinishing)
        // Hands the navigation screen's result back to the home screen, which then loads the
        // chosen lesson.
        shadowOf(home).receiveResult(request.intent, shadowOf(nav).resultCode, shadowOf(nav).resultIntent)
        idleUntil { text(home, R.id.title) == "Sunscreen" }
        // The chosen lesson is first in its module, so the previous button is disabled.
        assertFalse(home.findViewById<View>(R.id.previous_lesson_fab).isEnabled)
        home.findViewById<View>(R.id.next_lesson_fab).performClick()
        assertEquals("Sun and skin age", text(home, R.id.title))
    }

    @Test
    fun unlockedCourseHomeShowsInstructionsAndChecksItsSetup() {
        logIn()
        val home = courseHome("course-1")
        home.findViewById<View>(R.id.instructionBar).performClick()
        idleUntil { text(home, R.id.instructions) == "Do one lesson a day and answer its journal questions." }

        // No modules: the course setup dialog; a module without lessons: the no-lessons dialog
        courseHome("course-3").findViewById<View>(R.id.callActionBar).performClick()
        assertEquals("No content: The course could not be set up.", dialogText())
        val empty = courseHome("course-4")
        empty.findViewById<View>(R.id.callActionBar).performClick()
        // course-4's module has no lessons, and that dialog appears only after loading, so it is
        // waited for.
        idleUntil { dialogText() == "No content: There are no lessons." }
    }

    @Test
    fun pushedCourseNotEnrolledShowsInfoWithEnrolLinkAndFavourite() {
        // Courses type 1 with an intent_id option opens one course by id, the way a push does.
        val intent = Intent().putExtra("intent_courses_type", 1).putExtra("intent_content_type", 6)
            .putExtra("intent_options", Bundle().apply { putString("intent_id", "course-2") })
        val courses = start(CoursesActivity::class.java, intent)
        // A course the member has not joined shows its price in the status field.
        assertEquals(listOf("$29"), texts(courses, R.id.status))
        row(courses, 0).performClick()
        assertEquals("Reset your sleep in two weeks.", text(courses, R.id.descr))
        courses.findViewById<View>(R.id.callActionBar).performClick()
        val browser = started(courses, BrowserActivity::class.java)
        assertEquals("https://www.example.com/enrol/sleep", browser.data.toString())
        courses.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.menu_item_favorite, 0)
        // The toolbar favourite action records the course id in UserPreferences.
        assertTrue(UserPreferences.isFavorite("course-2"))
    }

    /** Issue 4: a write through the app's view model that the server stores and the app reads back. */
    @Test
    fun lessonCompletionWrittenThroughTheViewModelIsReadBack() {
        logIn()
        // Built directly, with no activity; await observes its LiveData forever and removes the
        // observer afterwards.
        val model = CourseLessonListViewModel()
        // Writing true and then false proves the read-back follows each write.
        for (done in listOf(true, false)) {
            await(model.completeLessonLiveData) { model.completeCourseLessons(mapOf("id" to "cl-3", "is_completed" to done.toString())) }
            val lessons = await(model.lessonLiveData) { model.fetchCourseLessons(mapOf("course_id" to "course-1")) }
            assertEquals(done, lessons.first { it.id == "cl-3" }.isCompleted)
        }
    }

    /**
     * Runs action and returns the first non-LOADING payload delivered after it. The armed flag
     * ignores any value LiveData replays when observeForever is called. The assertion fails with
     * the payload's exception text unless the status is SUCCESS.
     */
    private fun <T> await(live: LiveData<ApiPayload<T>>, action: () -> Unit): T {
        var armed = false
        var result: ApiPayload<T>? = null
        val observer = androidx.lifecycle.Observer<ApiPayload<T>> { if (armed && it.status != ApiPayload.Status.LOADING) result = it }
        live.observeForever(observer)
        armed = true
        action()
        idleUntil { result != null }
        live.removeObserver(observer)
        assertEquals(result!!.exception?.toString(), ApiPayload.Status.SUCCESS, result!!.status)
        return result!!.data!!
    }

    private fun logIn() = signIn("member@example.com", "Passw0rd!")

    /** CourseHomeActivity as the unlock confirmation opens it, with the server's course. */
    private fun courseHome(id: String): CourseHomeActivity {
        val course = api.fetchCourse(id, mapOf()).execute().body()!!.course
        val home = start(CourseHomeActivity::class.java, Intent().putExtra("intent_course", course))
        assertEquals(course.title, text(home, R.id.title))
        return home
    }

    private fun <T : Activity> start(type: Class<T>, intent: Intent): T = Robolectric.buildActivity(type, intent).setup().get()

    /** The member's stored answers to question 1 of a course-1 section. */
    private fun serverAnswers(section: String) = api.fetchCourseJournalEntries("course-1", mapOf()).execute().body()!!.entryList
        .filter { it.lessonSectionId == section }.map { it.answer1 }

    /** The next activity of this type that [a] started. */
    private fun started(a: Activity, type: Class<*>): Intent =
        generateSequence { shadowOf(a).nextStartedActivity }.first { it.component?.className == type.name }

    /** A page of the navigation screen's tabs, once shown. */
    private fun page(nav: FragmentActivity, position: Int): View {
        var view: View? = null
        idleUntil {
            nav.window.decorView.run { measure(exactly(480), exactly(800)); layout(0, 0, 480, 800) }
            view = nav.supportFragmentManager.findFragmentByTag("f$position")?.view
            view != null
        }
        return view!!
    }

    /**
     * An activity's root is its fragment_container; any other argument must already be a View, or
     * the cast throws.
     */
    private fun root(a: Any): View = if (a is Activity) a.findViewById(R.id.fragment_container) else a as View

    /** The list of the screen [a] (an activity or a view), laid out once it has rows. */
    private fun list(a: Any): RecyclerView {
        // Idles first, waits for at least one row, then uses a 480 by 4000 layout so that the rows
        // asked for are bound.
        shadowOf(Looper.getMainLooper()).idle()
        val list = root(a).findViewById<RecyclerView>(R.id.recycler_view)
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(0, 0)
        list.layout(0, 0, 480, 4000)
        return list
    }

    /**
     * Gives 0, without waiting, when the list or its adapter is missing, so it is only usable
     * inside idleUntil.
     */
    private fun rows(a: Any) = root(a).findViewById<RecyclerView>(R.id.recycler_view)?.adapter?.itemCount ?: 0

    private fun row(a: Any, position: Int): View = list(a).findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * Each row is read through row, which lays out the list again for every position.
     */
    private fun texts(a: Any, id: Int) = (0 until list(a).adapter!!.itemCount).map { row(a, it).findViewById<TextView>(id).text.toString() }

    /**
     * Gives an empty string when the view is missing, so a wait on a title simply keeps failing
     * until the view appears.
     */
    private fun text(a: Activity, id: Int): String {
        shadowOf(Looper.getMainLooper()).idle()
        return root(a).findViewById<TextView>(id)?.text?.toString() ?: ""
    }

    private fun exactly(size: Int) = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)

}
