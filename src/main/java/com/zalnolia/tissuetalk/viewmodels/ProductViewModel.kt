/*
 * Turns option maps into product fetches: each fetch method sets a trigger, and the matching
 * switchMap stream swaps to the repository's new LiveData for those options. Observe the stream,
 * then call the fetch method on the main thread.
 */
package com.zalnolia.tissuetalk.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.zalnolia.tissuetalk.api.APIRepository
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Product

class ProductViewModel: ViewModel() {

    private val apiRepository: APIRepository =
        APIRepository()
    private val mutableOptions = MutableLiveData<Map<String, String>>()
    private val mutableOptions2 = MutableLiveData<Map<String, String>>()

    /**
     * Emits only once observed and after fetchProducts has set options.
     */
    val productListLiveData: LiveData<ApiPayload<List<Product>>> = mutableOptions.switchMap {
        apiRepository.fetchProducts(it)
    }

    fun fetchProducts(options: Map<String,String>? = null) {
        // Throws NullPointerException when options is null, including the default.
        mutableOptions.value = options!!
    }

    val productLiveData: LiveData<ApiPayload<Product>> = mutableOptions2.switchMap {
        apiRepository.fetchProduct(it)
    }
    fun fetchProduct(options: Map<String, String>? = null){
        mutableOptions2.value = options!!
    }
    override fun onCleared(){
        super.onCleared()
        apiRepository.completableJob.cancel()
    }
}
