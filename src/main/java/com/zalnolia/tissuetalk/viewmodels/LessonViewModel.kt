/*
 * Fetches a lesson list and a single lesson from the shared repository. Each pipeline starts when
 * an options map is published to its own trigger, and results flow out through the two exposed
 * LiveData fields.
 */
package com.zalnolia.tissuetalk.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.zalnolia.tissuetalk.api.APIRepository

class LessonViewModel: ViewModel() {

    private val apiRepository = APIRepository()

    private val mutableOptions = MutableLiveData<Map<String, String>>()
    val lessonListLiveData = mutableOptions.switchMap {
        apiRepository.fetchLessons(it)
    }

    fun fetchLessons(options: Map<String, String>? = null) {
        mutableOptions.value = options!!
    }

    private val mutableOptions2 = MutableLiveData<Map<String, String>>()
    /**
     * switchMap calls the repository only while lessonLiveData has an active observer, so a map
     * set earlier is used once observed.
     */
    val lessonLiveData = mutableOptions2.switchMap {
        apiRepository.fetchLesson(it)
    }

    fun fetchLesson(options: Map<String, String>? = null) {
        mutableOptions2.value = options!!
    }

    override fun onCleared() {
        super.onCleared()
        // Cancel outstanding jobs when this view model is no longer used (e.g. when its activity is destroyed).
        apiRepository.completableJob.cancel()
    }

}
