/*
 * Serves question lists and single questions: each fetch method writes its own trigger, and the
 * paired switchMap stream replaces its source with the repository result for the latest options.
 * The list and detail triggers share no state, so setting one leaves the other stream untouched.
 */
package com.zalnolia.tissuetalk.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.zalnolia.tissuetalk.api.APIRepository
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Question

class QuestionViewModel: ViewModel() {

    private val apiRepository: APIRepository =
        APIRepository()
    private val mutableOptions = MutableLiveData<Map<String, String>>()
    private val mutableOptions2 = MutableLiveData<Map<String, String>>()

    val questionListLiveData: LiveData<ApiPayload<List<Question>>> = mutableOptions.switchMap {
        apiRepository.fetchQuestions(it)
    }

    fun fetchQuestions(options: Map<String,String>? = null) {
        // Each call reruns the fetch, even with an equal map; a null map throws.
        mutableOptions.value = options!!
    }

    val questionLiveData: LiveData<ApiPayload<Question>> = mutableOptions2.switchMap {
        apiRepository.fetchQuestion(it)
    }
    fun fetchQuestion(options: Map<String, String>? = null){
        mutableOptions2.value = options!!
    }
    public override fun onCleared(){
        super.onCleared()
        apiRepository.completableJob.cancel()
    }
}
