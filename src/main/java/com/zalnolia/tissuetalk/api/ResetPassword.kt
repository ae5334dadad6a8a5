/*
 * Wraps the email field in a reset-password body, sends it to the SSO server's reset endpoint, and
 * awaits the result on the main dispatcher through resetPasswordRequest.
 */
package com.zalnolia.tissuetalk.api

import androidx.lifecycle.MutableLiveData
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Attributes
import com.zalnolia.tissuetalk.data.PostResetPassword
import com.zalnolia.tissuetalk.data.ResetData
import com.zalnolia.tissuetalk.utilities.AppType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody

suspend fun resetPassword(fields: Map<String, String>, apiRepository: APIRepository, payloadData: MutableLiveData<ApiPayload<ResponseBody>>) {
        // A missing email is sent as an empty string instead of being rejected here.
        val email = fields["email"] ?: ""
        val reset_password = PostResetPassword(ResetData(Attributes(email)))
        // The endpoint is given as a full URL built from AppType.APPSERVER.ssoUrl and the fixed
        // reset path.
        val request = apiRepository.thisApiCorService.resetPassword(AppType.APPSERVER.ssoUrl + "/api/v1/users/reset_password", reset_password)
        withContext(Dispatchers.Main) {
            resetPasswordRequest(payloadData, request)
        }
}
