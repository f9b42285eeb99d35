/*
 * Serves Flutter method channels for one MainActivity, choosing the behaviour from kind, which is
 * fixed at construction. One branch sets or clears FLAG_SECURE on the window. Another relaunches
 * the app. The rest reports free and total bytes of the files directory plus model and OS strings.
 * Unknown method names answer notImplemented.
 */
package app.platform

import android.content.Intent
import android.os.Build
import android.os.StatFs
import com.software.noted.app.MainActivity
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * kind selects the channel served: 0 toggles FLAG_SECURE, 1 restarts the app, any other value
 * answers storage and device queries.
 */
class MainChannelHandler(val activity: MainActivity, val kind: Int) : MethodChannel.MethodCallHandler {
    /**
     * Each branch replies through result exactly once on every path.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) = when (this.kind) {
        0 -> secure(call, result, activity)
        1 -> restart(call, result, activity)
        else -> storage(call, result, activity)
    }

    private fun secure(call: MethodCall, result: MethodChannel.Result, activity: MainActivity) {
        when (call.method) {
            "enable" -> {
                activity.window.addFlags(android.view.WindowManager.LayoutParams.FLAG_SECURE)
                result.success(null)
            }
            "disable" -> {
                activity.window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_SECURE)
                result.success(null)
            }
            else -> result.notImplemented()
        }
    }

    private fun restart(call: MethodCall, result: MethodChannel.Result, activity: MainActivity) {
        if (call.method != "restart") {
            result.notImplemented()
            return
        }

        // Without a launch intent component there is nothing to reopen, so the call answers false
        // and the process keeps running.
        val intent = activity.packageManager.getLaunchIntentForPackage(activity.packageName)
        val component = intent?.component
        if (component == null) {
            result.success(false)
            return
        }

        // The reply goes out before exit(0) because no later reply could reach Dart once the
        // process ends; makeRestartActivityTask clears the task so the launcher activity starts
        // fresh.
        result.success(true)
        activity.startActivity(Intent.makeRestartActivityTask(component))
        Runtime.getRuntime().exit(0)
    }

    private fun storage(call: MethodCall, result: MethodChannel.Result, activity: MainActivity) {
        when (call.method) {
            "freeBytes" -> {
                // Stays null when StatFs fails, so Dart receives null instead of an error.
                var bytes: Long? = null
                try {
                    val stats = StatFs(activity.filesDir.path)
                    bytes = stats.availableBytes
                } catch (_: Throwable) {}
                result.success(bytes)
            }
            "totalBytes" -> {
                var bytes: Long? = null
                try {
                    val stats = StatFs(activity.filesDir.path)
                    bytes = stats.totalBytes
                } catch (_: Throwable) {}
                result.success(bytes)
            }
            "model" -> {
                // Capitalizes the maker and omits it when the model already begins with it: "acme"
                // with "X100" gives "Acme X100", while "Acme" with "acme x100" gives "acme x100".
                var maker = Build.MANUFACTURER ?: ""
                if (maker.isNotEmpty()) maker = maker.substring(0, 1).uppercase() + maker.substring(1)
                val model = Build.MODEL ?: ""
                result.success(if (model.startsWith(maker, ignoreCase = true)) model else "$maker $model".trim())
            }
            "osVersion" -> result.success("Android ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})")
            "excludeFromBackup" -> result.success(null)
            else -> result.notImplemented()
        }
    }

}
