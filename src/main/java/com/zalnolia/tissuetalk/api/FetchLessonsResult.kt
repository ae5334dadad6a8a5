/*
 * Awaits a lesson-list request and posts loading, then the list as success, or any caught error,
 * to the LiveData.
 */
package com.zalnolia.tissuetalk.api

import androidx.lifecycle.MutableLiveData
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Lesson
import com.zalnolia.tissuetalk.data.LessonsResponse
import com.zalnolia.tissuetalk.utilities.UtilMethods
import retrofit2.Call
import retrofit2.await

internal suspend fun fetchLessonsResult(
    payloadData: MutableLiveData<ApiPayload<List<Lesson>>>,
    request: Call<LessonsResponse>,
    options: Map<String,String>
) {
    try {
        payloadData.value = ApiPayload.loading()
        val response = request.await()
        val list = response.lessonList as MutableList<Lesson>
        // The "featured" key only decides whether the posted list is the response's own instance
        // or a toList copy; the key's value is ignored.
        val lessonList = if(options.containsKey("featured")) list else list.toList()
        payloadData.value = ApiPayload.success(lessonList)
    }catch (e: Throwable){
        UtilMethods.printStackTrace(e)
        payloadData.value = ApiPayload.error(e)
    }
}
