// Stand-in for the host SDK's core data: the game's SDK config, the event log and the server
// addresses.
package com.bytedance.ttgame.sdk.module.core.internal

import android.util.Log
import org.json.JSONObject

class SdkConfig(@JvmField val rawConfig: JSONObject) {
    @JvmField
    val appId: String = rawConfig.optString("app_id")

    @JvmField
    val channelOp: String = rawConfig.optString("channel_op")
}

class SdkCoreData private constructor() {
    lateinit var config: SdkConfig

    /** The host reads the game's SDK config (app_id, channel_op, feedback_url, ...). */
    fun init(rawConfig: JSONObject) {
        config = SdkConfig(rawConfig)
    }

    fun sendLog(event: String, params: JSONObject) {
        Log.i("SdkCoreData", "$event $params")
    }

    companion object {
        private val instance = SdkCoreData()

        @JvmStatic
        fun getInstance() = instance
    }
}

/** Both servers are the SDK server stand-in, at the setting gsdk.server (this machine). */
object ChannelConstants {
    @JvmField
    val GSDK_SERVER_URL: String = System.getProperty("gsdk.server", "http://localhost:18960")

    @JvmField
    val BSDK_SERVER_URL = GSDK_SERVER_URL
}
