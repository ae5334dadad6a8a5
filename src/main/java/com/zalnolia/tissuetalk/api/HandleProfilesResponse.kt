package com.zalnolia.tissuetalk.api

import androidx.lifecycle.t_2
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Profile
import com.zalnolia.tissuetalk.data.ProfileResponse
import com.zalnolia.tissuetalk.utilities.UtilMethods
import pb.N
import zc.a
import zc.b_2

internal suspend fun handleProfilesResponse(payloadData: t_2<ApiPayload<MutableList<Profile>>>, request: b_2<ProfileResponse>) {
    try {
        payloadData.k(ApiPayload.loading())
        val getProductsData = request.a()
        // Unlike products, every profile list goes through N(); a failed fetch or cast becomes an
        // error payload.
        val productList =(getProductsData.profileList as MutableList<Profile>).N()
        payloadData.k(ApiPayload.success(productList))
    } catch (e: Throwable) {
        UtilMethods.printStackTrace(e)
        payloadData.k(ApiPayload.error(e))
    }
}
