package com.zalnolia.tissuetalk.api

import androidx.lifecycle.MutableLiveData
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Event
import com.zalnolia.tissuetalk.data.EventResponse
import com.zalnolia.tissuetalk.data.EventsResponse
import com.zalnolia.tissuetalk.data.GalleriesResponse
import com.zalnolia.tissuetalk.data.Gallery
import com.zalnolia.tissuetalk.data.GalleryResponse
import com.zalnolia.tissuetalk.utilities.AppType
import com.zalnolia.tissuetalk.utilities.UtilMethods
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.await
import java.util.LinkedHashMap

// Util class to act as an intermediary between Activities/ViewModels and the Retrofit service

class APIRepository {

    val thisApiCorService = RetroClient.newInstance()

    fun fetchEvent(options: Map<String, String>?, payloadData: MutableLiveData<ApiPayload<Event>>) {

        // Each call starts its own scope that nothing cancels, so the request runs on after the
        // caller is gone.
        CoroutineScope(Dispatchers.IO).launch {

            // options must be non-null: the !! runs before the try, so a null map fails the
            // coroutine and nothing is posted. A missing "intent_id" requests an empty id.
            val request: Call<EventResponse> = thisApiCorService.fetchEvent(options!!["intent_id"] ?: "", LinkedHashMap())

            withContext(Dispatchers.Main) {
                try {
                    payloadData.postValue(ApiPayload.loading())
                    // await suspends without blocking Main, so loading is posted before the result
                    // or error. Any Throwable, including a failed cast, ends as an error payload.
                    val response = request.await()

                    payloadData.postValue(ApiPayload.success(
                        response.event,
                    ))

                } catch (e: Throwable) {
                    UtilMethods.printStackTrace(e)
                    payloadData.postValue(ApiPayload.error(e))
                }
            }
        }

    }

    fun fetchEvents(options: Map<String, String>, payloadData: MutableLiveData<ApiPayload<List<Event>>>) {

        CoroutineScope(Dispatchers.IO).launch {

            val request: Call<EventsResponse> = thisApiCorService.fetchEvents(AppType.APPSERVER.appId, options)

            withContext(Dispatchers.Main) {

                try {
                    payloadData.postValue(ApiPayload.loading())

                    val response = request.await()

                    // The cast throws if eventList is null or not a MutableList, which lands in
                    // the catch; toList() then gives observers a separate read-only list.
                    val events = (response.eventList as MutableList<Event>).toList()

                    payloadData.postValue(ApiPayload.success(
                        events
                    ))

                } catch (e: Throwable) {

                    UtilMethods.printStackTrace(e)
                    payloadData.postValue(ApiPayload.error(e))
                }
            }
        }
    }

    fun fetchGalleries(options: Map<String, String>?, payloadData: MutableLiveData<ApiPayload<List<Gallery>>>) {

        CoroutineScope(Dispatchers.IO).launch {

            // A missing or empty "topic_id" selects the app-wide request with all options as
            // query; a topic request drops the other options.
            val topic = options!!["topic_id"] ?: ""

            // Without a topic, fetch the app's galleries; otherwise the topic's galleries
            val request: Call<GalleriesResponse> = if (topic.isEmpty()) {
                thisApiCorService.fetchGalleries(
                    AppType.APPSERVER.appId,
                    options
                )
            } else {
                thisApiCorService.fetchTopicGalleries(topic, LinkedHashMap())
            }

            withContext(Dispatchers.Main) {

                try {
                    payloadData.postValue(ApiPayload.loading())

                    val response = request.await()
                    val galleryList = response.galleryList as MutableList<Gallery>

                    // Featured requests keep the returned list, others get a copy
                    if (!options.containsKey("featured")) {
                        payloadData.postValue(
                            ApiPayload.success(
                                galleryList.toList()
                            )
                        )

                    } else {
                        payloadData.postValue(ApiPayload.success(
                            galleryList,
                        ))
                    }

                } catch (e: Throwable) {
                    UtilMethods.printStackTrace(e)
                    payloadData.postValue(ApiPayload.error(e))
                }
            }
        }

    }

    fun fetchGallery(options: Map<String, String>?, payloadData: MutableLiveData<ApiPayload<Gallery>>) {

        CoroutineScope(Dispatchers.IO).launch {

            // Same non-null rule as fetchEvent; a missing "intent_id" requests an empty id.
            val requestGallery: Call<GalleryResponse> =
                thisApiCorService.fetchGallery(options!!["intent_id"] ?: "", LinkedHashMap())

            withContext(Dispatchers.Main) {

                try {
                    payloadData.postValue(ApiPayload.loading())
                    val result = requestGallery.await()
                    val gallery = result.gallery

                    payloadData.postValue(ApiPayload.success(gallery))

                } catch (e: Throwable) {
                    UtilMethods.printStackTrace(e)
                    payloadData.postValue(ApiPayload.error(e))
                }
            }
        }
    }
}
