/*
 * Token endpoint reply holding access, refresh and ID tokens with expiry and creation values;
 * every field defaults to an empty string or zero.
 */
package com.zalnolia.tissuetalk.data

data class TokenResponse(var access_token:String = "",
                         var token_type:String = "",
                         var expires_in:Int = 0,
                         var refresh_token:String = "",
                         var scope:String = "",
                         var created_at:Int = 0,
                         var id_token:String = "")
