// Stand-in host: the launcher in place of the phone. It starts the stand-in server, maps the
// app's server hosts to it, starts the app, runs the event loop and prints the screen after each
// command (one command a line from standard input).
package stubs.host

import io.dcloud.uniapp.framework.Pages
import io.dcloud.uniapp.framework.UniSwitchChangeEvent
import io.dcloud.uniapp.framework.UniSwitchChangeEventDetail
import io.dcloud.uniapp.runtime.UniElement
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.runtime.UniInputEventDetail
import io.dcloud.uniapp.runtime.UniPointerEvent
import io.dcloud.uniapp.runtime.UniTouchEvent
import io.dcloud.uniapp.vue.Node
import io.dcloud.uniapp.vue.Scheduler
import io.dcloud.uts.EventLoop
import io.dcloud.uts.JSON
import stubs.server.StandInServer
import uts.sdk.modules.DCloudUniKeyboard.Keyboard
import uts.sdk.modules.DCloudUniVideo.UniVideoElement
import uts.sdk.modules.DCloudUniWebView.UniWebViewElement

class Host {
    private var numbered = ArrayList<Pair<Node, UniElement>>()
    /** How much of the Device log the screen has printed. */
    private var logShown = 0
    val server = StandInServer()

    /** Starts the server, points the app's hosts at it and starts the app. */
    fun start(): String {
        val port = server.start()
        if (System.getProperty("stubs.hosts") == null)
            System.setProperty("stubs.hosts", StandInServer.HOSTS.joinToString(",") { "$it=127.0.0.1:$port" })
        EventLoop.afterTask.add { Scheduler.flush() }
        EventLoop.post { Class.forName("uni.UNI9AC334B.IndexKt").getMethod("main").invoke(null) }
        EventLoop.settle()
        return screen()
    }

    /** Runs one command and returns the screen after the loop settles. */
    fun command(line: String): String {
        val parts = line.trim().split(Regex("\\s+"), limit = 3)
        val arg = line.trim().substringAfter(' ', "").trim()
        var wait = 1000L
        val action: () -> Unit = when (parts[0]) {
            "tap" -> find(arg).let { el -> { tap(el) } }
            "input" -> find(parts.getOrElse(1) { "" }).let { el -> { el.dispatchEvent("input", UniInputEvent("input", UniInputEventDetail(parts.getOrElse(2) { "" }))) } }
            "ok" -> { { Device.modal?.answer(true) } }
            "cancel" -> { { Device.modal?.answer(false) } }
            "back" -> { { Pages.backPress() } }
            "tab" -> { { Pages.tabs.getOrNull(arg.toIntOrNull() ?: -1)?.let { io.dcloud.uniapp.extapi.switchTab(io.dcloud.uniapp.framework.extapi.SwitchTabOptions(url = "/" + it.path)) } } }
            "open" -> { { if (Pages.route(arg).first.tabText != null) Pages.switchTab(arg) else Pages.push(arg) } }
            "refresh" -> { { Pages.top?.ins?.callHook("pullDownRefresh") } }
            "message" -> (find(parts.getOrElse(1) { "" }) as UniWebViewElement).let { el -> { el.deliverMessage(JSON.parse(parts.getOrElse(2) { "null" })) } }
            "ended" -> (find(arg) as UniVideoElement).let { el -> { el.end() } }
            "keyboard" -> { { Keyboard.show(arg.toIntOrNull() ?: 0) } }
            "wait" -> { wait = arg.toLongOrNull() ?: 1000L; {} }
            "show", "" -> { {} }
            else -> throw IllegalArgumentException("unknown command: ${parts[0]}")
        }
        EventLoop.post(action)
        if (parts[0] == "wait") EventLoop.advance(wait) else EventLoop.settle(wait)
        return screen()
    }

    private fun find(ref: String): UniElement {
        ref.toIntOrNull()?.let { n -> return numbered.getOrNull(n - 1)?.second ?: throw IllegalArgumentException("no element [$n]") }
        val matches = numbered.filter { textOf(it.first).contains(ref) }
        return matches.minByOrNull { textOf(it.first).length }?.second ?: throw IllegalArgumentException("nothing to tap shows \"$ref\"")
    }

    private fun tap(el: UniElement) {
        val a = el.attributes
        // A tap sends one synthetic event, chosen by which handler the element carries in the
        // order below, and otherwise falls back to a load event with no event object; a tap on a
        // real device delivers touch and click events and never a load event.
        when {
            a["onClick"] != null -> el.dispatchEvent("click", UniPointerEvent("click"))
            a["onTap"] != null -> el.dispatchEvent("tap", UniPointerEvent("tap"))
            el.tagName == "switch" -> el.dispatchEvent("change", UniSwitchChangeEvent("change", UniSwitchChangeEventDetail(a["checked"] != true)))
            a["onTouchstart"] != null || a["onTouchend"] != null -> { el.dispatchEvent("touchstart", UniTouchEvent("touchstart")); el.dispatchEvent("touchend", UniTouchEvent("touchend")) }
            a["onChange"] != null -> el.dispatchEvent("change", UniPointerEvent("change"))
            else -> el.dispatchEvent("load", null)
        }
    }

    private fun textOf(n: Node): String = if (n.hidden) "" else (n.text ?: "") + n.children.joinToString("") { textOf(it) }

    private fun handles(n: Node) = n.props.any { (k, v) -> k.startsWith("on") && k.length > 2 && k[2].isUpperCase() && v != null }

    /** The screen as text: each shown page's tree, what the device stand-ins did since, then modal, loading, toast and the tab bar. */
    fun screen(): String {
        val sb = StringBuilder()
        numbered = ArrayList()
        for (p in Pages.shown()) {
            sb.append("== ").append(p.path).append(if (p.dialog) " (dialog)" else "").append(if (p.title.isNotEmpty()) " \"${p.title}\"" else "").append('\n')
            for (n in p.nodes) print(n, 1, sb)
        }
        val log = Device.log.toList()
        for (line in log.drop(logShown)) sb.append("-- device: ").append(line).append('\n')
        logShown = log.size
        Device.modal?.let { sb.append("-- modal: ${it.title} | ${it.content} [ok${if (it.showCancel) "/cancel" else ""}]\n") }
        Device.loading?.let { sb.append("-- loading: $it\n") }
        Device.toast?.let { sb.append("-- toast: $it\n") }
        val top = Pages.topPage
        if (top != null && Pages.tabPages[top.path] === top) {
            sb.append("-- tabs:")
            Pages.tabs.forEachIndexed { i, t -> sb.append(" [$i] ${t.tabText}${if (t.path == top.path) "*" else ""}") }
            sb.append('\n')
        }
        if (Pages.exited) sb.append("-- app exited\n")
        return sb.toString()
    }

    private fun print(n: Node, depth: Int, sb: StringBuilder) {
        if (n.hidden) return
        if (n.tag == "#text") { if (!n.text.isNullOrBlank()) sb.append("  ".repeat(depth)).append('"').append(n.text.trim()).append("\"\n"); return }
        val cls = n.props["class"]?.toString()?.trim().orEmpty()
        val h = handles(n)
        val extra = listOf("src", "poster", "value", "placeholder", "modelValue", "checked", "url").mapNotNull { k ->
            n.props[k]?.let { v -> if (v.toString().isEmpty()) null else "$k=${v.toString().take(80)}" }
        } + listOfNotNull((n.props["style"] as? Map<*, *>)?.get("bottom")?.let { "bottom=$it" }, n.el?.screenInfo())
        val plain = !h && cls.isEmpty() && n.text == null && extra.isEmpty() && n.tag == "view"
        if (plain) { n.children.forEach { print(it, depth, sb) }; return }
        sb.append("  ".repeat(depth))
        if (h) { numbered.add(Pair(n, n.el!!)); sb.append('[').append(numbered.size).append("] ") }
        sb.append(n.tag)
        if (cls.isNotEmpty()) sb.append('.').append(cls.replace(Regex("\\s+"), "."))
        for (e in extra) sb.append(' ').append(e)
        if (!n.text.isNullOrBlank()) sb.append(" \"").append(n.text.trim()).append('"')
        sb.append('\n')
        n.children.forEach { print(it, depth + 1, sb) }
    }
}

fun main() {
    val host = Host()
    print(host.start())
    while (true) {
        val line = readLine() ?: break
        if (line.trim() == "quit") break
        println("> $line")
        try { print(host.command(line)) } catch (e: Exception) { println("! ${e.message}") }
    }
    host.server.stop()
    System.exit(0)
}
