/*
 * Serves course data through two channels that share one APIRepository: fetchCourses feeds
 * courseListLiveData and fetchCourse feeds courseLiveData, each by setting its own map. The two
 * never interact, and neither loads until its fetch method is called.
 */
package com.zalnolia.tissuetalk.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel

import com.zalnolia.tissuetalk.api.APIRepository

class CourseViewModel : ViewModel(){

    private val apiRepository = APIRepository()

    private val mutableOptions = MutableLiveData<Map<String, String>>()
    private val mutableOptions2 = MutableLiveData<Map<String, String>>()

    fun fetchCourses(params: Map<String, String>? = null) {
        mutableOptions.value = params!!
    }

    fun fetchCourse(params: Map<String, String>? = null) {
        mutableOptions2.value = params!!
    }

    val courseListLiveData = mutableOptions.switchMap {
        apiRepository.fetchCourses(it)
    }

    val courseLiveData = mutableOptions2.switchMap {
        apiRepository.fetchCourse(it)
    }

    public override fun onCleared() {
        super.onCleared()
        // Cancelling the repository's job here, when the ViewModel is cleared, ties the work under
        // that job to this ViewModel's lifetime.
        apiRepository.completableJob.cancel()
    }
}
