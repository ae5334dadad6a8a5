package com.zalnolia.tissuetalk.api

import androidx.lifecycle.MutableLiveData
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.TokenLoginRequest
import com.zalnolia.tissuetalk.data.TokenResponse
import com.zalnolia.tissuetalk.utilities.AppType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Call

// Builds the token request from the login fields and fetches the tokens
suspend fun APIRepository.fetchLoginPayload(
    fields: Map<String, String>,
    contentData: MutableLiveData<ApiPayload<TokenResponse>>
) {
    val tknReq = TokenLoginRequest().apply {
                this.client_id = AppType.APPSERVER.appId
                // A missing email or password is sent as an empty string; nothing is checked
                // before the request goes out.
                this.email = fields["email"] ?: ""
                this.password = fields["password"] ?: ""
   }
    // The token URL is the SSO base plus "/oauth/token", not built from the app server id.
    val call:Call<TokenResponse> = thisApiCorService.fetchLoginTokens( AppType.APPSERVER.ssoUrl + "/oauth/token", tknReq)

   withContext(Dispatchers.Main){fetchLoginResult(contentData, call)}  // deliver the result on the main thread
}
