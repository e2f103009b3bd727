package com.bytedance.ttgame.module.rating.api.callback;

/**
 * Keeps the callback of the prompt being shown, for the game's own dialog to report through.
 */
public class CustomDialogManager {
    private static final CustomDialogManager INSTANCE = new CustomDialogManager();
    /**
     * Holds one callback at a time: each prompt replaces the one before, and it is null until set.
     */
    private IRatingDialogCallback mCallback;

    public static CustomDialogManager getInstance() {
        return INSTANCE;
    }

    public void setIPraiseDialogCallback(IRatingDialogCallback callback) {
        mCallback = callback;
    }

    public IRatingDialogCallback getIPraiseDialogCallback() {
        return mCallback;
    }
}
