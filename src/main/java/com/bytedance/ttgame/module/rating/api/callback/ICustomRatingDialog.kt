package com.bytedance.ttgame.module.rating.api.callback

/**
 * Implemented by the game: called when the rating prompt should show the game's own dialog, which
 * then reports through CustomDialogManager.getInstance().getIPraiseDialogCallback().
 */
interface ICustomRatingDialog {
    /**
     * Not called when the config asks for the default dialog.
     */
    fun onCustomRatingShow()
}
