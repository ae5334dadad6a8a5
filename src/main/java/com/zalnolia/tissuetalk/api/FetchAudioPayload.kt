/*
 * Builds the audio call for options["intent_id"], ignoring other options, and lets
 * fetchAudioResult await it on the main dispatcher.
 */
package com.zalnolia.tissuetalk.api

import androidx.lifecycle.MutableLiveData
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Audio
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun APIRepository.fetchAudioPayload(
  options: MutableMap<String, String>,
  payloadData: MutableLiveData<ApiPayload<Audio>>
) {
  // A missing intent_id becomes an empty string that is still sent.
  val intentId = options["intent_id"] ?: ""

  val request = thisApiCorService.fetchAudio(
    intentId,
    mutableMapOf()
  )

  withContext(Dispatchers.Main) {
    fetchAudioResult(payloadData, request)
  }
}
