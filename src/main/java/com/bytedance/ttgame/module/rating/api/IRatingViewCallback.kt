/*
 * Game hooks for the rating dialog; show and dismiss default to doing nothing.
 */
package com.bytedance.ttgame.module.rating.api

interface IRatingViewCallback {
    fun onShow() {}

    fun onDismiss() {}

    fun onCancelBtnClick()

    fun onSubmitBtnClick()
}
