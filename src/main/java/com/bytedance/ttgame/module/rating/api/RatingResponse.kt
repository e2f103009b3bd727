/*
 * Gson envelope for the comment endpoint, holding a status code, message and optional
 * RatingContent.
 */
package com.bytedance.ttgame.module.rating.api

import com.google.gson.annotations.SerializedName

class RatingResponse {
    @SerializedName("code")
    var code: Int = 0
    @SerializedName("message")
    var message: String = ""
    @SerializedName("data")
    var data: RatingContent? = null

    /**
     * Both must hold: code 0 with message "ok" is not a success.
     */
    val isSuccess get() = code == 0 && message == "success"
}
