package com.zalnolia.tissuetalk.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.inputmethod.EditorInfo
import android.widget.EditText

import androidx.appcompat.app.AppCompatActivity

import com.zalnolia.tissuetalk.R

import kotlinx.parcelize.Parcelize

/**
 * Stand-in for the barcode scanner. The camera that reads the code is a device that can't be had
 * here, so this screen is one text field: the number typed into it is returned, on the keyboard's
 * Done action, the way a scan returns it. That is a [Barcode] under "intent_barcode_number", with
 * result code 0 (RESULT_CANCELED), the code TrackNowFragment reads.
 */
class ScanBarcodeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val numberEditText = EditText(this)
        numberEditText.hint = getString(R.string.item_track_id_title)
        numberEditText.isSingleLine = true
        numberEditText.imeOptions = EditorInfo.IME_ACTION_DONE
        numberEditText.setOnEditorActionListener { v, _, _ ->
            val barcode = Barcode(v.text.toString())
            setResult(RESULT_CANCELED, Intent().putExtra("intent_barcode_number", barcode))
            finish()
            true
        }
        setContentView(numberEditText)
    }

    /**
     * A scanned code; rawValue holds what it encodes.
     */
    @Parcelize
    class Barcode(val rawValue: String) : Parcelable

    companion object {
        fun newIntent(context: Context): Intent =
            Intent(context, ScanBarcodeActivity::class.java)
    }
}
