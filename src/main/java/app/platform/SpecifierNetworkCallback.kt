/*
 * onUnavailable goes through answer, so the failure competes with onAvailable and the timeout for
 * the single reply, and it is dropped if either came first.
 */
package app.platform

import channels.WifiPlugin
import io.flutter.plugin.common.MethodChannel
import kotlin.jvm.internal.Ref

/** The API 29+ request: binds like the legacy one, and fails when the system finds no match. */
class SpecifierNetworkCallback(controller: WifiPlugin, replied: Ref.BooleanRef, result: MethodChannel.Result) :
    LegacyNetworkCallback(controller, replied, result) {

    override fun onUnavailable() = answer { result.error("join_failed", null, null) }
}
