/*
 * Fetches course categories: fetchCategories stores a parameter map in mutableOptions, and
 * categoryLiveData switches to whatever LiveData the repository returns for the newest map, so
 * observers see only the latest request's result.
 */
package com.zalnolia.tissuetalk.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel

import com.zalnolia.tissuetalk.api.APIRepository

class CourseCategoryViewModel : ViewModel(){

    private val apiRepository =
        APIRepository()

    private val mutableOptions = MutableLiveData<Map<String, String>>()

    init {
        // An empty map is set before any call, so an active observer of categoryLiveData triggers
        // a parameterless fetch without waiting for fetchCategories.
        mutableOptions.value = mutableMapOf()
    }

    fun fetchCategories(params: Map<String, String>? = null) {
        // Calling with no argument throws here, because !! rejects the null default.
        mutableOptions.value = params!!
    }

    val categoryLiveData = mutableOptions.switchMap {
        apiRepository.fetchCategories(it)
    }

    public override fun onCleared() {
        super.onCleared()
        apiRepository.completableJob.cancel()
    }
}
