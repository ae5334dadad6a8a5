/*
 * Awaits a profile-list call and moves the LiveData from loading to success with a copy of the
 * list, or to error with whatever the await or cast threw.
 */
package com.zalnolia.tissuetalk.api

import androidx.lifecycle.MutableLiveData
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Profile
import com.zalnolia.tissuetalk.data.ProfileResponse
import com.zalnolia.tissuetalk.utilities.UtilMethods
import retrofit2.await
import retrofit2.Call

internal suspend fun handleProfilesResponse(payloadData: MutableLiveData<ApiPayload<List<Profile>>>, request: Call<ProfileResponse>) {
    try {
        payloadData.setValue(ApiPayload.loading())
        val response = request.await()
        // toMutableList builds a new list, so the posted list is separate from the response
        // object's.
        val profiles =(response.profileList as MutableList<Profile>).toMutableList()
        payloadData.setValue(ApiPayload.success(profiles))
    } catch (e: Throwable) {
        UtilMethods.printStackTrace(e)
        payloadData.setValue(ApiPayload.error(e))
    }
}
