// Stand-in for the maker's praise-dialog library: what the app hands to it.
package com.bytedance.praisedialoglib.depend

import android.content.Context
import org.json.JSONObject

/** The app: its id, device id and package, its event log and feedback, and d(): show the library's own dialog. */
interface a {
    fun a(): String

    fun b(): String

    fun c(): String

    fun a(event: String, data: JSONObject)

    fun a(context: Context, method: String)

    fun d(): Boolean

    fun e(): Boolean
}

/** The dependencies: network, app, UI and local conditions. */
interface b {
    fun a(): d

    fun b(): a

    fun c(): IPraiseDialogUIConfig

    fun d(): c
}

interface c {
    fun a(): Boolean

    fun b(): Boolean
}

/** The network: GET, POST and the code of an error. */
interface d {
    @Throws(Exception::class)
    fun a(maxLength: Int, baseUrl: String): String?

    @Throws(Exception::class)
    fun a(maxLength: Int, baseUrl: String, fieldMap: MutableMap<String, String>): String?

    fun a(throwable: Throwable): Int
}

/** The look of the library's own dialog: resource ids, texts, colours as "#RRGGBB", sizes in sp. */
interface IPraiseDialogUIConfig {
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
