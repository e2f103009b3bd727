/*
 * Events the game's own prompt dialog reports back for its buttons and its lifecycle.
 */
package com.bytedance.ttgame.module.rating.api.callback

interface IRatingDialogCallback {
    fun onFeedbackBtnClick()

    fun onDialogShow()

    fun onDialogDismiss()

    fun onPraiseBtnClick()
}
