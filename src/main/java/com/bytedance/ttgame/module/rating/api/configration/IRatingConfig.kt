/*
 * Game-supplied settings for the praise prompt: where praise and feedback lead, and whether the
 * server judges and the default dialog shows.
 */
package com.bytedance.ttgame.module.rating.api.configration

import android.content.Context

interface IRatingConfig {
    fun packageName(): String

    fun goToFeedback(context: Context, method: String)

    fun needShowDefaultDialog(): Boolean

    fun serverJudge(): Boolean

    fun defaultUIConfig(): IRatingUIConfig
}
