/*
 * Gives activities and view models one call per server operation, each returning a fresh
 * MutableLiveData of ApiPayload at once while the request runs in a coroutine on coroutineScope.
 * The lazily built APIService supplies the Retrofit calls, and the shared completableJob is the
 * parent of every coroutine, so cancelling it stops all pending requests together. Some methods
 * pass the options and the LiveData to a helper; others build the call on the IO dispatcher and
 * hand it, with the LiveData, to a helper on the main thread. The event and gallery helpers in
 * this class post loading, then success with the unwrapped body, or error with the caught
 * Throwable.
 */
package com.zalnolia.tissuetalk.api

import androidx.lifecycle.MutableLiveData

import com.zalnolia.tissuetalk.data.Actionlist
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Article
import com.zalnolia.tissuetalk.data.Audio
import com.zalnolia.tissuetalk.data.Course
import com.zalnolia.tissuetalk.data.CourseCategory
import com.zalnolia.tissuetalk.data.CourseLesson
import com.zalnolia.tissuetalk.data.Directory
import com.zalnolia.tissuetalk.data.Document
import com.zalnolia.tissuetalk.data.Event
import com.zalnolia.tissuetalk.data.EventResponse
import com.zalnolia.tissuetalk.data.EventsResponse
import com.zalnolia.tissuetalk.data.GalleriesResponse
import com.zalnolia.tissuetalk.data.Gallery
import com.zalnolia.tissuetalk.data.GalleryResponse
import com.zalnolia.tissuetalk.data.Journal
import com.zalnolia.tissuetalk.data.JournalEntry
import com.zalnolia.tissuetalk.data.Lesson
import com.zalnolia.tissuetalk.data.Member
import com.zalnolia.tissuetalk.data.Message
import com.zalnolia.tissuetalk.data.Podcast
import com.zalnolia.tissuetalk.data.PostResponse
import com.zalnolia.tissuetalk.data.Product
import com.zalnolia.tissuetalk.data.Profile
import com.zalnolia.tissuetalk.data.Question
import com.zalnolia.tissuetalk.data.Resource
import com.zalnolia.tissuetalk.data.Summit
import com.zalnolia.tissuetalk.data.Tag
import com.zalnolia.tissuetalk.data.Tip
import com.zalnolia.tissuetalk.data.TokenResponse
import com.zalnolia.tissuetalk.data.Topic
import com.zalnolia.tissuetalk.data.Track
import com.zalnolia.tissuetalk.data.TrackApp
import com.zalnolia.tissuetalk.data.TrackInfo
import com.zalnolia.tissuetalk.data.TrackItem
import com.zalnolia.tissuetalk.data.TrackOffer
import com.zalnolia.tissuetalk.data.Video
import com.zalnolia.tissuetalk.data.VirtualEvent
import com.zalnolia.tissuetalk.data.Welcome
import com.zalnolia.tissuetalk.utilities.AppType
import com.zalnolia.tissuetalk.utilities.UtilMethods

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.await
import java.util.LinkedHashMap

// Util class to act as an intermediary between Activities/ViewModels and the Retrofit service

class APIRepository {

    /**
     * Built by the lazy initializer on first access and reused afterwards. The default lazy mode
     * is synchronized, so two IO threads touching it at the same time still get one instance.
     */
    val thisApiCorService: APIService by lazy(ThisApiCorServiceLambda)
    /**
     * Parent of every coroutine launched here. Once it is cancelled, later launches on
     * coroutineScope are cancelled before they run, so their LiveData never receives a value.
     * Because it is a plain Job and not a supervisor, a child that fails with an uncaught
     * exception also cancels this job and every other request in flight.
     */
    val completableJob = Job()
    /**
     * IO is the starting dispatcher, so service calls and option handling stay off the main thread
     * until a helper switches with withContext.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO + completableJob)

    fun addMember(fields: Map<String, String>): MutableLiveData<ApiPayload<PostResponse>> {
        // Each call gets its own LiveData, so two requests never share results. It is returned
        // before the coroutine has done anything, so an observer first sees no value at all.
        val payload = MutableLiveData<ApiPayload<PostResponse>>()
        // Inside launch, this refers to the CoroutineScope, so the label is needed where a helper
        // takes the repository itself. The helper also receives the LiveData it has to fill.
        coroutineScope.launch { addMember(fields, payload); }
        return payload
    }

    fun addOrUpdateJournalEntry(fields: Map<String, String>): MutableLiveData<ApiPayload<JournalEntry>> {
        val payload = MutableLiveData<ApiPayload<JournalEntry>>()
        // The caller's map is passed by reference, not copied, unlike the copying done for
        // articles or course lessons.
        coroutineScope.launch { addOrUpdateJournalEntry(fields, payload); }
        return payload
    }

    fun addTrack(fields: Map<String, String>): MutableLiveData<ApiPayload<PostResponse>> {
        val payload = MutableLiveData<ApiPayload<PostResponse>>()
        coroutineScope.launch { addTrack(fields, payload); }
        return payload
    }

    fun deleteJournalEntry(fields: Map<String, String>): MutableLiveData<ApiPayload<ResponseBody>> {
        val payload = MutableLiveData<ApiPayload<ResponseBody>>()
        // The payload type is the raw OkHttp ResponseBody, so observers get the body unparsed
        // rather than a data class.
        coroutineScope.launch { runDeleteJournalEntry(fields, payload); }
        return payload
    }

    fun deleteMember(fields: Map<String, String>): MutableLiveData<ApiPayload<ResponseBody>> {
        val payload = MutableLiveData<ApiPayload<ResponseBody>>()
        coroutineScope.launch { runDeleteMember(fields, payload); }
        return payload
    }

    fun fetchActionlist(options: Map<String, String>? = null): MutableLiveData<ApiPayload<Actionlist>> {
        val payload = MutableLiveData<ApiPayload<Actionlist>>()
        // options may stay null here; the helper receives it unchanged.
        coroutineScope.launch { runFetchActionlist(options, payload); }
        return payload
    }

    fun fetchActionlists(options: Map<String, String>? = null): MutableLiveData<ApiPayload<List<Actionlist>>> {
        val payload = MutableLiveData<ApiPayload<List<Actionlist>>>()
        // orEmpty turns null into an empty map, and toMutableMap always builds a new map. The
        // helper can therefore add or change entries without touching the caller's map. For
        // example, null becomes an empty mutable map.
        coroutineScope.launch { fetchActionlistsPayload(options.orEmpty().toMutableMap(), payload); }
        return payload
    }

    fun fetchArticle(options: Map<String, String>? = null): MutableLiveData<ApiPayload<Article>> {
        val payload = MutableLiveData<ApiPayload<Article>>()
        // The !! makes a non-null map a precondition even though the parameter defaults to null.
        // The exception is thrown inside the coroutine, not to the caller, so the caller still
        // gets the LiveData back.
        coroutineScope.launch { fetchArticlePayload(options!!.toMutableMap(), payload); }
        return payload
    }

    fun fetchArticles(options: Map<String, String>? = null): MutableLiveData<ApiPayload<List<Article>>> {
        val payload = MutableLiveData<ApiPayload<List<Article>>>()
        // Same non-null precondition and defensive copy as fetchArticle.
        coroutineScope.launch { fetchArticlesPayload(options!!.toMutableMap(), payload); }
        return payload
    }

    fun fetchAudio(options: Map<String, String>? = null): MutableLiveData<ApiPayload<Audio>> {
        val payload = MutableLiveData<ApiPayload<Audio>>()
        coroutineScope.launch { fetchAudioPayload(options!!.toMutableMap(), payload); }
        return payload
    }

    fun fetchAudios(options: Map<String, String>? = null): MutableLiveData<ApiPayload<List<Audio>>> {
        val payload = MutableLiveData<ApiPayload<List<Audio>>>()
        // options!! is checked inside the coroutine. The repository is passed explicitly through
        // the label, as the existing note on addMember describes.
        coroutineScope.launch { fetchAudiosRequest(options!!, this@APIRepository, payload); }
        return payload
    }

    fun fetchCategories(options: Map<String, String>? = null): MutableLiveData<ApiPayload<List<CourseCategory>>> {
        val payload = MutableLiveData<ApiPayload<List<CourseCategory>>>()
        coroutineScope.launch {
            // The service method only builds the request object here, on the IO thread. The value
            // named response is whatever the service returns, handed on unchanged.
            val response = thisApiCorService.fetchCourseCategories(
                appid = AppType.APPSERVER.appId,
                options)
            // The helper runs on the main thread and gets both the LiveData to fill and the
            // request built above.
            withContext(Dispatchers.Main) {
                awaitCategories(payload, response)
            }
        }
        return payload
    }

    fun fetchCourse(options: Map<String, String>? = null): MutableLiveData<ApiPayload<Course>> {
        val payload = MutableLiveData<ApiPayload<Course>>()
        coroutineScope.launch { fetchCourseRequest(options!!, this@APIRepository, payload); }
        return payload
    }

    fun fetchCourseJournalEntries(options: Map<String, String>? = null): MutableLiveData<ApiPayload<List<JournalEntry>>> {
        val payload = MutableLiveData<ApiPayload<List<JournalEntry>>>()
        coroutineScope.launch { fetchCourseJournalEntriesRequest(options!!, this@APIRepository, payload); }
        return payload
    }

    fun fetchCourseLessons(options: Map<String, String>? = null): MutableLiveData<ApiPayload<List<CourseLesson>>> {
        val payload = MutableLiveData<ApiPayload<List<CourseLesson>>>()
        // Nullable options are passed through as is; there is no copy and no !! check.
        coroutineScope.launch { fetchCourseLessonsInto(options, payload); }
        return payload
    }

    fun fetchCourses(options: Map<String, String>? = null): MutableLiveData<ApiPayload<List<Course>>> {
        val payload = MutableLiveData<ApiPayload<List<Course>>>()
        coroutineScope.launch { fetchCoursesInto(options, payload); }
        return payload
    }

    fun fetchDirectories(options: Map<String, String>? = null): MutableLiveData<ApiPayload<List<Directory>>> {
        val payload = MutableLiveData<ApiPayload<List<Directory>>>()
        coroutineScope.launch {
            // Built on IO with the app id from AppType.APPSERVER and the caller's options, then
            // finished on the main thread by loadDirectories.
            val response = thisApiCorService.fetchDirectories(
                appid = AppType.APPSERVER.appId,
                options)
            withContext(Dispatchers.Main) {
                loadDirectories(payload, response)
            }
        }
        return payload
    }

    fun fetchDocuments(options: Map<String, String>? = null): MutableLiveData<ApiPayload<List<Document>>> {
        val payload = MutableLiveData<ApiPayload<List<Document>>>()
        coroutineScope.launch { fetchDocumentsInto(options, payload); }
        return payload
    }

    fun fetchEvent(options: Map<String, String>? = null): MutableLiveData<ApiPayload<Event>> {
        val payload = MutableLiveData<ApiPayload<Event>>()
        // Resolves to the two-argument overload of fetchEvent below. That overload launches its
        // own coroutine, so each call here starts two coroutines under completableJob.
        coroutineScope.launch { fetchEvent(options, payload); }
        return payload
    }

    fun fetchEvents(options: Map<String, String>? = null): MutableLiveData<ApiPayload<List<Event>>> {
        val payload = MutableLiveData<ApiPayload<List<Event>>>()
        // orEmpty is needed because the two-argument fetchEvents takes a non-null map. A null
        // options therefore sends the request with no extra query entries.
        coroutineScope.launch { fetchEvents(options.orEmpty(), payload) }
        return payload
    }

    /**
     * Requests one event by the "intent_id" entry and fills payloadData. All other entries in
     * options are ignored, because a new empty LinkedHashMap is sent as the second argument. The
     * call object is built on IO, and everything after it runs on the main thread.
     */
    fun fetchEvent(options: Map<String, String>?, payloadData: MutableLiveData<ApiPayload<Event>>) {

        // Each call runs under completableJob, so cancelling it stops the request.
        coroutineScope.launch {

            // A null map or a missing "intent_id" requests an empty id.
            val request: Call<EventResponse> = thisApiCorService.fetchEvent(options?.get("intent_id") ?: "", LinkedHashMap())

            // Switching to Main is safe for the network wait because Retrofit's await enqueues the
            // call and suspends, so the main thread is not blocked.
            withContext(Dispatchers.Main) {
                try {
                    // postValue hands the value to the main thread later, and only the newest
                    // pending value is delivered. If the result were posted before this one was
                    // dispatched, observers could miss the loading state.
                    payloadData.postValue(ApiPayload.loading())
                    // A non-2xx status makes await throw, so HTTP failures reach the catch below
                    // together with network and parsing errors.
                    val response = request.await()

                    // The event is taken out of the EventResponse wrapper; observers never see the
                    // wrapper.
                    payloadData.postValue(ApiPayload.success(
                        response.event,
                    ))

                } catch (e: Throwable) {
                    // Catching Throwable also catches the CancellationException thrown when
                    // completableJob is cancelled during await. A cancelled request therefore
                    // posts an error payload instead of ending silently.
                    UtilMethods.printStackTrace(e)
                    payloadData.postValue(ApiPayload.error(e))
                }
            }
        }

    }

    /**
     * Lists the app's events with the given options as query entries and fills payloadData with a
     * copy of the returned list. The flow is the same as in fetchEvent: build on IO, then loading,
     * await and success or error on Main.
     */
    fun fetchEvents(options: Map<String, String>, payloadData: MutableLiveData<ApiPayload<List<Event>>>) {

        coroutineScope.launch {

            // Unlike the single-event request, this sends the app id and passes the caller's
            // options through to the service.
            val request: Call<EventsResponse> = thisApiCorService.fetchEvents(AppType.APPSERVER.appId, options)

            withContext(Dispatchers.Main) {

                try {
                    payloadData.postValue(ApiPayload.loading())

                    val response = request.await()

                    // toList makes an immutable copy, so the posted list is separate from the
                    // response object. If eventList comes back null, the cast throws and the catch
                    // posts an error.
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

    fun fetchGalleries(options: Map<String, String>? = null): MutableLiveData<ApiPayload<List<Gallery>>> {
        val payload = MutableLiveData<ApiPayload<List<Gallery>>>()
        coroutineScope.launch { fetchGalleries(options, payload); }
        return payload
    }

    fun fetchGallery(options: Map<String, String>? = null): MutableLiveData<ApiPayload<Gallery>> {
        val payload = MutableLiveData<ApiPayload<Gallery>>()
        coroutineScope.launch { fetchGallery(options, payload); }
        return payload
    }

    /**
     * Chooses between two endpoints by the "topic_id" entry. For example, {"featured": "1"} calls
     * fetchGalleries(appId, {"featured": "1"}), while {"topic_id": "7", "featured": "1"} calls
     * fetchTopicGalleries("7", {}), which drops every other option. A null options map counts as
     * having no topic.
     */
    fun fetchGalleries(options: Map<String, String>?, payloadData: MutableLiveData<ApiPayload<List<Gallery>>>) {

        coroutineScope.launch {

            // A missing key and an empty value both give "", so {"topic_id": ""} also takes the
            // app-wide branch.
            val topic = options?.get("topic_id") ?: ""

            // Without a topic, fetch the app's galleries; otherwise the topic's galleries
            val request: Call<GalleriesResponse> = if (topic.isEmpty()) {
                thisApiCorService.fetchGalleries(
                    AppType.APPSERVER.appId,
                    options.orEmpty()
                )
            } else {
                // Only the topic id travels to the server in this branch; a fresh empty
                // LinkedHashMap replaces the caller's options.
                thisApiCorService.fetchTopicGalleries(topic, LinkedHashMap())
            }

            withContext(Dispatchers.Main) {

                try {
                    payloadData.postValue(ApiPayload.loading())

                    val response = request.await()
                    // Unchecked cast: a null galleryList throws here and is turned into an error
                    // payload. This happens for featured and non-featured requests alike.
                    val galleryList = response.galleryList as MutableList<Gallery>

                    // Featured requests keep the returned list, others get a copy
                    if (options?.containsKey("featured") != true) {
                        // With options null, containsKey yields null, which is not true, so null
                        // options take this copying branch.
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

    /**
     * Loads a single gallery by "intent_id" and posts response.gallery. The options!! runs on IO
     * before the try, so a null map is never caught by the catch below, and payloadData gets no
     * loading or error value.
     */
    fun fetchGallery(options: Map<String, String>?, payloadData: MutableLiveData<ApiPayload<Gallery>>) {

        coroutineScope.launch {

            // options must be non-null; a missing "intent_id" requests an empty id.
            val requestGallery: Call<GalleryResponse> =
                thisApiCorService.fetchGallery(options!!["intent_id"] ?: "", LinkedHashMap())

            withContext(Dispatchers.Main) {

                try {
                    payloadData.postValue(ApiPayload.loading())
                    // Awaited on Main like the other helpers here; HTTP and parsing failures go to
                    // the catch.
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

    fun fetchJournal(options: Map<String, String>? = null): MutableLiveData<ApiPayload<Journal>> {
        val payload = MutableLiveData<ApiPayload<Journal>>()
        // The non-null check on options and the repository reference both go into the helper call,
        // in that order.
        coroutineScope.launch { fetchJournal(options!!, this@APIRepository, payload); }
        return payload
    }

    fun fetchJournals(options: Map<String, String>? = null): MutableLiveData<ApiPayload<List<Journal>>> {
        val payload = MutableLiveData<ApiPayload<List<Journal>>>()
        coroutineScope.launch { fetchJournals(options!!, this@APIRepository, payload); }
        return payload
    }

    fun fetchLesson(options: Map<String, String>? = null): MutableLiveData<ApiPayload<Lesson>> {
        val payload = MutableLiveData<ApiPayload<Lesson>>()
        coroutineScope.launch { fetchLesson(options!!, this@APIRepository, payload); }
        return payload
    }

    fun fetchLessons(options: Map<String, String>? = null): MutableLiveData<ApiPayload<List<Lesson>>> {
        val payload = MutableLiveData<ApiPayload<List<Lesson>>>()
        // Same non-null precondition on options as the other !! callers; the map itself is passed,
        // not copied.
        coroutineScope.launch { fetchLessonsPayload(options!!, payload); }
        return payload
    }

    fun fetchLogin(options: Map<String, String>? = null): MutableLiveData<ApiPayload<TokenResponse>> {
        val payload = MutableLiveData<ApiPayload<TokenResponse>>()
        // The login options must be non-null; the helper gets them without a copy.
        coroutineScope.launch { fetchLoginPayload(options!!, payload); }
        return payload
    }

    /**
     * options is a non-nullable parameter here, so no null check is needed before the request is
     * built.
     */
    fun fetchLoginMember(options: Map<String, String>): MutableLiveData<ApiPayload<Member>> {
        val payload = MutableLiveData<ApiPayload<Member>>()
        coroutineScope.launch {
            val response = thisApiCorService.fetchLoginMember(AppType.APPSERVER.appId, options)
            withContext(Dispatchers.Main) {
                // The main-thread helper receives the payload first and the request second;
                // fetchMember, by contrast, hands the raw options to its helper.
                fetchLoginMemberResult(payload, response)
            }
        }
        return payload
    }

    fun fetchMember(options: Map<String, String>): MutableLiveData<ApiPayload<Member>> {
        val payload = MutableLiveData<ApiPayload<Member>>()
        coroutineScope.launch { fetchMemberPayload(options, payload); }
        return payload
    }

    fun fetchMessage(options: Map<String, String>? = null): MutableLiveData<ApiPayload<Message>> {
        val payload = MutableLiveData<ApiPayload<Message>>()
        coroutineScope.launch { fetchMessage(options, payload); }
        return payload
    }

    fun fetchMessages(options: Map<String, String>? = null): MutableLiveData<ApiPayload<List<Message>>> {
        val payload = MutableLiveData<ApiPayload<List<Message>>>()
        coroutineScope.launch {
            val response = thisApiCorService.fetchMessages(
                appid = AppType.APPSERVER.appId,
                options)
            withContext(Dispatchers.Main) {
                // Unlike the other direct calls, the options are passed on to the main-thread
                // helper as well, so it can read them after the request.
                fetchMessagesResult(payload, response, options)
            }
        }
        return payload
    }

    fun fetchPodcast(options: Map<String, String>? = null): MutableLiveData<ApiPayload<Podcast>> {
        val payload = MutableLiveData<ApiPayload<Podcast>>()
        coroutineScope.launch { fetchPodcast(options, payload); }
        return payload
    }

    fun fetchPodcasts(options: Map<String, String>? = null): MutableLiveData<ApiPayload<List<Podcast>>> {
        val payload = MutableLiveData<ApiPayload<List<Podcast>>>()
        coroutineScope.launch { fetchPodcasts(options, payload); }
        return payload
    }

    fun fetchProduct(options: Map<String, String>? = null): MutableLiveData<ApiPayload<Product>> {
        val payload = MutableLiveData<ApiPayload<Product>>()
        // The argument order here puts the repository first, then the non-null options, then the
        // payload.
        coroutineScope.launch { loadProduct(this@APIRepository, options!!, payload); }
        return payload
    }

    fun fetchProducts(options: Map<String, String>? = null): MutableLiveData<ApiPayload<List<Product>>> {
        val payload = MutableLiveData<ApiPayload<List<Product>>>()
        coroutineScope.launch { loadProducts(this@APIRepository, options!!, payload); }
        return payload
    }

    fun fetchProfiles(options: Map<String, String>? = null): MutableLiveData<ApiPayload<List<Profile>>> {
        val payload = MutableLiveData<ApiPayload<List<Profile>>>()
        coroutineScope.launch { loadProfiles(this@APIRepository, options!!, payload); }
        return payload
    }

    fun fetchQuestion(options: Map<String, String>? = null): MutableLiveData<ApiPayload<Question>> {
        val payload = MutableLiveData<ApiPayload<Question>>()
        coroutineScope.launch { loadQuestion(this@APIRepository, options!!, payload); }
        return payload
    }

    fun fetchQuestions(options: Map<String, String>? = null): MutableLiveData<ApiPayload<List<Question>>> {
        val payload = MutableLiveData<ApiPayload<List<Question>>>()
        // Nullable options are passed on as is, with no !! check, unlike the single-question call
        // above.
        coroutineScope.launch { loadQuestions(options, payload); }
        return payload
    }

    fun fetchResource(options: Map<String, String>? = null): MutableLiveData<ApiPayload<Resource>> {
        val payload = MutableLiveData<ApiPayload<Resource>>()
        coroutineScope.launch { loadResource(options, payload); }
        return payload
    }

    fun fetchResources(options: Map<String, String>? = null): MutableLiveData<ApiPayload<List<Resource>>> {
        val payload = MutableLiveData<ApiPayload<List<Resource>>>()
        coroutineScope.launch { loadResources(options, payload); }
        return payload
    }

    fun fetchSummit(options: Map<String, String>? = null): MutableLiveData<ApiPayload<Summit>> {
        val payload = MutableLiveData<ApiPayload<Summit>>()
        // Resolves to a helper taking options and payload; the repository reference is not passed.
        coroutineScope.launch { fetchSummit(options, payload); }
        return payload
    }

    fun fetchSummits(options: Map<String, String>? = null): MutableLiveData<ApiPayload<List<Summit>>> {
        val payload = MutableLiveData<ApiPayload<List<Summit>>>()
        coroutineScope.launch {
            val response = thisApiCorService.fetchSummits(
                appid = AppType.APPSERVER.appId,
                options)
            withContext(Dispatchers.Main) {
                // Finished on the main thread with the LiveData and the request built on IO.
                awaitSummits(payload, response)
            }
        }
        return payload
    }

    fun fetchTip(options: Map<String, String>? = null): MutableLiveData<ApiPayload<Tip>> {
        val payload = MutableLiveData<ApiPayload<Tip>>()
        coroutineScope.launch { fetchTip(options, payload); }
        return payload
    }

    fun fetchTips(options: Map<String, String>? = null): MutableLiveData<ApiPayload<List<Tip>>> {
        val payload = MutableLiveData<ApiPayload<List<Tip>>>()
        coroutineScope.launch {
            val response = thisApiCorService.fetchTips(
                appid = AppType.APPSERVER.appId,
                options)
            withContext(Dispatchers.Main) {
                awaitTips(payload, response)
            }
        }
        return payload
    }

    fun fetchTopic(options: Map<String, String>? = null): MutableLiveData<ApiPayload<Topic>> {
        val payload = MutableLiveData<ApiPayload<Topic>>()
        coroutineScope.launch { fetchTopic(options, payload); }
        return payload
    }

    fun fetchTopics(options: Map<String, String>? = null): MutableLiveData<ApiPayload<List<Topic>>> {
        val payload = MutableLiveData<ApiPayload<List<Topic>>>()
        coroutineScope.launch {
            val response = thisApiCorService.fetchTopics(
                appid = AppType.APPSERVER.appId,
                options)
            withContext(Dispatchers.Main) {
                // Same two-step flow as fetchTips: the request is built on IO, then handed to the
                // main-thread helper.
                fetchTopicsLoad(payload, response)
            }
        }
        return payload
    }

    fun fetchTrackInfo(options: Map<String, String>? = null): MutableLiveData<ApiPayload<List<TrackInfo>>> {
        val payload = MutableLiveData<ApiPayload<List<TrackInfo>>>()
        coroutineScope.launch {
            // The service method is fetchItemTrackInfo, and the result is a list of TrackInfo.
            val response = thisApiCorService.fetchItemTrackInfo(
                appid = AppType.APPSERVER.appId,
                options)
            withContext(Dispatchers.Main) {
                fetchTrackInfoLoad(payload, response)
            }
        }
        return payload
    }

    fun fetchTracks(options: Map<String, String>? = null): MutableLiveData<ApiPayload<List<Track>>> {
        val payload = MutableLiveData<ApiPayload<List<Track>>>()
        coroutineScope.launch {
            val response = thisApiCorService.fetchTracks(
                appid = AppType.APPSERVER.appId,
                options)
            withContext(Dispatchers.Main) {
                fetchTracksLoad(payload, response)
            }
        }
        return payload
    }

    fun fetchVideo(options: Map<String, String>? = null): MutableLiveData<ApiPayload<Video>> {
        val payload = MutableLiveData<ApiPayload<Video>>()
        coroutineScope.launch { fetchVideoRequest(options, payload); }
        return payload
    }

    fun fetchVideos(options: Map<String, String>? = null): MutableLiveData<ApiPayload<List<Video>>> {
        val payload = MutableLiveData<ApiPayload<List<Video>>>()
        coroutineScope.launch { fetchVideosRequest(options, payload); }
        return payload
    }

    fun fetchVirtualEvent(options: Map<String, String>? = null): MutableLiveData<ApiPayload<VirtualEvent>> {
        val payload = MutableLiveData<ApiPayload<VirtualEvent>>()
        // This helper, unlike most fetch helpers, also takes the repository reference.
        coroutineScope.launch { fetchVirtualEvent(options, this@APIRepository, payload); }
        return payload
    }

    fun fetchVirtualEvents(options: Map<String, String>? = null): MutableLiveData<ApiPayload<List<VirtualEvent>>> {
        val payload = MutableLiveData<ApiPayload<List<VirtualEvent>>>()
        coroutineScope.launch {
            val response = thisApiCorService.fetchVirtualEvents(
                appid = AppType.APPSERVER.appId,
                options)
            withContext(Dispatchers.Main) {
                // The list of virtual events is built on IO and completed on the main thread by
                // fetchVirtualEventsRequest.
                fetchVirtualEventsRequest(payload, response)
            }
        }
        return payload
    }

    fun fetchWelcomeScreen(options: Map<String, String>? = null): MutableLiveData<ApiPayload<List<Welcome>>> {
        val payload = MutableLiveData<ApiPayload<List<Welcome>>>()
        coroutineScope.launch {
            val response = thisApiCorService.fetchWelcomeScreen(
                appid = AppType.APPSERVER.appId,
                options)
            withContext(Dispatchers.Main) {
                // Same pattern for the welcome screen items: build on IO, finish on Main.
                fetchWelcomeScreenRequest(payload, response)
            }
        }
        return payload
    }

    fun resetPassword(fields: Map<String, String>): MutableLiveData<ApiPayload<ResponseBody>> {
        val payload = MutableLiveData<ApiPayload<ResponseBody>>()
        // fields is non-nullable and passed together with the repository to the helper.
        coroutineScope.launch { resetPassword(fields, this@APIRepository, payload); }
        return payload
    }

    fun subscribeActionlist(fields: Map<String, String>): MutableLiveData<ApiPayload<ResponseBody>> {
        val payload = MutableLiveData<ApiPayload<ResponseBody>>()
        coroutineScope.launch { subscribeActionlistRequest(fields, this@APIRepository, payload); }
        return payload
    }

    fun switchApp(options: Map<String, String>? = null): MutableLiveData<ApiPayload<TrackApp>> {
        val payload = MutableLiveData<ApiPayload<TrackApp>>()
        // options may be null and is passed through unchanged together with the repository.
        coroutineScope.launch { switchAppRequest(options, this@APIRepository, payload); }
        return payload
    }

    /**
     * The payload element type is TrackItem?, so a success payload here may carry null, unlike the
     * other methods.
     */
    fun trackItem(options: Map<String, String>? = null): MutableLiveData<ApiPayload<TrackItem?>> {
        val payload = MutableLiveData<ApiPayload<TrackItem?>>()
        coroutineScope.launch { trackItemRequest(options, this@APIRepository, payload); }
        return payload
    }

    fun trackOffer(options: Map<String, String>? = null): MutableLiveData<ApiPayload<TrackOffer>> {
        val payload = MutableLiveData<ApiPayload<TrackOffer>>()
        coroutineScope.launch { trackOfferRequest(options, this@APIRepository, payload); }
        return payload
    }

    fun unlockCourse(options: Map<String, String>? = null): MutableLiveData<ApiPayload<Course>> {
        val payload = MutableLiveData<ApiPayload<Course>>()
        // Options go to the helper unchanged, and the result type is Course, the same as
        // fetchCourse.
        coroutineScope.launch { unlockCourse(options, payload); }
        return payload
    }

    fun unlockTag(options: Map<String, String>? = null): MutableLiveData<ApiPayload<Tag>> {
        val payload = MutableLiveData<ApiPayload<Tag>>()
        coroutineScope.launch { unlockTag(options, payload); }
        return payload
    }

    fun unsubscribeActionlist(fields: Map<String, String>): MutableLiveData<ApiPayload<ResponseBody>> {
        val payload = MutableLiveData<ApiPayload<ResponseBody>>()
        coroutineScope.launch { unsubscribeActionlist(fields, payload); }
        return payload
    }

    fun updateCourseLesson(fields: Map<String, String>): MutableLiveData<ApiPayload<PostResponse>> {
        val payload = MutableLiveData<ApiPayload<PostResponse>>()
        // toMutableMap gives the helper a new map, so any entries it adds stay out of the caller's
        // fields.
        coroutineScope.launch { updateCourseLesson(fields.toMutableMap(), payload); }
        return payload
    }

    fun updateMember(fields: Map<String, String>): MutableLiveData<ApiPayload<PostResponse>> {
        val payload = MutableLiveData<ApiPayload<PostResponse>>()
        // The caller's fields map is passed unchanged, with no copy.
        coroutineScope.launch { updateMember(fields, payload); }
        return payload
    }

    fun updateTrack(fields: Map<String, String>): MutableLiveData<ApiPayload<PostResponse>> {
        val payload = MutableLiveData<ApiPayload<PostResponse>>()
        coroutineScope.launch { updateTrack(fields, payload); }
        return payload
    }

}
