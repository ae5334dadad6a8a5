/*
 * Holds a JSON-mapped document viewer URL and exposes it only after formatting, giving an empty
 * string when the raw value is empty or the formatted URL fails validation.
 */
package com.zalnolia.tissuetalk.data

import android.text.TextUtils
import com.zalnolia.tissuetalk.utilities.formatUrl
import com.zalnolia.tissuetalk.utilities.isValidURL
import com.google.gson.annotations.SerializedName

class AndroidValues(@SerializedName("document_viewer_url") var documentViewerUrl: String = ""){
    val formatDocumentViewerUrl: String
        get() {
            if(!TextUtils.isEmpty(documentViewerUrl) && documentViewerUrl.formatUrl().isValidURL()){
                return documentViewerUrl.formatUrl()!!
            }

            return ""
        }
}
