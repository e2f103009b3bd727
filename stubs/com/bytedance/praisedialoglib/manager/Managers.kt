// Stand-in for the maker's praise-dialog library: keeps what the app hands it, asks the server
// whether to show the prompt, and shows its own plain dialog or hands the app's dialog a callback.
package com.bytedance.praisedialoglib.manager

import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.praisedialoglib.callback.ICustomPraiseDialogCallback
import com.bytedance.praisedialoglib.callback.IPraiseDialogCallback
import com.bytedance.praisedialoglib.callback.IPraiseDialogEnableCallback
import com.bytedance.praisedialoglib.depend.IPraiseDialogUIConfig
import com.bytedance.praisedialoglib.depend.a
import com.bytedance.praisedialoglib.depend.b
import com.bytedance.praisedialoglib.depend.c
import com.bytedance.praisedialoglib.depend.d
import org.json.JSONObject
import kotlin.concurrent.thread
import com.bytedance.praisedialoglib.b.a as MarketFeedback

class PraiseDialogDependManager private constructor() {
    lateinit var network: d
    lateinit var appConfig: a
    lateinit var uiConfig: IPraiseDialogUIConfig
    lateinit var localCondition: c

    fun init(depend: b, application: Application) {
        network = depend.a()
        appConfig = depend.b()
        uiConfig = depend.c()
        localCondition = depend.d()
    }

    companion object {
        private val instance = PraiseDialogDependManager()

        fun getInstance() = instance
    }
}

class PraiseDialogCfgManager private constructor() {
    var customCallback: ICustomPraiseDialogCallback? = null
        private set

    fun setCustomPraiseDialogCallback(callback: ICustomPraiseDialogCallback) {
        customCallback = callback
    }

    companion object {
        private val instance = PraiseDialogCfgManager()

        fun getInstance() = instance
    }
}

class PraiseDialogManager private constructor() {
    /** Asks the server in the background; reports its code and message on the main thread. */
    fun checkDialogEnable(type: Int, scene: Int, callback: IPraiseDialogEnableCallback) {
        val network = PraiseDialogDependManager.getInstance().network
        val main = Handler(Looper.getMainLooper())
        thread {
            try {
                val answer = JSONObject(network.a(type, "/gsdk/praise/enable")!!)
                main.post { callback.onDialogEnableResult(answer.optInt("code"), answer.optString("message")) }
            } catch (e: Exception) {
                main.post { callback.onDialogEnableResult(network.a(e), e.message) }
            }
        }
    }

    fun tryShowDialog(context: Context, from: String) {
        val depend = PraiseDialogDependManager.getInstance()
        val callback = PraiseCallback(context, depend.appConfig, from)
        if (depend.appConfig.d()) {
            showDefaultDialog(context, depend.uiConfig, callback)
        } else {
            PraiseDialogCfgManager.getInstance().customCallback?.onShowCustomDialog(callback)
        }
    }

    private fun showDefaultDialog(context: Context, ui: IPraiseDialogUIConfig, callback: IPraiseDialogCallback) {
        val dialog = Dialog(context)
        fun <V : TextView> V.look(text: String, color: String, size: Int) = apply {
            this.text = text
            setTextColor(Color.parseColor(color))
            textSize = size.toFloat()
        }
        fun Button.choice(backgroundResId: Int, onClick: () -> Unit) = apply {
            setBackgroundResource(backgroundResId)
            setOnClickListener {
                onClick()
                dialog.dismiss()
            }
        }
        dialog.setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundResource(ui.mainBackgroundResId)
            addView(TextView(context).look(ui.mainTitleString, ui.mainTitleStrColor, ui.mainTitleStrSize))
            addView(TextView(context).look(ui.secondTitleString, ui.secondTitleStrColor, ui.secondTitleStrSize))
            addView(ImageView(context).apply { setImageResource(ui.middleImageResId) })
            addView(Button(context).look(ui.positiveBtnText, ui.positiveBtnTextColor, ui.positiveBtnTextSize)
                .choice(ui.positiveBtnResId) { callback.onPraiseBtnClick() })
            addView(Button(context).look(ui.negativeBtnText, ui.negativeBtnTextColor, ui.negativeBtnTextSize)
                .choice(ui.negativeBtnResId) { callback.onFeedbackBtnClick() })
        })
        dialog.setOnShowListener { callback.onDialogShow() }
        dialog.setOnDismissListener { callback.onDialogDismiss() }
        dialog.show()
    }

    companion object {
        private val instance = PraiseDialogManager()

        fun getInstance() = instance
    }
}

/** One prompt: logs its events; praise opens the market, feedback goes to the app. */
private class PraiseCallback(val context: Context, val appConfig: a, from: String) : IPraiseDialogCallback {
    private val data = JSONObject().put("from", from)
    private var chosen = false

    override fun onDialogShow() = appConfig.a("evaluate_pop_show", data)

    override fun onPraiseBtnClick() {
        chosen = true
        appConfig.a("evaluate_pop_good", data)
        val market = MarketFeedback.a().b().optString("marketPackage")
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appConfig.c()))
            .setPackage(market.ifEmpty { null }).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    override fun onFeedbackBtnClick() {
        chosen = true
        appConfig.a("evaluate_pop_bad", data)
        appConfig.a(context, MarketFeedback.a().b().optString("feedbackUrl"))
    }

    override fun onDialogDismiss() {
        if (!chosen) appConfig.a("evaluate_pop_close", data)
    }
}
