/*
 * Declares only a private log tag naming AccessTokenAuthenticator.
 */
package com.zalnolia.tissuetalk.api;

public final class AccessTokenAuthenticatorKt {
   private static final String TAG = "AccessTokenAuthenticator";
}
