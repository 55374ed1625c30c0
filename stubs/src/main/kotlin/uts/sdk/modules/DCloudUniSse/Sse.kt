// Stand-in module: the event-stream client. It opens a real HTTP stream (headers as given, so
// Last-Event-ID too), parses its events and delivers them on the loop: onOpen once the response
// arrives, onMessage for every event (type = its "event" field, "" when none), onError when the
// stream fails or ends. The open stream counts in EventLoop.streams until it ends or close().
package uts.sdk.modules.DCloudUniSse

import io.dcloud.uniapp.extapi.Net
import io.dcloud.uniapp.runtime.UniEvent
import io.dcloud.uts.EventLoop
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSObject
import java.io.InputStream
import java.net.http.HttpResponse

open class ConnectEventSourceOptions(var url: String, var header: UTSJSONObject? = null) : UTSObject()

open class UniMessageEvent(type: String, var data: Any?, var lastEventId: String?) : UniEvent(type) {
    override fun toString(): String = "UniMessageEvent(type=$type, data=$data, lastEventId=$lastEventId)"
}

open class UniEventSourceEvent(type: String, var errMsg: String? = null) : UniEvent(type) {
    override fun toString(): String = if (errMsg == null) "{type: $type}" else "{type: $type, errMsg: $errMsg}"
}

open class UniEventSource(val options: ConnectEventSourceOptions) {
    private var openCb: ((UniEvent) -> Unit)? = null
    private var messageCb: ((UniMessageEvent) -> Unit)? = null
    private var errorCb: ((UniEvent) -> Unit)? = null
    @Volatile private var closed = false
    @Volatile private var input: InputStream? = null

    init { start() }

    open fun onOpen(callback: (UniEvent) -> Unit) { openCb = callback }
    open fun onMessage(callback: (UniMessageEvent) -> Unit) { messageCb = callback }
    open fun onError(callback: (UniEvent) -> Unit) { errorCb = callback }
    open fun close() {
        closed = true
        try { input?.close() } catch (_: Exception) {}
    }

    private fun deliver(task: () -> Unit) = EventLoop.post { if (!closed) task() }
    private fun error(msg: String) = deliver { errorCb?.invoke(UniEventSourceEvent("error", msg)) }

    private fun start() {
        val req = try {
            Net.build(options.url, "GET", options.header, null, null)
        } catch (e: Exception) { error("invalid url: ${e.message}"); return }
        Net.background { release ->
            var closeStream: (() -> Unit)? = null
            try {
                val resp = Net.client.send(req, HttpResponse.BodyHandlers.ofInputStream())
                input = resp.body()
                if (closed) { resp.body().close(); return@background }
                // Only the status is checked; a standard EventSource also rejects a Content-Type
                // other than text/event-stream.
                if (resp.statusCode() != 200) {
                    val text = resp.body().use { String(it.readAllBytes()) }
                    error("status ${resp.statusCode()} $text".trim())
                    return@background
                }
                closeStream = Net.openStream()
                release()
                deliver { openCb?.invoke(UniEventSourceEvent("open")) }
                var type = ""
                val data = StringBuilder()
                var hasData = false
                var id: String? = null
                resp.body().bufferedReader(Charsets.UTF_8).use { r ->
                    while (!closed) {
                        val line = r.readLine() ?: break
                        if (line.isEmpty()) {
                            if (hasData) {
                                val ev = UniMessageEvent(type, data.toString(), id)
                                deliver { messageCb?.invoke(ev) }
                            }
                            // An event without its own id line gets a null lastEventId; the SSE
                            // standard keeps the last id seen.
                            type = ""; data.setLength(0); hasData = false; id = null
                            continue
                        }
                        if (line.startsWith(":")) continue
                        val field = line.substringBefore(':')
                        var value = if (':' in line) line.substringAfter(':') else ""
                        if (value.startsWith(" ")) value = value.substring(1)
                        // A retry field is dropped, along with any unknown field.
                        when (field) {
                            "event" -> type = value
                            "data" -> { if (hasData) data.append('\n'); data.append(value); hasData = true }
                            "id" -> if ('\u0000' !in value) id = value
                        }
                    }
                }
                // Nothing reconnects afterwards, unlike a standard EventSource.
                if (!closed) error("stream ended")
            } catch (e: Exception) {
                if (!closed) error(e.message ?: e.javaClass.simpleName)
            } finally {
                closeStream?.invoke()
            }
        }
    }
}
