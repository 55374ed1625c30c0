// Stand-in module: the video element and its context. Nothing is decoded: play/stop
// and full screen are recorded (Device log, screenInfo); a new src with autoplay starts playing.
// The host ends a playing video with end(), which fires "ended".
package uts.sdk.modules.DCloudUniVideo

import io.dcloud.uniapp.extapi.getElementById
import io.dcloud.uniapp.runtime.UniCustomEvent
import io.dcloud.uniapp.runtime.UniElement
import io.dcloud.uniapp.runtime.UniEvent
import io.dcloud.uts.EventLoop
import io.dcloud.uts.UTSObject
import stubs.host.Device
import stubs.host.DeviceElement

open class RequestFullScreenOptions(var direction: Number? = null) : UTSObject()
open class UniVideoFullScreenChangeEventDetail(var fullScreen: Boolean) : UTSObject()
open class UniVideoFullScreenChangeEvent(type: String, detail: UniVideoFullScreenChangeEventDetail) : UniCustomEvent<UniVideoFullScreenChangeEventDetail>(type, detail)

open class UniVideoElement : UniElement("video"), DeviceElement {
    var state = "idle"
        private set
    var fullScreen = false
        private set
    private var shownSrc: String? = null

    init { Device.watch(this) }

    private val src: String get() = attributes["src"]?.toString() ?: ""
    private fun record(what: String) = Device.record("video ${if (id.isNotEmpty()) "#$id " else ""}$what ${src}".trimEnd())

    /**
     * Fires no "play" event, unlike uni-app's video element, which emits one when playback starts.
     */
    open fun play() { if (state != "playing") { state = "playing"; record("play") } }
    open fun stop() { if (state != "idle" && state != "stopped") { state = "stopped"; record("stop") } }
    open fun requestFullScreen() {
        if (fullScreen) return
        fullScreen = true
        record("fullscreen")
        EventLoop.post { dispatchEvent("fullscreenchange", UniVideoFullScreenChangeEvent("fullscreenchange", UniVideoFullScreenChangeEventDetail(true))) }
    }
    open fun exitFullScreen() {
        if (!fullScreen) return
        fullScreen = false
        record("exit fullscreen")
        EventLoop.post { dispatchEvent("fullscreenchange", UniVideoFullScreenChangeEvent("fullscreenchange", UniVideoFullScreenChangeEventDetail(false))) }
    }

    /** Host hook: the playing video reaches its end. */
    fun end() {
        state = "ended"
        record("ended")
        dispatchEvent("ended", UniEvent("ended"))
    }

    override fun poll() {
        val s = src
        if (s == shownSrc) return
        shownSrc = s
        if (s.isEmpty()) return
        state = "idle"
        val auto = attributes["autoplay"]
        if (auto == true || auto == "true") play()
    }

    override fun unmounted() {
        Device.unwatch(this)
        if (state == "playing") { state = "stopped"; record("removed") }
    }

    override fun screenInfo(): String = "video: $state" + (if (fullScreen) ", fullscreen" else "")
}

/** Drives the video element with the given id on the shown pages. */
open class VideoContext(val id: String) {
    private fun el(): UniVideoElement? = getElementById(id) as? UniVideoElement
    private fun call(what: String, f: (UniVideoElement) -> Unit) {
        val e = el()
        if (e != null) f(e) else Device.record("video #$id $what (no such element)")
    }
    open fun play() = call("play") { it.play() }
    open fun stop() = call("stop") { it.stop() }
    /**
     * The direction option is ignored here; in uni-app it sets the full-screen orientation.
     */
    open fun requestFullScreen(options: RequestFullScreenOptions? = null) = call("fullscreen") { it.requestFullScreen() }
    open fun exitFullScreen() = call("exit fullscreen") { it.exitFullScreen() }
}
