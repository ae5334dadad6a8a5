/*
 * Declares only a private log tag naming AuthInterceptor.
 */
package com.zalnolia.tissuetalk.api;

public final class AuthInterceptorKt {
   private static final String TAG = "AuthInterceptor";
}
