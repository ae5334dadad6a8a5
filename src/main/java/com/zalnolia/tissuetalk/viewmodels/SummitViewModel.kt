/*
 * Loads summit lists and single summits through a trigger-and-switchMap pattern: a fetch method
 * stores options, and the paired stream follows the repository result for the latest ones while
 * observed.
 */
package com.zalnolia.tissuetalk.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.zalnolia.tissuetalk.api.APIRepository
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Summit

class SummitViewModel : ViewModel() {
    private val apiRepository: APIRepository =
        APIRepository()
    private val mutableOptions = MutableLiveData<Map<String, String>>()
    private val mutableOptions2 = MutableLiveData<Map<String, String>>()

    val summitsLiveData: LiveData<ApiPayload<List<Summit>>> = mutableOptions.switchMap {
        apiRepository.fetchSummits(it)
    }

    fun fetchSummits(options: Map<String, String>? = null) {
        mutableOptions.value = options!!
    }

     val summitLiveData: LiveData<ApiPayload<Summit>> = mutableOptions2.switchMap {
         apiRepository.fetchSummit(it)
     }
     fun fetchSummit(options: Map<String, String>? = null){
         // Null options, the default, throw NullPointerException; setValue also requires the main
         // thread.
         mutableOptions2.value = options!!
     }
     /**
      * Runs when the owner is finished; the job belongs to this instance's own repository.
      */
     public override fun onCleared(){
         super.onCleared()
         apiRepository.completableJob.cancel()
     }
}
