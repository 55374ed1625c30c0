// Stand-in module: the web-view element. It shows no page: a new src fires "load" after LOAD_MS of
// virtual time, as a page takes to load (or "error" for a missing bundled "/static/..." page);
// loadData replaces the page (a src load still pending never fires) and fires "load" at once;
// evalJS is recorded (Device log, screenInfo). The host posts a message from the page with
// deliverMessage(data).
package uts.sdk.modules.DCloudUniWebView

import io.dcloud.uniapp.extapi.resolvePath
import io.dcloud.uniapp.runtime.UniCustomEvent
import io.dcloud.uniapp.runtime.UniElement
import io.dcloud.uniapp.runtime.UniEvent
import io.dcloud.uts.EventLoop
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject
import stubs.host.Device
import stubs.host.DeviceElement

open class UniWebViewElementLoadDataOptions(var data: String) : UTSObject()
open class UniWebViewMessageEventDetail(var data: UTSArray<Any?>) : UTSObject()
open class UniWebViewMessageEvent(type: String, detail: UniWebViewMessageEventDetail) : UniCustomEvent<UniWebViewMessageEventDetail>(type, detail)
open class UniWebViewErrorEventDetail(var errSubject: String, var errCode: Number, var errMsg: String, var url: String, var fullUrl: String) : UTSObject()
open class UniWebViewErrorEvent(type: String, detail: UniWebViewErrorEventDetail) : UniCustomEvent<UniWebViewErrorEventDetail>(type, detail)

const val LOAD_MS = 300

open class UniWebViewElement : UniElement("web-view"), DeviceElement {
    private var loadedSrc: String? = null
    /** The scripts evaluated in the page, in order. */
    val evalLog = ArrayList<String>()
    private var status = "blank"
    private var loads = 0

    init { Device.watch(this) }

    open val src: String get() = attributes["src"]?.toString() ?: ""
    private fun name() = if (id.isNotEmpty()) "web-view #$id" else "web-view"

    open fun evalJS(js: String) {
        evalLog.add(js)
        Device.record("${name()} evalJS ${js.trim().replace(Regex("\\s+"), " ").take(200)}")
    }

    open fun loadData(options: UniWebViewElementLoadDataOptions) {
        status = "data loaded"
        loads++
        Device.record("${name()} loadData (${options.data.length} chars)")
        EventLoop.post { dispatchEvent("load", UniEvent("load")) }
    }

    /** Host hook: the page posts [data]; fires "message" with detail.data = [data]. */
    fun deliverMessage(data: Any?) {
        dispatchEvent("message", UniWebViewMessageEvent("message", UniWebViewMessageEventDetail(UTSArray<Any?>().also { it.add(data) })))
    }

    override fun poll() {
        val s = src
        if (s == loadedSrc) return
        loadedSrc = s
        if (s.isEmpty()) return
        val remote = Regex("^[a-zA-Z][a-zA-Z0-9+.-]*://").containsMatchIn(s) && !s.startsWith("file://")
        val ok = remote || resolvePath(s.substringBefore('?').substringBefore('#')).isFile
        status = if (ok) "loaded" else "not found"
        Device.record("${name()} ${if (ok) "load" else "error"} $s")
        val n = ++loads
        EventLoop.setTimer(LOAD_MS, false) {
            if (loadedSrc != s || loads != n) return@setTimer
            if (ok) dispatchEvent("load", UniEvent("load"))
            else dispatchEvent("error", UniWebViewErrorEvent("error", UniWebViewErrorEventDetail("web-view", 100001, "page not found", s, s)))
        }
    }

    override fun unmounted() { Device.unwatch(this) }

    override fun screenInfo(): String =
        "web-view: $status" + (if (evalLog.isNotEmpty()) ", evalJS x${evalLog.size}: ${evalLog.last().trim().replace(Regex("\\s+"), " ").take(120)}" else "")
}
