/*
 * Awaits one audio call and reports loading, then the audio or the caught error, through the given
 * LiveData.
 */
package com.zalnolia.tissuetalk.api

import androidx.lifecycle.MutableLiveData
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Audio
import com.zalnolia.tissuetalk.data.AudioResponse
import com.zalnolia.tissuetalk.utilities.UtilMethods
import retrofit2.Call
import retrofit2.await

// Audio API call
internal suspend fun fetchAudioResult(
  payloadData: MutableLiveData<ApiPayload<Audio>>,
  request: Call<AudioResponse>
) {
  try {
    payloadData.postValue(ApiPayload.loading())
    val audio = request.await().audio
    payloadData.postValue(ApiPayload.success(audio))
  } catch (e: Throwable) {
    // Any failure of the call or response is logged and posted as an error instead of being thrown
    // to the caller.
    UtilMethods.printStackTrace(e)
    payloadData.postValue(ApiPayload.error(e))
  }
}
