/*
 * An OkHttp interceptor that adds a Bearer token from UserPreferences to each outgoing request. It
 * also adds a lite-app header when the switcher app is switched, and an app token for paths
 * containing "mobile_configs". On a 403 response it logs the user out, rebuilds the request from
 * the original using the token read after logout, and sends it once more.
 */
package com.zalnolia.tissuetalk.api;

import com.zalnolia.tissuetalk.utilities.AppType;
import com.zalnolia.tissuetalk.utilities.UserPreferences;
import com.zalnolia.tissuetalk.utilities.UtilMethods;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class AuthInterceptor implements Interceptor {
   @Override
   public Response intercept(Interceptor.Chain chain) throws IOException {
      Intrinsics.checkNotNullParameter(chain, "chain");
      Request request = chain.request();
      Request.Builder builder = request.newBuilder();
      UserPreferences preferences = UserPreferences.INSTANCE;
      String token = preferences.fetchAccessToken();
      UtilMethods methods = UtilMethods.INSTANCE;
      methods.printLogInfo("AuthInterceptor", "HEADER: ", "Bearer Token ***");
      builder.addHeader("Authorization", "Bearer " + token);
      AppType type = AppType.INSTANCE;
      if (type.getISGOSWITCHERAPP() && preferences.isAppSwitched()) {
         methods.printLogInfo("AuthInterceptor", "HEADER: ", "LITE-APP-REQUEST true");
         builder.addHeader("LITE-APP-REQUEST", "true");
      }

      if (StringsKt.contains(request.url().encodedPath(), "mobile_configs", false)) {
         methods.printLogInfo("AuthInterceptor", "HEADER: ", "X-App-Token ***");
         builder.addHeader("X-App-Token", "APP_TOKEN_PLACEHOLDER");
      }

      Response response = chain.proceed(builder.build());
      // Only status 403 triggers the second attempt. Every other status is returned unchanged.
      if (response.code() == 403) {
         methods.printLogInfo("AuthInterceptor", "403: Resubmitting without token");
         // The first response is closed before the chain is called again, so its body and
         // connection are released.
         response.close();
         preferences.logout();
         // A fresh builder from the original request is needed because addHeader appends, and the
         // first builder already carries the old headers.
         builder = request.newBuilder();
         String newToken = preferences.fetchAccessToken();
         methods.printLogInfo("AuthInterceptor", "HEADER: ", "403: Access Token ***");
         builder.addHeader("Authorization", "Bearer " + newToken);
         if (type.getISGOSWITCHERAPP() && preferences.isAppSwitched()) {
            methods.printLogInfo("AuthInterceptor", "403 HEADER: ", "LITE-APP-REQUEST true");
            builder.addHeader("LITE-APP-REQUEST", "true");
         }

         if (StringsKt.contains(request.url().encodedPath(), "mobile_configs", false)) {
            methods.printLogInfo("AuthInterceptor", "403 HEADER: ", "X-App-Token ***");
            builder.addHeader("X-App-Token", "APP_TOKEN_PLACEHOLDER");
         }

         request = builder.build();
         // The second response is returned as it is, even if it is another 403.
         response = chain.proceed(request);
      }

      return response;
   }
}
