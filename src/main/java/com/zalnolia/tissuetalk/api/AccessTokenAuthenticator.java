/*
 * An OkHttp authenticator. When a request sent with a Bearer Authorization header is rejected, it
 * refreshes the tokens through the OAuth token endpoint and retries the request with the new
 * access token. A RetryCount header on each retried request caps the retries. Returning null tells
 * OkHttp to stop and hand the failed response back. Tokens are read from and saved to
 * UserPreferences, the same store AuthInterceptor reads.
 */
package com.zalnolia.tissuetalk.api;

import com.zalnolia.tissuetalk.data.TokenRefreshRequest;
import com.zalnolia.tissuetalk.data.TokenResponse;
import com.zalnolia.tissuetalk.utilities.AppType;
import com.zalnolia.tissuetalk.utilities.UserPreferences;
import com.zalnolia.tissuetalk.utilities.UtilMethods;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public final class AccessTokenAuthenticator implements Authenticator {
   /**
    * Checks the header of the request that failed, not of the response. A null response yields
    * false.
    */
   private final boolean hasAuthorizationToken(Response response) {
      boolean hasToken = false;
      if (response != null) {
         String authorization = response.request().header("Authorization");
         // A failed request without an Authorization header carries no token.
         hasToken = authorization != null && StringsKt.startsWith(authorization, "Bearer", false);
      }
      return hasToken;
   }

   @Override
   public Request authenticate(Route route, Response response) {
      Intrinsics.checkNotNullParameter(response, "response");
      boolean hasToken = this.hasAuthorizationToken(response);
      if (!hasToken) {
         return null;
      } else if (hasToken) {
         int retryCount = 0;
         // The first failure has no RetryCount header, so retryCount stays 0. A non-numeric value
         // would make parseInt throw.
         if (!response.request().headers("RetryCount").isEmpty()) {
            String retryHeader = response.request().header("RetryCount");
            Intrinsics.checkNotNull(retryHeader);
            retryCount = Integer.parseInt(retryHeader);
         }

         // Example: the original request fails at count 0, and the retry goes out with RetryCount
         // 1, then 2, then 3. The next failure reads 3, which exceeds 2, so the method gives up
         // after at most three retries.
         if (retryCount > 2) {
            return null;
         } else {
            TokenRefreshRequest tokenReq = new TokenRefreshRequest();
            tokenReq.setClient_id(AppType.INSTANCE.getAPPSERVER().getAppId());
            tokenReq.setRefresh_token(UserPreferences.INSTANCE.fetchRefreshToken());

            // A failed refresh is only logged. The retry still goes out with whatever access token
            // is already stored.
            try {
               String tokenUrl = AppType.INSTANCE.getAPPSERVER().getSsoUrl() + "/oauth/token";
               TokenResponse tokenResponse = APIService.Companion.createCorService().fetchRefreshTokens(tokenUrl, tokenReq).execute().body();
               Intrinsics.checkNotNull(tokenResponse);
               UserPreferences.INSTANCE.saveAccessToken(tokenResponse.getId_token());
               UserPreferences.INSTANCE.saveRefreshToken(tokenResponse.getRefresh_token());
            } catch (Throwable e) {
               UtilMethods.INSTANCE.printStackTrace(e);
            }

            UtilMethods.INSTANCE.printLogInfo("AccessTokenAuthenticator", "HEADER: ", "Bearer Token ***");
            UtilMethods.INSTANCE.printLogInfo("AccessTokenAuthenticator", "HEADER: ", "RetryCount " + retryCount);
            // header() replaces rather than appends, so the old Authorization and RetryCount
            // values are not duplicated on the retried request.
            Request.Builder newRequest = response.request().newBuilder().header("Authorization", "Bearer " + UserPreferences.INSTANCE.fetchAccessToken()).header("RetryCount", String.valueOf(retryCount + 1));
            if (AppType.INSTANCE.getISGOSWITCHERAPP() && UserPreferences.INSTANCE.isAppSwitched()) {
               UtilMethods.INSTANCE.printLogInfo("AccessTokenAuthenticator", "HEADER: ", "LITE-APP-REQUEST true");
               newRequest.header("LITE-APP-REQUEST", "true");
            }

            if (StringsKt.contains(response.request().url().encodedPath(), "mobile_configs", false)) {
               UtilMethods.INSTANCE.printLogInfo("AccessTokenAuthenticator", "HEADER: ", "X-App-Token ***");
               newRequest.header("X-App-Token", "APP_TOKEN_PLACEHOLDER");
            }

            return newRequest.build();
         }
      } else {
         throw new NoWhenBranchMatchedException();
      }
   }
}
