/*
 * Holds the Wi-Fi channel's shared state and permission gate. reset drops the pending join's
 * callback, and leaveWifi also removes the saved network and unbinds the process. withPermissions
 * runs an action at once when the permission is held. Otherwise it parks the action with its
 * result until the forwarded permission result runs or refuses it.
 */
package channels

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import io.flutter.plugin.common.MethodChannel
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Matched in onRequestPermissionsResult so that results of other requests are ignored.
 */
private const val REQUEST = 4201

/**
 * The Wi-Fi channel's state: the pending join, the legacy network, the hotspot reservation and
 * the action waiting for the permission.
 */
class WifiPlugin(val context: Activity) {
    val executor: ExecutorService = Executors.newSingleThreadExecutor()
    /**
     * Main-looper handler shared by network callbacks, hotspot callbacks and HashTask replies.
     */
    val handler = Handler(Looper.getMainLooper())
    var callback: ConnectivityManager.NetworkCallback? = null
    /**
     * -1 means there is no saved network to remove.
     */
    var networkId = -1
    var hotspotReservation: WifiManager.LocalOnlyHotspotReservation? = null
    private var waiting: Pair<MethodChannel.Result, () -> Unit>? = null

    fun wifiManager() = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

    fun connectivityManager() = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /** Unregistering a specifier request also releases its network. */
    fun reset() {
        val pending = callback ?: return
        // Cleared before unregistering, so a second reset returns at once.
        callback = null
        // It may be gone already.
        runCatching { connectivityManager().unregisterNetworkCallback(pending) }
    }

    fun leaveWifi() {
        reset()
        if (networkId >= 0) wifiManager().removeNetwork(networkId)
        networkId = -1
        // null returns the process to the default network after a legacy join bound it.
        connectivityManager().bindProcessToNetwork(null)
    }

    /** The Wi-Fi permission is nearby-devices from API 33, location before; install-time below 23. */
    fun withPermissions(result: MethodChannel.Result, action: () -> Unit) {
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.NEARBY_WIFI_DEVICES else Manifest.permission.ACCESS_FINE_LOCATION
        // When the permission is held, the action runs at once on the caller's thread and nothing
        // is stored.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || context.checkSelfPermission(permission) == PERMISSION_GRANTED) return action()
        // An unanswered earlier request is refused so every call gets one answer.
        waiting?.first?.error("permission", null, null)
        waiting = result to action
        context.requestPermissions(arrayOf(permission), REQUEST)
    }

    fun onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
        if (requestCode != REQUEST) return
        val (result, action) = waiting ?: return
        // Cleared before running, so an action that asks again starts a fresh wait.
        waiting = null
        // Empty results mean the dialog was cancelled.
        if (grantResults.isNotEmpty() && grantResults.all { it == PERMISSION_GRANTED }) action()
        else result.error("permission", null, null)
    }
}
