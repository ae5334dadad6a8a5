/*
 * Builds a custom dialog: each alert overload creates an AlertDialogHelper, runs the caller's
 * block on it to add buttons, then calls create. A resource id of 0 leaves that text null, so
 * create hides its view.
 */
package com.zalnolia.tissuetalk.utilities

import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

fun Context.alert(@StringRes titleRes: Int = 0, @StringRes messageRes: Int = 0, func: AlertDialogHelper.() -> Unit): AlertDialog {
    val title = if (titleRes == 0) null else getString(titleRes)
    val message = if (messageRes == 0) null else getString(messageRes)
    return AlertDialogHelper(this, title, message).apply(func).create()
}

fun Context.alert(title: CharSequence? = null, message: CharSequence? = null, func: AlertDialogHelper.() -> Unit): AlertDialog {
    return AlertDialogHelper(this, title, message).apply(func).create()
}
fun <T> lazyFast(
    operation: () -> T
): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
    operation()
}
