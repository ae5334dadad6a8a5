/*
 * Drives a lesson screen through three independent channels that share one APIRepository: fetching
 * lessons, updating a lesson and saving a journal entry. Each public method sets its own
 * MutableLiveData, and the matching switchMap output passes that map to one repository method;
 * nothing is sent until the first call.
 */
package com.zalnolia.tissuetalk.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel

import com.zalnolia.tissuetalk.api.APIRepository

class CourseLessonListViewModel : ViewModel(){

    private val apiRepository = APIRepository()

    private val mutableOptions = MutableLiveData<Map<String, String>>()
    private val mutableOptions2 = MutableLiveData<Map<String, String>>()
    private val mutableOptions3 = MutableLiveData<Map<String, String>>()

    fun fetchCourseLessons(params: Map<String, String>? = null) {
        mutableOptions.value = params!!
    }

    fun completeCourseLessons(params: Map<String, String>? = null) {
        // setValue must run on the main thread, so a call from a background thread throws.
        mutableOptions2.value = params!!
    }

    fun saveJournalLessons(params: Map<String, String>? = null) {
        mutableOptions3.value = params!!
    }

    val lessonLiveData = mutableOptions.switchMap {
        apiRepository.fetchCourseLessons(it)
    }

    /**
     * Only the source from the latest completeCourseLessons map is followed, so an earlier
     * update's result stops reaching observers once a new map is set.
     */
    val completeLessonLiveData = mutableOptions2.switchMap {
        apiRepository.updateCourseLesson(it)
    }

    val saveLessonLiveData = mutableOptions3.switchMap {
        apiRepository.addOrUpdateJournalEntry(it)
    }

    public override fun onCleared() {
        super.onCleared()
        apiRepository.completableJob.cancel()
    }
}
