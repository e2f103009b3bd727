// Stand-in for the host SDK's settings: fetches the app settings from the SDK server.
package com.bytedance.ttgame.framework.module.settings

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.bytedance.news.common.settings.api.SettingsData
import com.bytedance.ttgame.sdk.module.core.internal.ChannelConstants
import org.json.JSONObject
import java.net.URL
import kotlin.concurrent.thread

class SettingsManager private constructor() {
    fun requestSettings() = this

    /** Fetches in the background and delivers on the main thread; null when the request fails. */
    fun observe(observer: (SettingsData?) -> Unit) {
        thread {
            val data = try {
                SettingsData(JSONObject(URL(ChannelConstants.GSDK_SERVER_URL + "/gsdk/settings").readText()).optJSONObject("data"))
            } catch (e: Exception) {
                null
            }
            Handler(Looper.getMainLooper()).post { observer(data) }
        }
    }

    companion object {
        private val instance = SettingsManager()

        fun getInstance(context: Context) = instance
    }
}
