/*
 * Token refresh request body; grant_type defaults to refresh_token, so callers supply client_id
 * and the stored refresh_token.
 */
package com.zalnolia.tissuetalk.data

data class TokenRefreshRequest(var client_id:String = "",
                               var grant_type:String = "refresh_token",
                               var refresh_token:String = "",
                               var scope:String = "openid profile")
