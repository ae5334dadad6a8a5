/*
 * Extension helpers for form input, URL handling and small view behaviors. Text fields report each
 * change through afterTextChanged, and validate builds on it to set or clear the field error. URL
 * strings are rewritten by formatUrl and checked by isValidURL, which isValidAudioURL runs before
 * it matches audio extensions or hosts. The rest parse date strings, read Bundle options, show a
 * closing error dialog, load images with Glide, tint drawables and detect a three-second press.
 */
package com.zalnolia.tissuetalk.utilities

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Patterns
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.bumptech.glide.Glide
import java.net.MalformedURLException
import java.net.URISyntaxException
import java.net.URL
import java.util.HashMap
import java.util.Locale
import java.util.regex.Pattern
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

private const val TAG = "Extension"

/**
 * Invokes [afterTextChanged] with the current text after every change of this field.
 */
fun EditText.afterTextChanged(afterTextChanged: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            afterTextChanged.invoke(editable.toString())
        }

        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
    })
}

/**
 * Parses yyyy-MM-dd text. An empty string becomes today when isToShow is true and the fixed
 * fallback otherwise. Any parse failure, such as day-first text with slashes, also yields that
 * fallback instead of throwing.
 */
fun String.convertToServerDate(isToShow: Boolean = false): LocalDate {
    val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH)
    var str = this
    if (this.isEmpty()) {
        if (isToShow) {
            str = LocalDate.now().format(formatter)
        } else {
            str = "1900-01-01"
        }
    }
    return try {
        LocalDate.parse(str, formatter)
    } catch (e: Exception) {
        LocalDate.parse("1900-01-01", formatter)
    }
}

/**
 * Shows a one-button dialog whose Ok button finishes the activity and then dismisses the dialog,
 * so this error closes the screen.
 */
fun Activity.displayErrorMessage(title: String, message: String) {
    AlertDialogHelper(this, title, message).apply {
        positiveButton("Ok") {
            finish()
        }
    }.create().show()
}

// Documents go through a viewer; embedded links become player URLs, unsupported ones become empty.
fun String.formatUrl(isEmbeddedUrl: Boolean = false): String {
    var link = this
    if (!TextUtils.isEmpty(link.trim())) {
        if (!link.contains("http://") && !link.contains("https://")) {
            link = "http://$link"
        }
    }
    if (UtilMethods.isBrowsableDocument(link)) {
        // A non-empty stored viewer URL replaces the default viewer prefix; in both cases the
        // document link is appended as it is.
        link = if (UserPreferences.getPreference("document_viewer_url_key").isNotEmpty()) {
            UserPreferences.getPreference("document_viewer_url_key") + link
        } else {
            "https://docs.google.com/viewerng/viewer?url=" + link
        }
    } else {
        // Non-document links are rewritten only for embedding; with isEmbeddedUrl false they come
        // back after just the prefix step.
        if (isEmbeddedUrl) {
            if (link.contains("youtu")) {
                val vId = UtilMethods.getYoutubeId(link)
                link =
                    if (vId.isNotEmpty()) "https://www.youtube.com/embed/$vId" else link
            } else if (link.contains("vimeo")) {
                val vId = UtilMethods.getVimeoId(link)
                link =
                    if (vId.isNotEmpty()) "https://player.vimeo.com/video/$vId" else link
            } else if (
                link.contains(".mp4")
                || link.contains(".gif")
                || link.contains(".mov")
                || link.contains(".mpeg")
                || link.contains(".m4v")
                || link.contains("adilo")
                || link.contains("api.vendor-one.example")
                || link.contains("api-qa.vendor-one.example")
                || link.contains("api.vendor-two.example")
            ) {

            } else {
                // Any other link cannot be embedded and is blanked, so callers must expect an
                // empty result.
                link = ""
            }
        }
    }
    return link
}

fun Bundle.getQueryOptions(): MutableMap<String, String> {
    val queries: MutableMap<String, String> = HashMap()
    // Requires an intent_options bundle, because the !! throws without one. Values that are
    // missing or not strings map to an empty string.
    val optionBundle = getBundle("intent_options")
    val options = optionBundle!!.keySet()
    options.forEachIndexed { index, key ->
        val value = optionBundle.getString(options.elementAt(index), "")
        queries[key] = value
        UtilMethods.printLogInfo(
            "getQueryOptions",
            "Key: " + key + "  value: " + optionBundle.getString(options.elementAt(index), "") + " "
        )
    }
    return queries
}

fun Activity.hideKeyboard() {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Using the decor view's token hides the keyboard whichever view in this window has focus.
    imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
}

fun String.isValidAudioURL(): Boolean {
    if (this.isValidURL()) {
        UtilMethods.printLogInfo("Extension", "Audio URL - $this")
        // Only strings that first pass isValidURL reach here. The .mp3 and .wav checks ignore
        // case, while the host checks are case-sensitive.
        if (lowercase(Locale.ROOT).contains(".mp3")
            || lowercase(Locale.ROOT).contains(".wav")
            || contains("api.vendor-one.example")
            || contains("api-qa.vendor-one.example")
            || contains("api.vendor-two.example")
        ) {
            return true
        }
    }
    return false
}


fun String.isValidEmail(): Boolean {
    return isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(this).matches()
}


fun String.validNonBlank(): Boolean {
    return trim().isNotEmpty()
}


fun String.isValidPasswordFormat(): Boolean {
    // Lookaheads demand one capital letter and one listed symbol and forbid whitespace, then
    // require at least eight characters. Eight letters with one capital and a trailing hyphen
    // pass, while the same text with no capital fails; digits are never required.
    val passwordREGEX = Pattern.compile("^" +
            "(?=.*[A-Z])" +         //at least 1 upper case letter
            "(?=.*[-+_!@#\$%^&*.,?])" + //at least 1 special character
            "(?=\\S+\$)" +          //no white spaces
            ".{8,}" +               //at least 8 characters
            "$")
    return passwordREGEX.matcher(this).matches()
}

/**
 * Return true if the provided url string is a valid URL.
 */
fun String.isValidURL(): Boolean {
    // Both checks must pass: the platform web-URL pattern, which also accepts text with no scheme,
    // and java.net.URL, which throws when the protocol is missing. A bare host name therefore
    // returns false.
    return if (Patterns.WEB_URL.matcher(this).matches()) {
        try {
            URL(this).toURI()
            UtilMethods.printLogInfo("Extension", "URL: $this is valid!")
            true
        } catch (e: MalformedURLException) {
            /* Catch URL content error */
            UtilMethods.printLogInfo("Extension", "URL: $this is NOT valid!")
            false
        } catch (e: URISyntaxException) {
            /* Catch URI syntax error */
            UtilMethods.printLogInfo("Extension", "URL: $this is NOT valid!")
            false
        }
    } else {
        /* Pattern does NOT match url syntax */
        false
    }
}

fun ImageView.loadImageFromUrl(urlString: String, bitmapId: Int) {
    UtilMethods.printLogInfo("Extension", "Image Url: ", urlString)
    // The same drawable id serves as the placeholder while loading and as the image on failure;
    // the result is center-cropped into this view.
    Glide.with(this.context)
        .load(urlString)
        .placeholder(bitmapId)
        .error(bitmapId)
        .centerCrop()
        .into(this) // image view to be loaded.
}

fun Drawable.setColorFilter(color: Int){
    colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, BlendModeCompat.SRC_IN)
}

fun View.setOnVeryLongClickListener(listener: () -> Unit) {
    // Fires listener only after the view is held for three seconds. Returning true consumes every
    // touch event, so a tap reaches the view only through performClick on release.
    this.setOnTouchListener(object: View.OnTouchListener{
        private val longClickDuration: Long = 3000
        private val mainHandler = Handler(Looper.getMainLooper())
        private val longClick = Runnable { listener() }

        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            if (event?.action == MotionEvent.ACTION_DOWN){
                // Clearing first stops a repeated down event from queueing a second callback.
                mainHandler.removeCallbacks(longClick)
                mainHandler.postDelayed(longClick, longClickDuration)
            } else if (event?.action == MotionEvent.ACTION_UP) {
                // Released before the duration: drop the pending callback
                mainHandler.removeCallbacks(longClick)
                // A release always performs a click, even when the long-press listener has already
                // fired.
                v!!.performClick()
            }
            return true
        }

    })
}

fun EditText.validate(message: String, validator: (String) -> Boolean) {
    this.afterTextChanged {
        this.error = if (validator(it)) null else message
    }
    // Also checks the current text once now, so a pre-filled field shows its error before any
    // edit.
    this.error = if (validator(this.text.toString())) null else message
}
