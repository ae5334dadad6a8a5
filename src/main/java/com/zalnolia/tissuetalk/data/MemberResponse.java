/*
 * Wraps one Member that Gson reads from the JSON member "data" of a response.
 */
package com.zalnolia.tissuetalk.data;

import com.google.gson.annotations.SerializedName;

public final class MemberResponse {
    @SerializedName("data")
    public Member memberAccount;

    public final Member getMemberAccount() {
        return this.memberAccount;
    }

    public final void setMemberAccount(Member member) {
        this.memberAccount = member;
    }
}
