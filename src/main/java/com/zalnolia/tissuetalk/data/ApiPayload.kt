/*
 * Pairs a load status with its result; the factories set data only for SUCCESS and exception only
 * for ERROR, leaving both null while LOADING.
 */
package com.zalnolia.tissuetalk.data

data class ApiPayload<T> (val status: Status, val data: T?, val exception: Throwable?) {

    enum class Status {
        LOADING,
        SUCCESS,
        ERROR
    }

    companion object {

        fun <T> loading(): ApiPayload<T> {
            return ApiPayload<T>(Status.LOADING, null, null)
        }

        fun <T> success(data: T?): ApiPayload<T> {
            return ApiPayload(Status.SUCCESS, data, null)
        }

        fun <T> error(exception: Throwable): ApiPayload<T> {
            return ApiPayload(Status.ERROR, null, exception)
        }
    }
}
