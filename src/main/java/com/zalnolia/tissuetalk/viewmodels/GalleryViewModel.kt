/*
 * Serves gallery lists and single galleries: fetchGalleries and fetchGallery each set their own
 * map, and galleryListLiveData and galleryLiveData switch to the repository's LiveData for that
 * map.
 */
package com.zalnolia.tissuetalk.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel

import com.zalnolia.tissuetalk.api.APIRepository

class GalleryViewModel : ViewModel(){

    private val apiRepository = APIRepository()

    private val mutableOptions = MutableLiveData<Map<String, String>>()
    private val mutableOptions2 = MutableLiveData<Map<String, String>>()

    fun fetchGalleries(params: Map<String, String>? = null) {
        // setValue must be called on the main thread; a call from a background thread throws.
        mutableOptions.value = params!!
    }

    fun fetchGallery(params: Map<String, String>? = null) {
        mutableOptions2.value = params!!
    }

    val galleryListLiveData = mutableOptions.switchMap {
        apiRepository.fetchGalleries(it)
    }

    val galleryLiveData = mutableOptions2.switchMap {
        apiRepository.fetchGallery(it)
    }

    public override fun onCleared() {
        super.onCleared()
        apiRepository.completableJob.cancel()
    }
}
