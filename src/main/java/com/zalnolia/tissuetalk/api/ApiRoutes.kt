package com.zalnolia.tissuetalk.api

/**
 * The servers the app can be pointed at (AppSetupFragment lists them; AppType.APPSERVER holds the
 * one in use). Every one reaches the address in the setting "tissuetalk.server" (a Java system
 * property; by default the stub API server on this machine), for the API and for sign-in alike.
 */
class ApiRoutes {
    enum class Server(var appId: String) {
        PROD("YOUR_PROD_APP_ID"),
        STAGING("YOUR_STAGING_APP_ID"),
        STACK("YOUR_STAGING_APP_ID"),
        MOCK("YOUR_STAGING_APP_ID");

        var apiUrl: String = serverUrl()
        var ssoUrl: String = serverUrl()

        // A stack is one more deployment of the same server, so its name leads to the same address.
        fun getAPIUrlFromStack(stackName: String): String = serverUrl()
        fun getSSOUrlFromStack(stackName: String): String = serverUrl()
    }

    companion object {
        fun serverUrl(): String = System.getProperty("tissuetalk.server", "http://127.0.0.1:8089")
    }
}
