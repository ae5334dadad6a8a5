/*
 * Wraps APIService.createCorService as a Function0, calling it on each invoke.
 */
package com.zalnolia.tissuetalk.api

internal object ThisApiCorServiceLambda : Function0<APIService> {
	override fun invoke(): APIService = APIService.createCorService()
}
