// Stand-in for the maker's praise-dialog library: its callbacks.
package com.bytedance.praisedialoglib.callback

interface ICustomPraiseDialogCallback {
    fun onShowCustomDialog(callback: IPraiseDialogCallback)
}

interface IPraiseDialogCallback {
    fun onFeedbackBtnClick()

    fun onDialogShow()

    fun onDialogDismiss()

    fun onPraiseBtnClick()
}

interface IPraiseDialogEnableCallback {
    fun onDialogEnableResult(code: Int, message: String?)
}
