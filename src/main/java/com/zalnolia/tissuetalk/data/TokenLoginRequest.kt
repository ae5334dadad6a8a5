/*
 * Password-grant token request; grant_type and the openid profile scope default, so callers set
 * client_id, email and password.
 */
package com.zalnolia.tissuetalk.data

data class TokenLoginRequest(var grant_type:String = "password",
                             var client_id:String = "",
                             var email:String = "",
                             var password:String = "",
                             var scope:String = "openid profile")
