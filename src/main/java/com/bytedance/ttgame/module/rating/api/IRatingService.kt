/*
 * Lets a game open the rating dialog with view callbacks or a config-driven praise prompt,
 * register its own prompt dialog, and dismiss the rating dialog.
 */
package com.bytedance.ttgame.module.rating.api

import android.app.Activity
import com.bytedance.ttgame.module.rating.api.callback.ICustomRatingDialog
import com.bytedance.ttgame.module.rating.api.configration.IRatingConfig

interface IRatingService {
    fun showRatingView(activity: Activity, callback: IRatingViewCallback)

    fun dismissRatingView()

    fun setCustomUICallback(customRatingDialogListener: ICustomRatingDialog)

    fun showRatingView(activity: Activity, config: IRatingConfig)
}
