// Stand-in module: the audio player. It plays nothing: play() records the clip in the Device log
// and "plays" it for its length on the virtual clock (a WAV file's own length, else
// stubs.audio.ms, default 1000 ms, divided by playbackRate), then fires onEnded (or starts
// over, unrecorded, when looping). A missing local file or an empty src fires onError instead.
package uts.sdk.modules.DCloudUniCreateInnerAudioContext

import io.dcloud.uniapp.UniError
import io.dcloud.uniapp.extapi.resolvePath
import io.dcloud.uts.EventLoop
import io.dcloud.uts.UTSJSONObject
import stubs.host.Device
import java.io.File
import java.io.RandomAccessFile

open class InnerAudioContext {
    @get:JvmName("srcValue") @set:JvmName("srcAssign")
    var src: String = ""
        set(v) { if (v != field) halt(); field = v }
    private var loop: Boolean = false
    @get:JvmName("playbackRateValue") @set:JvmName("playbackRateAssign")
    var playbackRate: Number = 1
    var volume: Number = 1
    var obeyMuteSwitch: Boolean = true
    private var timer: Int? = null
    private var destroyed = false
    private val endedCbs = ArrayList<(Any) -> Unit>()
    private val errorCbs = ArrayList<(Any) -> Unit>()

    fun setSrc(value: String) { src = value }
    fun setLoop(value: Boolean) { loop = value }
    fun setPlaybackRate(value: Number) { playbackRate = value }

    private fun halt() { EventLoop.clearTimer(timer); timer = null }

    open fun play() {
        if (destroyed) return
        halt()
        val s = src
        val local = if (s.startsWith("http://") || s.startsWith("https://")) null else resolvePath(s)
        if (s.isEmpty() || local != null && !local.isFile) {
            Device.record("audio error ${if (s.isEmpty()) "(no src)" else s}")
            val e = UniError("createInnerAudioContext", 1107609, "audio:fail file not found, $s")
            EventLoop.post { errorCbs.toList().forEach { it(e) } }
            return
        }
        val rate = playbackRate.toDouble().takeIf { it > 0 } ?: 1.0
        val ms = ((local?.let { wavMs(it) } ?: (System.getProperty("stubs.audio.ms")?.toLongOrNull() ?: 1000L)) / rate).toLong()
        Device.record("audio play $s${if (rate != 1.0) " x$rate" else ""}${if (loop) " loop" else ""}")
        timer = EventLoop.setTimer(ms, loop) {
            if (!loop) { halt(); endedCbs.toList().forEach { it(UTSJSONObject()) } }
        }
    }
    open fun stop() { if (timer != null) Device.record("audio stop $src"); halt() }
    open fun destroy() { halt(); destroyed = true; endedCbs.clear(); errorCbs.clear() }
    open fun onEnded(callback: (Any) -> Unit) { endedCbs.add(callback) }
    open fun onError(callback: (Any) -> Unit) { errorCbs.add(callback) }

    /** Length of a PCM WAV file in ms, from its format and data chunks; null for other files. */
    private fun wavMs(f: File): Long? = try { wavMsOf(f) } catch (e: Exception) { null }

    private fun wavMsOf(f: File): Long? {
        RandomAccessFile(f, "r").use { r ->
            val head = ByteArray(12).also { r.readFully(it) }
            if (String(head, 0, 4) != "RIFF" || String(head, 8, 4) != "WAVE") return null
            var byteRate = 0L
            while (r.filePointer + 8 <= r.length()) {
                val id = ByteArray(4).also { r.readFully(it) }.let { String(it) }
                val size = Integer.reverseBytes(r.readInt()).toLong() and 0xFFFFFFFFL
                val next = r.filePointer + size + (size and 1)
                if (id == "fmt ") { r.skipBytes(8); byteRate = Integer.reverseBytes(r.readInt()).toLong() }
                if (id == "data" && byteRate > 0) return minOf(size, r.length() - r.filePointer) * 1000 / byteRate
                r.seek(next)
            }
            return null
        }
    }
}
