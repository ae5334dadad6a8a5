/*
 * Declares the app server's REST API as a Retrofit interface and builds the client that serves it.
 * createCorService wires an OkHttp client with logging, AuthInterceptor and
 * AccessTokenAuthenticator to a Gson-backed Retrofit instance and returns the generated
 * implementation. Each method only builds a Call; nothing is sent until the caller runs execute or
 * enqueue on it. Most endpoints come in two shapes: lists scoped by an app id under
 * /apps/{appid}/..., and single items fetched by id. Several methods share one path and body type
 * and differ only in the response class Gson fills in.
 */
package com.zalnolia.tissuetalk.api

import com.zalnolia.tissuetalk.data.ActionListResponse
import com.zalnolia.tissuetalk.data.ActionListsResponse
import com.zalnolia.tissuetalk.data.AppResponse
import com.zalnolia.tissuetalk.data.AppSetupResponse
import com.zalnolia.tissuetalk.data.ArticleResponse
import com.zalnolia.tissuetalk.data.ArticlesResponse
import com.zalnolia.tissuetalk.data.AudioResponse
import com.zalnolia.tissuetalk.data.AudiosResponse
import com.zalnolia.tissuetalk.data.CourseCategoryResponse
import com.zalnolia.tissuetalk.data.CourseLessonResponse
import com.zalnolia.tissuetalk.data.CourseResponse
import com.zalnolia.tissuetalk.data.CoursesResponse
import com.zalnolia.tissuetalk.data.DirectoryResponse
import com.zalnolia.tissuetalk.data.DocumentsResponse
import com.zalnolia.tissuetalk.data.EventResponse
import com.zalnolia.tissuetalk.data.EventsResponse
import com.zalnolia.tissuetalk.data.GalleriesResponse
import com.zalnolia.tissuetalk.data.GalleryResponse
import com.zalnolia.tissuetalk.data.ItemTrackInfoResponse
import com.zalnolia.tissuetalk.data.JournalEntriesResponse
import com.zalnolia.tissuetalk.data.JournalEntryResponse
import com.zalnolia.tissuetalk.data.JournalResponse
import com.zalnolia.tissuetalk.data.JournalsResponse
import com.zalnolia.tissuetalk.data.LessonResponse
import com.zalnolia.tissuetalk.data.LessonsResponse
import com.zalnolia.tissuetalk.data.MemberResponse
import com.zalnolia.tissuetalk.data.MessageResponse
import com.zalnolia.tissuetalk.data.MessagesResponse
import com.zalnolia.tissuetalk.data.PatchCourseLessonRequest
import com.zalnolia.tissuetalk.data.PatchMemberRequest
import com.zalnolia.tissuetalk.data.PatchTrackRequest
import com.zalnolia.tissuetalk.data.PodcastResponse
import com.zalnolia.tissuetalk.data.PodcastsResponse
import com.zalnolia.tissuetalk.data.PostJournalEntry
import com.zalnolia.tissuetalk.data.PostMemberRequest
import com.zalnolia.tissuetalk.data.PostMobileConfig
import com.zalnolia.tissuetalk.data.PostResetPassword
import com.zalnolia.tissuetalk.data.PostResponse
import com.zalnolia.tissuetalk.data.PostTrackItemRequest
import com.zalnolia.tissuetalk.data.PostTrackRequest
import com.zalnolia.tissuetalk.data.ProductResponse
import com.zalnolia.tissuetalk.data.ProductsResponse
import com.zalnolia.tissuetalk.data.ProfileResponse
import com.zalnolia.tissuetalk.data.QuestionResponse
import com.zalnolia.tissuetalk.data.QuestionsResponse
import com.zalnolia.tissuetalk.data.ResourceResponse
import com.zalnolia.tissuetalk.data.ResourcesResponse
import com.zalnolia.tissuetalk.data.SummitResponse
import com.zalnolia.tissuetalk.data.SummitsResponse
import com.zalnolia.tissuetalk.data.TagResponse
import com.zalnolia.tissuetalk.data.TipResponse
import com.zalnolia.tissuetalk.data.TipsResponse
import com.zalnolia.tissuetalk.data.TokenLoginRequest
import com.zalnolia.tissuetalk.data.TokenRefreshRequest
import com.zalnolia.tissuetalk.data.TokenResponse
import com.zalnolia.tissuetalk.data.TopicResponse
import com.zalnolia.tissuetalk.data.TopicsResponse
import com.zalnolia.tissuetalk.data.TrackItemResponse
import com.zalnolia.tissuetalk.data.TrackOfferResponse
import com.zalnolia.tissuetalk.data.TrackResponse
import com.zalnolia.tissuetalk.data.VideoResponse
import com.zalnolia.tissuetalk.data.VideosResponse
import com.zalnolia.tissuetalk.data.VirtualEventResponse
import com.zalnolia.tissuetalk.data.VirtualEventsResponse
import com.zalnolia.tissuetalk.data.WelcomeResponse
import com.zalnolia.tissuetalk.utilities.AppType
import com.zalnolia.tissuetalk.utilities.Constants

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Retrofit builds the implementation at runtime, so every method needs an HTTP verb annotation.
 * Every relative path here starts with "/", so Retrofit resolves it against the host of the base
 * URL and drops any path the base URL carries. A returned Call can run only once, and a retry
 * needs clone().
 */
interface APIService {

    /**
     * Called on the interface itself as APIService.createCorService(); no instance is needed.
     */
    companion object {
        /**
         * Each call builds a new OkHttpClient and Retrofit pair. Instances made by separate calls
         * do not share connection pools or interceptor objects.
         */
        fun createCorService(): APIService {

            // The log level is chosen before the interceptor is added to the client, so it is
            // fixed from the first request.
            val logging = HttpLoggingInterceptor()

            // Only when Constants.BUILD_MODE equals Constants.MODE_QA does OkHttp log full request
            // and response lines, headers and bodies. Any other mode logs nothing.
            val logLevel =
                    if (Constants.BUILD_MODE == Constants.MODE_QA)
                        HttpLoggingInterceptor.Level.BODY
                    else
                        HttpLoggingInterceptor.Level.NONE
            logging.level = logLevel

            // Connect, read and write each get 60 seconds, and a stalled phase fails the call with
            // a timeout. OkHttp runs application interceptors in the order they are added. Logging
            // therefore sees the request before AuthInterceptor changes it, and header changes
            // made there do not appear in the log. OkHttp calls the authenticator only after a 401
            // response; it returns a new request to retry or null to give up.
            val httpClient = OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .addInterceptor(logging)
                    .addInterceptor(AuthInterceptor())
                    .authenticator(AccessTokenAuthenticator())

            // Retrofit rejects a base URL whose path does not end in "/", so
            // AppType.APPSERVER.apiUrl must keep that form. The Gson converter turns JSON bodies
            // into the response classes and serializes @Body objects to JSON.
            val retrofit = Retrofit.Builder()
                    .baseUrl(AppType.APPSERVER.apiUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(httpClient.build())
                    .build()

            // The returned proxy sends every call through the client built above, so all endpoints
            // share its timeouts, interceptors and authenticator.
            return retrofit.create(APIService::class.java)
        }
    }

    /**
     * With encoded = true, Retrofit puts path and query values in the URL as given, without
     * percent-encoding. A caller must pre-encode them, and a "/" inside appid would add path
     * segments. The options map becomes query parameters, one per entry.
     */
    @GET("/apps/{appid}")
    fun fetchAppSetup(@Path("appid", encoded = true) appid: String, @QueryMap(encoded = true) options: Map<String, String>? = null) : Call<AppSetupResponse>

    /**
     * Same app-scoped GET shape as fetchAppSetup. Only the path suffix and the response class
     * change.
     */
    @GET("/apps/{appid}/track_info")
    fun fetchItemTrackInfo(@Path("appid", encoded = true) appid: String, @QueryMap(encoded = true) options: Map<String, String>? = null) : Call<ItemTrackInfoResponse>

    @GET("/apps/{appid}/topics")
    fun fetchTopics(@Path("appid", encoded = true) appid: String, @QueryMap(encoded = true) options: Map<String, String>? = null) : Call<TopicsResponse>

    /**
     * Item lookup by id rather than by app. The id goes into the path unencoded.
     */
    @GET("/topics/{id}")
    fun fetchTopic(@Path("id", encoded = true) id: String, @QueryMap(encoded = true) options: Map<String, String>? = null) : Call<TopicResponse>

    @GET("/apps/{appid}/welcome_screens")
    fun fetchWelcomeScreen(@Path("appid", encoded = true) appid: String, @QueryMap(encoded = true) options: Map<String, String>? = null) : Call<WelcomeResponse>

    @GET("/apps/{appid}/tracks")
    fun fetchTracks(@Path("appid", encoded = true) appid: String, @QueryMap(encoded = true) options: Map<String, String>? = null) : Call<TrackResponse>

    @GET("/apps/{appid}/content/audios")
    fun fetchAudios(@Path("appid", encoded = true) appid: String, @QueryMap(encoded = true) options: Map<String, String>? = null) : Call<AudiosResponse>

    /**
     * Many item fetches hit /content/{id} with identical arguments. Only the declared response
     * class decides how Gson reads the JSON, so calling the wrong one for an id gives an object
     * whose unmatched fields stay at their defaults rather than an error.
     */
    @GET("/content/{id}")
    fun fetchAudio(@Path("id", encoded = true) id: String, @QueryMap(encoded = true) options: Map<String, String>? = null) : Call<AudioResponse>

    @GET("/apps/{appid}/content/videos")
    fun fetchVideos(@Path("appid", encoded = true) appid: String, @QueryMap(encoded = true) options: Map<String, String>? = null) : Call<VideosResponse>

    /**
     * Same /content/{id} request as fetchAudio, parsed as VideoResponse instead.
     */
    @GET("/content/{id}")
    fun fetchVideo(@Path("id", encoded = true) id: String, @QueryMap(encoded = true) options: Map<String, String>? = null) : Call<VideoResponse>

    @GET("/apps/{appid}/content/action_lists")
    fun fetchActionlists(@Path("appid", encoded = true) appid: String, @QueryMap(encoded = true) options: Map<String, String>? = null) : Call<ActionListsResponse>

    @GET("/content/{id}")
    fun fetchActionlist(@Path("id", encoded = true) id: String, @QueryMap(encoded = true) options: Map<String, String>? = null) : Call<ActionListResponse>

    @GET("/apps/{appid}/content/articles")
    fun fetchArticles(@Path("appid", encoded = true) appid: String, @QueryMap(encoded = true) options: Map<String, String>? = null) : Call<ArticlesResponse>

    @GET("/content/{id}")
    fun fetchArticle(@Path("id", encoded = true) id: String, @QueryMap(encoded = true) options: Map<String, String>? = null) : Call<ArticleResponse>

    /**
     * Documents have no single-item counterpart in this interface. A document can only be listed
     * here or through fetchTopicDocuments.
     */
    @GET("/apps/{appid}/content/documents")
    fun fetchDocuments(@Path("appid", encoded = true) appid: String, @QueryMap(encoded = true) options: Map<String, String>? = null) : Call<DocumentsResponse>

    @GET("/apps/{appid}/content/galleries")
    fun fetchGalleries(@Path("appid", encoded = true) appid: String, @QueryMap(encoded = true) options: Map<String, String>? = null) : Call<GalleriesResponse>

    @GET("/content/{id}")
    fun fetchGallery(@Path("id", encoded = true) id: String, @QueryMap(encoded = true) options: Map<String, String>? = null) : Call<GalleryResponse>

    @GET("/apps/{appid}/content/journals")
    fun fetchJournals(@Path("appid", encoded = true) appid: String, @QueryMap(encoded = true) options: Map<String, String>? = null) : Call<JournalsResponse>

    @GET("/content/{id}")
    fun fetchJournal(@Path("id", encoded = true) id: String, @QueryMap(encoded = true) options: Map<String, String>? = null) : Call<JournalResponse>

    @GET("/apps/{appid}/content/lessons")
    fun fetchLessons(@Path("appid", encoded = true) appid: String, @QueryMap(encoded = true) options: Map<String, String>? = null) : Call<LessonsResponse>

    @GET("/content/{id}")
    fun fetchLesson(@Path("id", encoded = true) id: String, @QueryMap(encoded = true) options: Map<String, String>? = null) : Call<LessonResponse>

    @GET("/apps/{appid}/content/messages")
    fun fetchMessages(@Path("appid", encoded = true) appid: String, @QueryMap(encoded = true) options: Map<String, String>? = null) : Call<MessagesResponse>

    @GET("/content/{id}")
    fun fetchMessage(@Path("id", encoded = true) id: String, @QueryMap(encoded = true) options: Map<String, String>? = null) : Call<MessageResponse>

    @GET("/apps/{appid}/content/podcasts")
    fun fetchPodcasts(@Path("appid", encoded = true) appid: String, @QueryMap(encoded = true) options: Map<String, String>? = null) : Call<PodcastsResponse>

    @GET("/content/{id}")
    fun fetchPodcast(@Path("id", encoded = true) id: String, @QueryMap(encoded = true) options: Map<String, String>? = null) : Call<PodcastResponse>

    /**
     * Profiles come back as one ProfileResponse for the whole list, and the topic-scoped
     * fetchTopicProfiles uses the same type.
     */
    @GET("/apps/{appid}/profiles")
    fun fetchProfiles(@Path("appid", encoded = true) appid: String, @QueryMap(encoded = true) options: Map<String, String>? = null) : Call<ProfileResponse>

    @GET("/apps/{appid}/content/products")
    fun fetchProducts(@Path("appid", encoded = true) appid: String, @QueryMap(encoded = true) options: Map<String, String>? = null) : Call<ProductsResponse>

    @GET("/content/{id}")
    fun fetchProduct(@Path("id", encoded = true) id: String, @QueryMap(encoded = true) options: Map<String, String>? = null) : Call<ProductResponse>

    @GET("/apps/{appid}/content/questions")
    fun fetchQuestions(@Path("appid", encoded = true) appid: String, @QueryMap(encoded = true) options: Map<String, String>? = null) : Call<QuestionsResponse>

    @GET("/content/{id}")
    fun fetchQuestion(@Path("id", encoded = true) id: String, @QueryMap(encoded = true) options: Map<String, String>? = null) : Call<QuestionResponse>

    @GET("/apps/{appid}/content/resources")
    fun fetchResources(@Path("appid", encoded = true) appid: String, @QueryMap(encoded = true) options: Map<String, String>? = null) : Call<ResourcesResponse>

    @GET("/content/{id}")
    fun fetchResource(@Path("id", encoded = true) id: String, @QueryMap(encoded = true) options: Map<String, String>? = null) : Call<ResourceResponse>

    @GET("/apps/{appid}/content/tips")
    fun fetchTips(@Path("appid", encoded = true) appid: String, @QueryMap(encoded = true) options: Map<String, String>? = null) : Call<TipsResponse>

    @GET("/content/{id}")
    fun fetchTip(@Path("id", encoded = true) id: String, @QueryMap(encoded = true) options: Map<String, String>? = null) : Call<TipResponse>

    /**
     * trackOffer, trackItem, unlockTag, unlockCourse and switchApp all POST a PostTrackItemRequest
     * to /apps/{appid}/track_now. What distinguishes them on the wire is only the request body the
     * caller fills in, while the declared return type picks the Gson parse.
     */
    @POST("/apps/{appid}/track_now")
    fun trackOffer(@Path("appid", encoded = true) appid: String, @Body request: PostTrackItemRequest) : Call<TrackOfferResponse>

    @POST("/apps/{appid}/track_now")
    fun trackItem(@Path("appid", encoded = true) appid: String, @Body request: PostTrackItemRequest) : Call<TrackItemResponse>

    @POST("/apps/{appid}/track_now")
    fun unlockTag(@Path("appid", encoded = true) appid: String, @Body request: PostTrackItemRequest) : Call<TagResponse>

    @POST("/apps/{appid}/track_now")
    fun unlockCourse(@Path("appid", encoded = true) appid: String, @Body request: PostTrackItemRequest) : Call<CourseResponse>

    /**
     * Same track_now request as the four methods above, with the reply read as AppResponse.
     */
    @POST("/apps/{appid}/track_now")
    fun switchApp(@Path("appid", encoded = true) appid: String, @Body request: PostTrackItemRequest) : Call<AppResponse>

    /**
     * POST creates a mobile config for the app. updatePushToken then changes an existing one by
     * its id with the same PostMobileConfig body.
     */
    @POST("/apps/{appid}/mobile_configs")
    fun addPushToken(@Path("appid", encoded = true) appid: String, @Body mobile: PostMobileConfig) : Call<PostResponse>

    @PATCH("/apps/{appid}/mobile_configs/{id}")
    fun updatePushToken(@Path("appid", encoded = true) appid: String, @Path("id", encoded = true) id: String, @Body mobile: PostMobileConfig) : Call<PostResponse>

    @POST("/apps/{appid}/mobile_configs/{id}/associate")
    fun assoicatefcm(@Path("appid", encoded = true) appid: String, @Path("id", encoded = true) id: String, @QueryMap(encoded = true) options: Map<String, String>? = null) : Call<ResponseBody>

    /**
     * Mirror of assoicatefcm on the deassociate path, with the same empty body and ResponseBody
     * handling.
     */
    @POST("/apps/{appid}/mobile_configs/{id}/deassociate")
    fun deassoicatefcm(@Path("appid", encoded = true) appid: String, @Path("id", encoded = true) id: String, @QueryMap(encoded = true) options: Map<String, String>? = null) : Call<ResponseBody>

    @GET("/apps/{appid}/events")
    fun fetchEvents(@Path("appid", encoded = true) appid: String, @QueryMap(encoded = true) options: Map<String, String>? = null) : Call<EventsResponse>

    /**
     * Events, virtual events and summits each have their own /{kind}/{id} item path rather than
     * /content/{id}.
     */
    @GET("/events/{id}")
    fun fetchEvent(@Path("id", encoded = true) id: String, @QueryMap(encoded = true) options: Map<String, String>? = null) : Call<EventResponse>

    @GET("/apps/{appid}/virtual_events")
    fun fetchVirtualEvents(@Path("appid", encoded = true) appid: String, @QueryMap(encoded = true) options: Map<String, String>? = null) : Call<VirtualEventsResponse>

    @GET("/virtual_events/{id}")
    fun fetchVirtualEvent(@Path("id", encoded = true) id: String, @QueryMap(encoded = true) options: Map<String, String>? = null) : Call<VirtualEventResponse>

    @GET("/apps/{appid}/summits")
    fun fetchSummits(@Path("appid", encoded = true) appid: String, @QueryMap(encoded = true) options: Map<String, String>? = null) : Call<SummitsResponse>

    @GET("/summits/{id}")
    fun fetchSummit(@Path("id", encoded = true) id: String, @QueryMap(encoded = true) options: Map<String, String>? = null) : Call<SummitResponse>

    /// authentication
    @POST("")
    fun fetchLoginTokens(@Url url: String, @Body tokens: TokenLoginRequest) : Call<TokenResponse>

    /**
     * Same shape as fetchLoginTokens: a TokenRefreshRequest body is posted to a caller-given URL
     * and parsed as TokenResponse.
     */
    @POST("")
    fun fetchRefreshTokens(@Url url: String, @Body tokens: TokenRefreshRequest) : Call<TokenResponse>

    /**
     * The reply is returned unparsed as a ResponseBody, which the caller must close after reading.
     */
    @POST("")
    fun resetPassword(@Url url: String, @Body reset: PostResetPassword) : Call<ResponseBody>

    /**
     * Uses the app's members collection path but declares a single MemberResponse. Gson fills it
     * from whatever JSON that endpoint returns.
     */
    @GET("/apps/{appid}/members")
    fun fetchLoginMember(@Path("appid", encoded = true) appid: String, @QueryMap(encoded = true) options: Map<String, String>? = null) : Call<MemberResponse>

    /**
     * Both appid and the member id are placed in the path without encoding.
     */
    @GET("/apps/{appid}/members/{id}")
    fun fetchMember(@Path("appid", encoded = true) appid: String, @Path("id", encoded = true) id: String, @QueryMap(encoded = true) options: Map<String, String>? = null) : Call<MemberResponse>

    /**
     * Creates a member from a PostMemberRequest. updateMember and deleteMember below address that
     * member by id under the same app.
     */
    @POST("/apps/{appid}/members")
    fun addMember(@Path("appid", encoded = true) appid: String, @Body request: PostMemberRequest) : Call<PostResponse>

    @PATCH("/apps/{appid}/members/{id}")
    fun updateMember(@Path("appid", encoded = true) appid: String, @Path("id", encoded = true) id: String, @Body request: PatchMemberRequest) : Call<PostResponse>

    /**
     * DELETE sends no body, so any extra data travels in the query map. The ResponseBody must be
     * closed after use.
     */
    @DELETE("/apps/{appid}/members/{id}")
    fun deleteMember(@Path("appid", encoded = true) appid: String, @Path("id", encoded = true) id: String, @QueryMap(encoded = true) options: Map<String, String>? = null) : Call<ResponseBody>

    @POST("/apps/{appid}/tracks")
    fun addTrack(@Path("appid", encoded = true) appid: String, @Body request: PostTrackRequest) : Call<PostResponse>

    /**
     * Tracks are created under the app but updated at the top-level /tracks/{id} path, so no app
     * id is needed for a patch.
     */
    @PATCH("/tracks/{id}")
    fun updateTrack(@Path("id", encoded = true) id: String, @Body request: PatchTrackRequest) : Call<PostResponse>

    @GET("/apps/{appid}/course_categories")
    fun fetchCourseCategories(@Path("appid", encoded = true) appid: String, @QueryMap(encoded = true) options: Map<String, String>? = null) : Call<CourseCategoryResponse>

    /**
     * The id here is a course category id, not an app id. The reply uses the same CoursesResponse
     * type as the app-wide fetchCourses.
     */
    @GET("/course_categories/{id}/courses")
    fun fetchCategoryCourses(@Path("id", encoded = true) id: String, @QueryMap(encoded = true) options: Map<String, String>? = null) : Call<CoursesResponse>

    @GET("/apps/{appid}/courses")
    fun fetchCourses(@Path("appid", encoded = true) appid: String, @QueryMap(encoded = true) options: Map<String, String>? = null) : Call<CoursesResponse>

    @GET("/courses/{id}")
    fun fetchCourse(@Path("id", encoded = true) id: String, @QueryMap(encoded = true) options: Map<String, String>? = null) : Call<CourseResponse>

    /**
     * Both this app-wide list and fetchCourseIdLessons below parse into CourseLessonResponse. The
     * path id decides which scope the lessons come from.
     */
    @GET("/apps/{appid}/course_lessons")
    fun fetchCourseLessons(@Path("appid", encoded = true) appid: String, @QueryMap(encoded = true) options: Map<String, String>? = null) : Call<CourseLessonResponse>

    @GET("/courses/{id}/course_lessons")
    fun fetchCourseIdLessons(@Path("id", encoded = true) id: String, @QueryMap(encoded = true) options: Map<String, String>? = null) : Call<CourseLessonResponse>

    /**
     * Entries are created under a lesson section id but listed per course and changed or deleted
     * by entry id. Create and update both send a PostJournalEntry body.
     */
    @POST("/lesson_sections/{id}/journal_entries")
    fun addJournalEntry(@Path("id", encoded = true) id: String, @Body request: PostJournalEntry) : Call<JournalEntryResponse>

    @GET("/courses/{id}/journal_entries")
    fun fetchCourseJournalEntries(@Path("id", encoded = true) id: String, @QueryMap(encoded = true) options: Map<String, String>? = null) : Call<JournalEntriesResponse>

    @PATCH("/journal_entries/{id}")
    fun updateJournalEntry(@Path("id", encoded = true) id: String, @Body request: PostJournalEntry) : Call<JournalEntryResponse>

    /**
     * DELETE by journal entry id. The reply is a raw ResponseBody that the caller must close.
     */
    @DELETE("/journal_entries/{id}")
    fun deleteJournalEntry(@Path("id", encoded = true) id: String, @QueryMap(encoded = true) options: Map<String, String>? = null) : Call<ResponseBody>

    /**
     * Progress updates go to /course_lessons/{id} with a PatchCourseLessonRequest and come back as
     * the shared PostResponse.
     */
    @PATCH("/course_lessons/{id}")
    fun updateCourseLessons(@Path("id", encoded = true) id: String, @Body request: PatchCourseLessonRequest) : Call<PostResponse>


    @GET("/apps/{appid}/directories")
    fun fetchDirectories(@Path("appid", encoded = true) appid: String, @QueryMap(encoded = true) options: Map<String, String>? = null) : Call<DirectoryResponse>

    /**
     * The topic-scoped lists take a topic id and reuse the same response classes as the matching
     * app-scoped lists. The same parsing code can read either source.
     */
    @GET("/topics/{id}/action_lists")
    fun fetchTopicActionlists(@Path("id", encoded = true) id: String, @QueryMap(encoded = true) options: Map<String, String>? = null) : Call<ActionListsResponse>

    @GET("/topics/{id}/articles")
    fun fetchTopicArticles(@Path("id", encoded = true) id: String, @QueryMap(encoded = true) options: Map<String, String>? = null) : Call<ArticlesResponse>

    @GET("/topics/{id}/audios")
    fun fetchTopicAudios(@Path("id", encoded = true) id: String, @QueryMap(encoded = true) options: Map<String, String>? = null) : Call<AudiosResponse>

    @GET("/topics/{id}/documents")
    fun fetchTopicDocuments(@Path("id", encoded = true) id: String, @QueryMap(encoded = true) options: Map<String, String>? = null) : Call<DocumentsResponse>

    @GET("/topics/{id}/galleries")
    fun fetchTopicGalleries(@Path("id", encoded = true) id: String, @QueryMap(encoded = true) options: Map<String, String>? = null) : Call<GalleriesResponse>

    @GET("/topics/{id}/journals")
    fun fetchTopicJournals(@Path("id", encoded = true) id: String, @QueryMap(encoded = true) options: Map<String, String>? = null) : Call<JournalsResponse>

    @GET("/topics/{id}/lessons")
    fun fetchTopicLessons(@Path("id", encoded = true) id: String, @QueryMap(encoded = true) options: Map<String, String>? = null) : Call<LessonsResponse>

    @GET("/topics/{id}/podcasts")
    fun fetchTopicPodcasts(@Path("id", encoded = true) id: String, @QueryMap(encoded = true) options: Map<String, String>? = null) : Call<PodcastsResponse>

    @GET("/topics/{id}/profiles")
    fun fetchTopicProfiles(@Path("id", encoded = true) id: String, @QueryMap(encoded = true) options: Map<String, String>? = null) : Call<ProfileResponse>

    @GET("/topics/{id}/products")
    fun fetchTopicProducts(@Path("id", encoded = true) id: String, @QueryMap(encoded = true) options: Map<String, String>? = null) : Call<ProductsResponse>

    @GET("/topics/{id}/questions")
    fun fetchTopicQuestions(@Path("id", encoded = true) id: String, @QueryMap(encoded = true) options: Map<String, String>? = null) : Call<QuestionsResponse>

    @GET("/topics/{id}/resources")
    fun fetchTopicResources(@Path("id", encoded = true) id: String, @QueryMap(encoded = true) options: Map<String, String>? = null) : Call<ResourcesResponse>

    @GET("/topics/{id}/videos")
    fun fetchTopicVideos(@Path("id", encoded = true) id: String, @QueryMap(encoded = true) options: Map<String, String>? = null) : Call<VideosResponse>

    /**
     * Subscribe and unsubscribe POST to /content/{id} sub-paths with an empty body. Like the other
     * ResponseBody calls, the reply must be closed by the caller.
     */
    @POST("/content/{id}/subscribe")
    fun subscribeActionlist(@Path("id", encoded = true) id: String, @QueryMap(encoded = true) options: Map<String, String>? = null) : Call<ResponseBody>

    @POST("/content/{id}/unsubscribe")
    fun unsubscribeActionlist(@Path("id", encoded = true) id: String, @QueryMap(encoded = true) options: Map<String, String>? = null) : Call<ResponseBody>
}
