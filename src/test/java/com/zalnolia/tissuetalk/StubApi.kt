package com.zalnolia.tissuetalk

import android.os.Looper
import com.zalnolia.tissuetalk.api.ApiRoutes
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** Starts the stub API server (once per JVM) and points every server setting at it. */
object StubApi {
    fun start(): String {
        StubServer.start(0)
        val url = StubServer.baseUrl()
        ApiRoutes.Server.values().forEach { it.apiUrl = url; it.ssoUrl = url }
        return url
    }
}

/** Runs the main looper until [condition] holds: network answers arrive on other threads. */
fun idleUntil(timeoutMs: Long = 20000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        if (System.currentTimeMillis() > end) throw AssertionError("condition not met in $timeoutMs ms")
        Thread.sleep(20)
    }
}
