/*
 * Shows a modal rating prompt with the app's icon and a title built from the app's label, and
 * reports show, dismiss and button presses to an optional IRatingViewCallback. The constructor
 * wires both buttons to the dialog itself, so clicks go through onClick. setDialogTitle can
 * replace the default title after construction.
 */
package optional.rating

import android.app.Dialog
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.ttgame.module.rating.api.IRatingViewCallback
import com.bytedance.ttgame.module.rating.impl.R

class RatingDialog(context: Context) : Dialog(context, R.style.gsdk_rating_Dialog), View.OnClickListener {

    var callback: IRatingViewCallback? = null

    init {
        setContentView(R.layout.gsdk_rating_default_dialog)
        setCanceledOnTouchOutside(false)
        bindViews()
    }

    override fun show() {
        super.show()
        callback?.onShow()
    }

    override fun dismiss() {
        super.dismiss()
        // This runs on every dismiss call, including the ones made by the cancel and submit
        // buttons, so the callback gets onDismiss once per button press.
        callback?.onDismiss()
    }

    override fun onClick(v: View?) {
        // The clicked view is matched by equality against the looked-up buttons, and any other
        // view does nothing. Cancel dismisses first, so onDismiss arrives before onCancelBtnClick.
        // Submit reports onSubmitBtnClick before onDismiss.
        when (v) {
            findViewById<Button?>(R.id.cancel) -> {
                dismiss()
                callback?.onCancelBtnClick()
            }
            findViewById<Button?>(R.id.submit) -> {
                callback?.onSubmitBtnClick()
                dismiss()
            }
        }
    }

    fun setDialogTitle(title: String) {
        findViewById<TextView>(R.id.dialog_title).text = title
    }

    private fun bindViews() {
        findViewById<ImageView>(R.id.icon_app).setImageDrawable(getAppIcon(context))
        // The default title is gsdk_rating_content formatted with the app label, which is empty
        // when the label can't be read.
        findViewById<TextView>(R.id.dialog_title).text = context.getString(R.string.gsdk_rating_content, getAppLabel(context))
        findViewById<Button>(R.id.cancel).setOnClickListener(this)
        findViewById<Button>(R.id.submit).setOnClickListener(this)
    }

    private fun getAppLabel(context: Context): String {
        var name = ""
        try {
            val packageInfo = context.applicationContext.packageManager.getPackageInfo(context.packageName, 0)
            // Any failure here, such as having no label resource, is swallowed and leaves the name
            // empty.
            name = context.resources.getString(packageInfo.applicationInfo.labelRes); //获得app名称
        } catch (e: Exception) {
            // ignore
        }
        return name
    }

    private fun getAppIcon(context: Context): Drawable? {
        // 获取应用图标
        var drawable: Drawable? = null
        try {
            val packageManager = context.applicationContext.packageManager
            val applicationInfo: ApplicationInfo = packageManager.getApplicationInfo(context.packageName, 0)
            // Only a missing package is caught, and then the image view gets a null drawable.
            drawable = packageManager?.getApplicationIcon(applicationInfo)
        } catch (ignored: PackageManager.NameNotFoundException) {
        }
        return drawable
    }

}
