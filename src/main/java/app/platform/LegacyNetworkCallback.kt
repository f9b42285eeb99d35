/*
 * Answers a Wi-Fi join on the first available network by binding the process to it, so later
 * connections use that network. It shares the replied flag with JoinTimeoutTask: whichever runs
 * first on the main looper answers, and the other does nothing.
 */
package app.platform

import android.net.ConnectivityManager
import android.net.Network
import channels.WifiPlugin
import io.flutter.plugin.common.MethodChannel
import kotlin.jvm.internal.Ref

/** The legacy join: the first Wi-Fi network to come up becomes the process's network. */
open class LegacyNetworkCallback(
    val controller: WifiPlugin,
    val replied: Ref.BooleanRef,
    val result: MethodChannel.Result,
) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) = answer {
        controller.connectivityManager().bindProcessToNetwork(network)
        result.success(null)
    }

    /** Callbacks come on a system thread; the flag lives on the main looper, with the timeout. */
    fun answer(reply: () -> Unit) {
        controller.handler.post {
            if (!replied.element) {
                replied.element = true
                reply()
            }
        }
    }
}
