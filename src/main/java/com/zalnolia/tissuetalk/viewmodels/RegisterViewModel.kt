/*
 * Sends add-member and login requests: addMember and fetchLogin each set a trigger whose switchMap
 * stream switches to the repository result for the submitted fields. Results flow only while the
 * matching stream is observed.
 */
package com.zalnolia.tissuetalk.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.zalnolia.tissuetalk.api.APIRepository
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.PostResponse
import com.zalnolia.tissuetalk.data.TokenResponse

class RegisterViewModel : ViewModel(){
    private val apiRepository: APIRepository =
        APIRepository()
    private val mutableAddMemberFields = MutableLiveData<Map<String, String>>()
    private val mutableOptions2 = MutableLiveData<Map<String, String>>()

    /**
     * Declared var, so reassigning it leaves existing observers on the old stream.
     */
    var registerLiveData: LiveData<ApiPayload<PostResponse>> = mutableAddMemberFields.switchMap {
        apiRepository.addMember(it)
    }

    fun addMember(options: Map<String, String>? = null){
        mutableAddMemberFields.value = options!!
    }

    val loginLiveData: LiveData<ApiPayload<TokenResponse>> = mutableOptions2.switchMap {
        apiRepository.fetchLogin(it)
    }
    fun fetchLogin(options: Map<String, String>? = null){
        // Main-thread only; a null map, the default, throws.
        mutableOptions2.value = options!!
    }


    public override fun onCleared(){
        super.onCleared()
        apiRepository.completableJob.cancel()
    }
}
