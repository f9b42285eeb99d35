/*
 * Joins a Wi-Fi network named by the call's ssid, passphrase and security arguments and answers
 * through the given result. From Android Q it builds a WifiNetworkSpecifier and requests a
 * matching Wi-Fi network through SpecifierNetworkCallback. Below Q it adds and enables a
 * WifiConfiguration, then registers LegacyNetworkCallback and posts a JoinTimeoutTask 45 seconds
 * later. In both paths the callback is stored on the WifiPlugin, and a BooleanRef is shared with
 * it to record whether the result was answered.
 */
package app.platform

import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiNetworkSpecifier
import android.os.Build
import channels.WifiPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlin.jvm.internal.Ref

class WifiJoinTask(val controller: WifiPlugin, val call: MethodCall, val result: MethodChannel.Result) : () -> Unit {

    override fun invoke() {
        val ssid = call.argument<String>("ssid") ?: ""
        val passphrase = call.argument<String>("passphrase") ?: ""
        // A missing security value defaults to 1. Only 3 selects WPA3; otherwise WPA2 is used when
        // a passphrase is given and an open network when it is empty.
        val security = call.argument<Int>("security") ?: 1

        if (ssid.isEmpty()) {
            result.error("join_failed", null, null)
            return
        }
        controller.reset()
        // From Q apps can no longer switch Wi-Fi on, so the call fails early there; older versions
        // fall through and enable it below.
        if (!controller.wifiManager().isWifiEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            result.error("wifi_off", null, null)
            return
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val specifierBuilder = WifiNetworkSpecifier.Builder().setSsid(ssid)
            when {
                security == 3 -> specifierBuilder.setWpa3Passphrase(passphrase)
                passphrase.isNotEmpty() -> specifierBuilder.setWpa2Passphrase(passphrase)
            }
            val specifier = specifierBuilder.build()
            val request = NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .setNetworkSpecifier(specifier)
                .build()
            val replied = Ref.BooleanRef()
            val join = SpecifierNetworkCallback(controller, replied, result)
            controller.callback = join
            try {
                controller.connectivityManager().requestNetwork(request, join)
            } catch (e: Exception) {
                // The stored callback is cleared because the request never registered, and the
                // error is sent only if no reply went out yet.
                controller.callback = null
                if (!replied.element) {
                    replied.element = true
                    result.error("join_failed", e.message, null)
                }
            }
            return
        }

        try {
            if (!controller.wifiManager().isWifiEnabled) {
                @Suppress("DEPRECATION")
                controller.wifiManager().isWifiEnabled = true
            }
            val config = WifiConfiguration().apply {
                // Plain-text SSID and key must be wrapped in double quotes, so MyNet is stored as
                // "MyNet" with the quotes included.
                SSID = "\"$ssid\""
                if (passphrase.isEmpty()) {
                    allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
                } else {
                    preSharedKey = "\"$passphrase\""
                }
            }
            @Suppress("DEPRECATION")
            val netId = controller.wifiManager().addNetwork(config)
            // addNetwork returns a negative id on failure, which ends the call with an error
            // before anything is enabled.
            if (netId < 0) {
                result.error("join_failed", null, null)
                return
            }
            controller.networkId = netId
            // Disconnecting, then enabling with disableOthers set to true, makes the device leave
            // its current network and associate with the new one.
            controller.wifiManager().disconnect()
            controller.wifiManager().enableNetwork(netId, true)
            controller.wifiManager().reconnect()
        } catch (_: SecurityException) {
            result.error("permission", null, null)
            return
        }
        val replied = Ref.BooleanRef()
        val watch = LegacyNetworkCallback(controller, replied, result)
        controller.callback = watch
        val request = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .build()
        controller.connectivityManager().registerNetworkCallback(request, watch)
        // The timeout task receives the same BooleanRef as the callback and runs after 45000 ms on
        // the plugin's handler.
        controller.handler.postDelayed(JoinTimeoutTask(replied, result, 0), 45000)
    }

}
