/*
 * Loads profiles for the UI: fetchProfiles stores the options, and profileLiveData switches to the
 * repository's result for the newest options while it is observed.
 */
package com.zalnolia.tissuetalk.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.zalnolia.tissuetalk.api.APIRepository
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Profile

class ProfileViewModel : ViewModel() {
    private val apiRepository: APIRepository =
        APIRepository()
    private val mutableOptions = MutableLiveData<Map<String, String>>()

    val profileLiveData: LiveData<ApiPayload<List<Profile>>> = mutableOptions.switchMap {
        apiRepository.fetchProfiles(it)
    }

    fun fetchProfiles(options: Map<String, String>? = null) {
        // setValue must run on the main thread; a null map, the default, throws here.
        mutableOptions.value = options!!
    }

    /**
     * Cancels the job of the repository this instance owns.
     */
    public override fun onCleared() {
        super.onCleared()
        apiRepository.completableJob.cancel()
    }
}
