/*
 * Serves resource lists and single resources: fetchResources and fetchResource each set their own
 * option map, and the paired switchMap stream swaps to the repository's LiveData for the newest
 * map. A previous fetch's LiveData stops feeding observers once a new map is set.
 */
package com.zalnolia.tissuetalk.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.zalnolia.tissuetalk.api.APIRepository
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Resource

class ResourceViewModel: ViewModel() {

    private val apiRepository: APIRepository =
        APIRepository()
    private val mutableOptions = MutableLiveData<Map<String, String>>()
    private val mutableOptions2 = MutableLiveData<Map<String, String>>()

    val resourceListLiveData: LiveData<ApiPayload<List<Resource>>> = mutableOptions.switchMap {
        apiRepository.fetchResources(it)
    }

    fun fetchResources(options: Map<String,String>? = null) {
        // Must run on the main thread; a null map throws.
        mutableOptions.value = options!!
    }

    val resourceLiveData: LiveData<ApiPayload<Resource>> = mutableOptions2.switchMap {
        apiRepository.fetchResource(it)
    }
    fun fetchResource(options: Map<String, String>? = null){
        mutableOptions2.value = options!!
    }
    public override fun onCleared(){
        super.onCleared()
        apiRepository.completableJob.cancel()
    }
}
