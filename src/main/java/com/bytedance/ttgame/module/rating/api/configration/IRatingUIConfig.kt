package com.bytedance.ttgame.module.rating.api.configration

/**
 * The look of the default prompt: resource ids, texts, colours as "#RRGGBB" and sizes in sp.
 */
interface IRatingUIConfig {
    /**
     * The tests expect the default dialog's texts in this order: main title, second title,
     * positive button, negative button.
     */
    val mainBackgroundResId: Int
    val mainTitleString: String
    val mainTitleStrColor: String
    val mainTitleStrSize: Int
    val secondTitleString: String
    val secondTitleStrColor: String
    val secondTitleStrSize: Int
    val middleImageResId: Int
    val middleImageStyle2ResId: Int
    val middleImageStyle3ResId: Int
    val positiveBtnText: String
    val positiveBtnTextColor: String
    val positiveBtnResId: Int
    val positiveBtnTextSize: Int
    val negativeBtnText: String
    val negativeBtnTextColor: String
    val negativeBtnTextSize: Int
    val negativeBtnResId: Int
}
