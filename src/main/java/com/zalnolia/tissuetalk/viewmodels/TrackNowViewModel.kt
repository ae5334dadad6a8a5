/*
 * Runs six independent repository requests, each fed by its own private MutableLiveData of request
 * fields and exposed through a switchMap. Track info is requested as soon as the ViewModel exists
 * and is observed. The book-card tracking, offer, course unlock, tag unlock and app switch
 * requests wait until their setter is called. Each setter replaces the fields of its own stream
 * only, so the streams share nothing but the one repository, whose job is cancelled in onCleared.
 */
package com.zalnolia.tissuetalk.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.zalnolia.tissuetalk.api.APIRepository
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Course
import com.zalnolia.tissuetalk.data.Tag
import com.zalnolia.tissuetalk.data.TrackApp
import com.zalnolia.tissuetalk.data.TrackInfo
import com.zalnolia.tissuetalk.data.TrackItem
import com.zalnolia.tissuetalk.data.TrackOffer

class TrackNowViewModel : ViewModel() {

    private val apiRepository: APIRepository = APIRepository()
    private val mutableOptions: MutableLiveData<Map<String, String>> = MutableLiveData()
    private val mutableTrackOptions: MutableLiveData<Map<String, String>> = MutableLiveData()
    private val mutableTrackOfferOptions: MutableLiveData<Map<String, String>> = MutableLiveData()
    private val mutableCourseOptions: MutableLiveData<Map<String, String>> = MutableLiveData()
    private val mutableTagOptions: MutableLiveData<Map<String, String>> = MutableLiveData()
    private val mutableAppOptions: MutableLiveData<Map<String, String>> = MutableLiveData()

    val trackInfoLiveData: LiveData<ApiPayload<List<TrackInfo>>> = mutableOptions.switchMap { apiFields ->
        apiRepository.fetchTrackInfo(apiFields)
    }
    /**
     * The payload carries a nullable TrackItem, so observers must handle a missing item.
     */
    val trackItemLiveData: LiveData<ApiPayload<TrackItem?>> = mutableTrackOptions.switchMap { apiFields ->
        apiRepository.trackItem(apiFields)
    }
    val trackOfferLiveData: LiveData<ApiPayload<TrackOffer>> = mutableTrackOfferOptions.switchMap { apiFields ->
        apiRepository.trackOffer(apiFields)
    }
    val unlockCourseLiveData: LiveData<ApiPayload<Course>> = mutableCourseOptions.switchMap { apiFields ->
        apiRepository.unlockCourse(apiFields)
    }
    val unlockTagLiveData: LiveData<ApiPayload<Tag>> = mutableTagOptions.switchMap { apiFields ->
        apiRepository.unlockTag(apiFields)
    }
    val switchAppLiveData: LiveData<ApiPayload<TrackApp>> = mutableAppOptions.switchMap { apiFields ->
        apiRepository.switchApp(apiFields)
    }

    /**
     * Seeds the info stream with an empty map, so trackInfoLiveData fetches without any fields
     * once it is observed, and no caller has to start it.
     */
    init {
        mutableOptions.value = mutableMapOf()
    }

    /**
     * Like the other setters, this one needs a non-null map, because the default null fails the !!
     * check.
     */
    fun trackBookCard(hashMap: Map<String, String>? = null) {
        mutableTrackOptions.value = hashMap!!
    }

    fun trackOffer(hashMap: Map<String, String>? = null) {
        mutableTrackOfferOptions.value = hashMap!!
    }

    fun unlockCourse(hashMap: Map<String, String>? = null) {
        mutableCourseOptions.value = hashMap!!
    }

    fun unlockTag(hashMap: Map<String, String>? = null) {
        mutableTagOptions.value = hashMap!!
    }

    fun switchApp(hashMap: Map<String, String>? = null) {
        mutableAppOptions.value = hashMap!!
    }

    public override fun onCleared() {
        super.onCleared()
        apiRepository.completableJob.cancel()
    }
}
