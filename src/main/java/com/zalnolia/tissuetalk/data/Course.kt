/*
 * Describes a course loaded from JSON through Gson, with SerializedName mapping server keys onto
 * the property names, and made Parcelable so it can be passed between Android components. The raw
 * fields are stored as received. The format* getters work them out again on every read, returning
 * the formatted URL only when it passes isValidURL, and otherwise an empty string. Courses are
 * Comparable so that lists of them can be sorted directly.
 */
package com.zalnolia.tissuetalk.data

import android.os.Parcelable
import android.text.TextUtils
import com.zalnolia.tissuetalk.utilities.formatUrl
import com.zalnolia.tissuetalk.utilities.isValidURL
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-arg constructor; keys
 * missing from the JSON then keep these defaults.
 */
@Parcelize
data class Course(
	var id: String = "",
	var title: String = "",
	var creator: String = "",
	@SerializedName("creator_image_url") var creatorImageUrl: String = "",
	@SerializedName("description") var descr: String = "",
	var cost: String = "",
	@SerializedName("short_description") var note: String = "",
	@SerializedName("video_url") var videoUrl: String = "",
	@SerializedName("image_url") var imageUrl: String = "",
	@SerializedName("course_thumbnail") var listImageUrl: String = "",
	@SerializedName("welcome_video_url") var welcomeVideoUrl: String = "",
	@SerializedName("instructions_text") var instructions: String = "",
	@SerializedName("instructions_video_url") var instructionsVideoUrl: String = "",
	@SerializedName("instructions_image_url") var instructionsImageUrl: String = "",
	@SerializedName("drip_system") var isDrip: Boolean = false,
	@SerializedName("enroll_text") var actionBarText: String = "",
	@SerializedName("enroll_url") var actionBarUrl: String = "",
	@SerializedName("sort_order") var order: Int = 1,
	@SerializedName("is_enrolled") var isEnrolled: Boolean = false,
	@SerializedName("last_completed_lesson_id") var lastLessonId: String = "",
	@SerializedName("next_lesson_id") var nextLessonId: String = "",
	@SerializedName("modules") var modules: List<CourseModule> = emptyList(),
	@SerializedName("customized_confirmation_screen") var isCustom: Boolean = false,
	var confirmation: ConfirmationScreenData? = null
) : Parcelable, Comparable<Course> {

	// Enrolled courses come first, then courses are ordered by sort order
	override fun compareTo(other: Course): Int {
		if (isEnrolled != other.isEnrolled) {
			// An enrolled course with order 5 sorts before an unenrolled one with order 1, because
			// enrollment is checked first.
			return if (isEnrolled) -1 else 1
		}
		// Equal orders return 0, so tied courses keep whatever relative position the sort
		// algorithm leaves them in.
		return order.compareTo(other.order)
	}

	fun getSortedModules(): List<CourseModule> {
		// sorted() needs CourseModule to be Comparable and returns a new list, leaving modules
		// unchanged.
		if (modules.isEmpty()) return emptyList()
		return modules.sorted()
	}

	val formatInstructionsImageUrl: String get() {
		// The URL is formatted twice, once to validate and once to return, and both calls take the
		// same default argument.
		return if (!TextUtils.isEmpty(instructionsImageUrl) && instructionsImageUrl.formatUrl().isValidURL()) instructionsImageUrl.formatUrl() else ""
	}

	// Video URLs are validated in their video form but returned in the default form
	val formatInstructionsVideoUrl: String get() {
		return if (!TextUtils.isEmpty(instructionsVideoUrl) && instructionsVideoUrl.formatUrl(true).isValidURL()
		) instructionsVideoUrl.formatUrl() else ""
	}

	val formatImageUrl: String get() {
		return if (!TextUtils.isEmpty(imageUrl) && imageUrl.formatUrl().isValidURL()) imageUrl.formatUrl() else ""
	}

	val formatListImageUrl: String get() {
		return if (!TextUtils.isEmpty(listImageUrl) && listImageUrl.formatUrl().isValidURL()) listImageUrl.formatUrl() else ""
	}

	val formatActionBarUrl: String get() {
		return if (!TextUtils.isEmpty(actionBarUrl) && actionBarUrl.formatUrl().isValidURL()) actionBarUrl.formatUrl() else ""
	}

	val formatCreatorImageUrl: String get() {
		return if (!TextUtils.isEmpty(creatorImageUrl) && creatorImageUrl.formatUrl().isValidURL()) creatorImageUrl.formatUrl() else ""
	}

	val formatVideoUrl: String get() {
		// This follows the same two-form check as formatInstructionsVideoUrl.
		return if (!TextUtils.isEmpty(videoUrl) && videoUrl.formatUrl(true).isValidURL()) videoUrl.formatUrl() else ""
	}

	val formatWelcomeVideoUrl: String get() {
		return if (!TextUtils.isEmpty(welcomeVideoUrl) && welcomeVideoUrl.formatUrl(true).isValidURL()) welcomeVideoUrl.formatUrl() else ""
	}

	companion object {
		/**
		 * A const in the companion, so it is a compile-time string usable without a Course
		 * instance.
		 */
		const val KEY_COURSE_ID = "course_id"
	}
}
