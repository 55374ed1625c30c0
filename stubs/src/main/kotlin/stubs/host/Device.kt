// Stand-in device: the shared screen state (toast, loading, modal) and the log of what device
// stand-ins were asked, plus the device settings: its folder and the host table of its network.
package stubs.host

import io.dcloud.uts.EventLoop
import java.io.File
import java.net.URI
import java.nio.file.Files
import java.util.Collections

/**
 * A device element stand-in (web-view, video, animation view). It re-reads its attributes after
 * each loop task (poll) to act on what the render set; the render layer calls unmounted() when
 * the element leaves the tree, which stops its timers.
 */
interface DeviceElement {
    fun poll()
    fun unmounted()
}

object Device {
    class Modal(
        val title: String, val content: String, val showCancel: Boolean,
        val confirmText: String, val cancelText: String,
        private val onAnswer: (Boolean) -> Unit,
    ) {
        /** The user's answer: ok (true) or cancel (false); callbacks run on the loop. */
        fun answer(confirm: Boolean) {
            if (modals.firstOrNull() !== this) return
            modals.removeAt(0)
            EventLoop.post { onAnswer(confirm) }
        }
    }

    var toast: String? = null
    private var toastTimer: Int? = null
    var loading: String? = null
    private val modals = ArrayList<Modal>()
    /** The modal on the screen (the first one asked; later ones wait behind it). */
    val modal: Modal? get() = modals.firstOrNull()
    /** What the device stand-ins were asked (audio played, apk installed, video played...). */
    val log: MutableList<String> = Collections.synchronizedList(ArrayList())

    fun record(line: String) { log.add(line) }

    private val watched = Collections.newSetFromMap(java.util.WeakHashMap<DeviceElement, Boolean>())
    private var polling = false

    /** Polls [el] after every loop task from now on (while it lives). */
    fun watch(el: DeviceElement) {
        if (!polling) { polling = true; EventLoop.afterTask.add { watched.toList().forEach { it.poll() } } }
        watched.add(el)
    }
    fun unwatch(el: DeviceElement) { watched.remove(el) }

    fun showToast(text: String, durationMs: Number) {
        toast = text
        EventLoop.clearTimer(toastTimer)
        toastTimer = EventLoop.setTimer(durationMs, false) { toast = null; toastTimer = null }
    }

    fun showModal(m: Modal) { modals.add(m) }

    /** The device folder: system property stubs.device.dir, else a new temp folder. */
    val dir: File by lazy {
        val p = System.getProperty("stubs.device.dir")
        (if (p.isNullOrEmpty()) Files.createTempDirectory("device").toFile() else File(p)).absoluteFile.also { it.mkdirs() }
    }

    /** The app's bundled files ("/static/..."): system property stubs.static.dir, else ./static. */
    val staticDir: File get() = File(System.getProperty("stubs.static.dir") ?: "static").absoluteFile

    /** Host table from system property stubs.hosts: "name=address:port,name2=address:port". */
    val hosts: Map<String, String>
        get() = (System.getProperty("stubs.hosts") ?: "").split(',').map { it.trim() }.filter { '=' in it }
            .associate { it.substringBefore('=').trim().lowercase() to it.substringAfter('=').trim() }

    /** Rewrites a URL whose host is in the table to http://<address:port> keeping path and query. */
    fun mapUrl(url: String): String {
        val u = try { URI(url) } catch (e: Exception) { return url }
        val host = u.host?.lowercase() ?: return url
        val target = hosts[if (u.port > 0) "$host:${u.port}" else host] ?: hosts[host] ?: return url
        return "http://" + target + (u.rawPath ?: "") + (u.rawQuery?.let { "?$it" } ?: "")
    }
}
