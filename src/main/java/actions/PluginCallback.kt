/*
 * Starts a local-only hotspot when invoked and answers the channel call once the system reports
 * the outcome. startLocalOnlyHotspot delivers onStarted and onFailed through wifi.handler, which
 * is bound to the main looper, so the result is answered on the main thread.
 */
package actions

import android.net.wifi.WifiManager
import android.os.Build
import channels.WifiPlugin
import io.flutter.plugin.common.MethodChannel

/** [kind] 1, starting a local-only hotspot, is the only kind; it answers the ssid and passphrase. */
class PluginCallback(val kind: Int, val wifi: WifiPlugin, val result: MethodChannel.Result) : () -> Unit {

    override fun invoke() {
        val callback = object : WifiManager.LocalOnlyHotspotCallback() {
            override fun onStarted(reservation: WifiManager.LocalOnlyHotspotReservation) {
                // Stored on the plugin so the reservation outlives this callback.
                wifi.hotspotReservation = reservation
                // From API 30 the configuration comes as a SoftApConfiguration; below that only
                // the WifiConfiguration form exists, read here with !!.
                val (ssid, passphrase) = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    reservation.softApConfiguration.let { it.ssid to it.passphrase }
                } else {
                    reservation.wifiConfiguration!!.let { it.SSID to it.preSharedKey }
                }
                result.success(mapOf("ssid" to ssid, "passphrase" to passphrase))
            }

            override fun onFailed(reason: Int) = result.error("hotspot_failed", "reason $reason", null)
        }
        // Throws when this app already holds a hotspot request.
        try {
            wifi.wifiManager().startLocalOnlyHotspot(callback, wifi.handler)
        } catch (e: Exception) {
            result.error("hotspot_failed", e.message, null)
        }
    }
}
