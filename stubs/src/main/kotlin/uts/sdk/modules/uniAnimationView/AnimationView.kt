// Stand-in module: the lottie animation view element. It draws nothing: when its action turns to
// "play" (or it mounts with autoplay) it "plays" the animation at `path` for stubs.lottie.ms
// virtual ms (default 1000), then fires "bindended", or starts over when `loop` is set; "stop"
// or "pause" cancels the run. Runs are recorded in the Device log and shown by screenInfo.
package uts.sdk.modules.uniAnimationView

import io.dcloud.uniapp.runtime.UniElement
import io.dcloud.uniapp.runtime.UniEvent
import io.dcloud.uts.EventLoop
import stubs.host.Device
import stubs.host.DeviceElement

object AnimationViewComponent {
    const val name = "animation-view"
}

open class AnimationViewElement : UniElement(AnimationViewComponent.name), DeviceElement {
    private var seen = false
    private var lastAction: String? = null
    private var lastPath: String? = null
    private var timer: Int? = null

    init { Device.watch(this) }

    private val path: String get() = attributes["path"]?.toString() ?: ""
    private fun flag(k: String) = attributes[k].let { it == true || it == "true" }

    private fun start() {
        EventLoop.clearTimer(timer)
        Device.record("animation play $path${if (flag("loop")) " loop" else ""}")
        timer = EventLoop.setTimer(System.getProperty("stubs.lottie.ms")?.toLongOrNull() ?: 1000L, false) {
            timer = null
            if (flag("loop")) start() else dispatchEvent("bindended", UniEvent("bindended"))
        }
    }

    private fun halt() { if (timer != null) { EventLoop.clearTimer(timer); timer = null; Device.record("animation stop $path") } }

    override fun poll() {
        val action = attributes["action"]?.toString()
        val p = path
        val first = !seen
        seen = true
        val changed = action != lastAction || p != lastPath
        lastAction = action; lastPath = p
        if (!changed && !first) return
        when {
            action == "stop" || action == "pause" -> halt()
            p.isEmpty() -> halt()
            action == "play" || first && action == null && flag("autoplay") -> start()
        }
    }

    override fun unmounted() {
        Device.unwatch(this)
        EventLoop.clearTimer(timer); timer = null
    }

    override fun screenInfo(): String = "animation: ${if (timer != null) "playing" else "still"}"
}
