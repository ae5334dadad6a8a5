/*
 * Wraps an AlertDialog.Builder around an inflated two-button layout. The constructor fills the
 * title and message, the positiveButton and negativeButton calls set button text and click
 * actions, and create hides every empty view and builds the dialog. create must come after the
 * button calls, because visibility is decided only there. Each button click runs its callback and
 * then dismisses the dialog that create stored.
 */
package com.zalnolia.tissuetalk.utilities

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.zalnolia.tissuetalk.R

class AlertDialogHelper(context: Context, titleText: CharSequence?, messageText: CharSequence?) {
    private val builder: AlertDialog.Builder
    private var dialog: AlertDialog? = null
    private var cancelable = false
    private val dialogView: View by lazyFast { LayoutInflater.from(context).inflate(R.layout.dialog_two_button, null) }
    private val title: TextView by lazyFast { dialogView.findViewById(R.id.title) }
    private val message: TextView by lazyFast { dialogView.findViewById(R.id.message) }
    /**
     * The positive action uses left_btn and the negative action uses right_btn.
     */
    private val positiveButton: Button by lazyFast { dialogView.findViewById(R.id.left_btn) }
    private val negativeButton: Button by lazyFast { dialogView.findViewById(R.id.right_btn) }
    private val separatorView: View by lazyFast { dialogView.findViewById(R.id.separator) }
    fun create(): AlertDialog {
        goneIfTextEmpty(title)
        goneIfTextEmpty(message)
        goneIfTextEmpty(positiveButton)
        goneIfTextEmpty(negativeButton)
        // The separator follows only the right-hand negative button: a dialog with just a positive
        // button loses it, while one with just a negative button keeps it.
        if (negativeButton.visibility == View.GONE) {
            separatorView.visibility = View.GONE
        }
        // Kept in a field so button listeners can dismiss it later; cancelable is false, so the
        // back key and outside taps do not close it.
        dialog = builder.setCancelable(cancelable).create()
        return dialog!!
    }

    fun negativeButton(@StringRes textRes: Int, onClick: (() -> Unit)? = null) {
        negativeButton.text = builder.context.getString(textRes)
        setClickListenerToDialogButton(negativeButton, onClick)
    }

    fun negativeButton(text: CharSequence, onClick: (() -> Unit)? = null) {
        negativeButton.text = text
        setClickListenerToDialogButton(negativeButton, onClick)
    }

    fun positiveButton(@StringRes textRes: Int, onClick: (() -> Unit)? = null) {
        positiveButton.text = builder.context.getString(textRes)
        setClickListenerToDialogButton(positiveButton, onClick)
    }

    fun positiveButton(text: CharSequence, onClick: (() -> Unit)? = null) {
        positiveButton.text = text
        setClickListenerToDialogButton(positiveButton, onClick)
    }

    private fun goneIfTextEmpty(view: TextView) {
        view.visibility = if (view.text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    private fun setClickListenerToDialogButton(button: Button, onClick: (() -> Unit)?) {
        button.setOnClickListener {
            onClick?.invoke()
            // dialog stays null until create runs, so a click before then only runs the callback.
            dialog?.dismiss()
        }
    }

    init {
        // Init runs after the lazy properties declared above, so reading dialogView here inflates
        // the layout and hands it to the builder before the title and message are filled.
        builder = AlertDialog.Builder(context).setView(dialogView)
        title.text = titleText
        message.text = messageText
    }
}
