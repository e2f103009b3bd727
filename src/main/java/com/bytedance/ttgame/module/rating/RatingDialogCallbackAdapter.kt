/*
 * Adapts the praise-dialog library's callback to the SDK's IRatingDialogCallback, so a custom
 * rating dialog reports clicks, show and dismiss back to the library, each method forwarding
 * one-to-one.
 */
package com.bytedance.ttgame.module.rating

import com.bytedance.praisedialoglib.callback.IPraiseDialogCallback
import com.bytedance.ttgame.module.rating.api.callback.IRatingDialogCallback

/**
 * BaseRatingService creates one of these for each custom-dialog request and hands it to
 * CustomDialogManager.
 */
class RatingDialogCallbackAdapter(private val callback: IPraiseDialogCallback) :
    IRatingDialogCallback {
    override fun onFeedbackBtnClick() {
        callback.onFeedbackBtnClick()
    }

    override fun onDialogShow() {
        callback.onDialogShow()
    }

    override fun onDialogDismiss() {
        callback.onDialogDismiss()
    }

    override fun onPraiseBtnClick() {
        callback.onPraiseBtnClick()
    }
}
