/*
 * Sends an HTTP request through the uni network module and turns its streamed body into SSE
 * message events. request builds options with an event-stream accept header, starts the task and
 * attaches a chunk listener. Each chunk passes through the SSEBuffer into the lines queue, and
 * parseLines emits "message" when a blank line closes an event that has data. The success and fail
 * callbacks emit "success" and "error". The complete callback emits "abort" after abort(), then
 * detaches the chunk listeners and clears task, whose state isActive reports.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.vue.toTypedArray
import io.dcloud.uts.JSON
import io.dcloud.uts.TextDecoder
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSNumber
import io.dcloud.uts._uO
import io.dcloud.uts.console
import io.dcloud.uts.gson.reflect.TypeToken
import io.dcloud.uts.includes
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseInt
import io.dcloud.uts.slice
import uts.sdk.modules.DCloudUniNetwork.NetworkManager
import uts.sdk.modules.DCloudUniNetwork.RequestFail
import uts.sdk.modules.DCloudUniNetwork.RequestNetworkListener
import uts.sdk.modules.DCloudUniNetwork.RequestOptions
import uts.sdk.modules.DCloudUniNetwork.RequestSuccess
import uts.sdk.modules.DCloudUniNetwork.RequestTask
import uts.sdk.modules.DCloudUniNetwork.RequestTaskOnChunkReceivedListenerResult

open class SSERequest : EventEmitter() {
    private var isAborted: Boolean = false
    private var task: RequestTask? = null
    /**
     * Ids returned by onChunkReceived, kept so that clearListeners can unregister each one.
     */
    private var chunkReceivedIds: UTSArray<Number> = UTSArray()
    private var buffer: SSEBuffer = SSEBuffer()
    /**
     * Fields not yet closed by a blank line; parseLines replaces this queue with the unfinished
     * event.
     */
    private var lines: UTSArray<SSEField> = UTSArray()
    private var dataBuf: String = ""
    private var eventTypeBuf: String = ""
    /**
     * Unlike dataBuf, this survives dispatches and goes into every later message.
     */
    private var lastEventId: String = ""
    /**
     * Number from the latest numeric retry field; it stays 3000 until one is parsed.
     */
    private var retryMs: Number = 3000
    open val aborted: Boolean
        get() = this.isAborted

    /**
     * The caller's headers are merged over the default accept header, so a caller-supplied accept
     * key replaces it. The merged object is then serialized and parsed back into a UTSJSONObject.
     */
    open fun request(method: String, url: String, data: Any, headers: UTSJSONObject = _uO()) {
        isAborted = false
        val options = RequestOptions(url, data, JSON.parse<UTSJSONObject>(io.dcloud.uts.Object.assign(_uO("accept" to "text/event-stream; charset=utf-8"), headers).toJSONString()), method, null, null, null, null, null, null, null, true, fun(res: RequestSuccess<Any>){
            if (res == null) {
                throw UTSError("不能对null序列化")
            }
            // String results are parsed directly; any other result is stringified first and then
            // parsed.
            val parsed = if (UTSAndroid.`typeof`(res) == "string") {
                JSON.parse<RequestSuccess<Any>>(res as String)
            } else {
                JSON.parse<RequestSuccess<Any>>(JSON.stringify(res))
            }
            this.emit("success", parsed!!)
        }, fun(res: RequestFail){
            this.emit("error", res)
        }, fun(res){
            if (this.isAborted) {
                this.emit("abort", null)
            }
            // clearListeners only acts while task is set, so it must run before task is nulled.
            clearListeners()
            task = null
        })
        // Response type handed to the listener for deserializing the result
        val type = object : TypeToken<Any>() {}.type
        val clzName = object : TypeToken<Any>() {}.rawType.name
        task = NetworkManager.getInstance().request(options, RequestNetworkListener(options, type, clzName))
        setupChunkListener()
    }

    private fun setupChunkListener() {
        if (task == null) {
            return
        }
        val listenerId = task!!.onChunkReceived(fun(result: RequestTaskOnChunkReceivedListenerResult){
            try {
                val chunkString = TextDecoder("utf-8").decode(result.data)
                val newFields = buffer.add(chunkString)
                // Fields from every chunk are queued here; parseLines keeps those of an event whose
                // blank line has not arrived yet.
                lines.push(*newFields.toTypedArray())
                parseLines()
            } catch (err: Throwable) {
                // Decode or parse failures are logged and emitted as error; the request itself
                // keeps running.
                console.error("SSE chunk decode error:", err)
                this.emit("error", err)
            }
        })
        chunkReceivedIds.push(listenerId)
    }

    /**
     * Groups queued fields into current until a blank field arrives, then dispatch applies them.
     * Fields after the last blank stay queued for the next chunk. Example: the queue [event x,
     * data a, blank, data b] emits a message with type x and data a, and leaves [data b] in the
     * queue.
     */
    open fun parseLines() {
        var current = UTSArray<SSEField>()
        val dispatch = fun(){
            if (numberEquals(current.length, 0)) return // 没有事件，直接返回
            current.forEach(fun(item: SSEField){
                val field = item.field
                val value = item.value
                if (field == "event") {
                    this.eventTypeBuf = value
                } else if (field == "data") {
                    // Each data line gets a trailing newline, and the final one is cut before
                    // emitting, so data a and data b give "a\nb".
                    this.dataBuf += "$value\n"
                } else if (field == "id") {
                    // An id containing NUL is ignored; an empty id clears lastEventId.
                    if (!value.includes("\u0000")) {
                        this.lastEventId = value
                    }
                } else if (field == "retry") {
                    val n = parseInt(value)
                    if (!UTSNumber.isNaN(n)) {
                        this.retryMs = n
                    }
                }
            })
            // An event without data emits nothing. Its id still applies, while its event type is
            // discarded.
            if (this.dataBuf != "") {
                var data = this.dataBuf
                if (data.endsWith("\n")) {
                    data = data.slice(0, -1)
                }
                val type = if (this.eventTypeBuf == "") {
                    "message"
                } else {
                    this.eventTypeBuf
                }
                this.emit("message", SSEMessage(type, data, this.lastEventId))
            }
            this.dataBuf = ""
            this.eventTypeBuf = ""
            current = UTSArray() // 清空当前事件
        }
        lines.forEach(fun(field: SSEField){
            // Blank fields only mark boundaries and are never queued.
            if (field.field == "" && field.value == "") {
                dispatch()
            } else {
                current.push(field)
            }
        })
        lines = current
    }

    open fun abort() {
        isAborted = true
        // Listeners are removed before task is nulled, because clearListeners needs task set.
        clearListeners()
        if (task != null) {
            task!!.abort()
            task = null
        }
    }

    /**
     * With no task the stored ids are kept; otherwise every id is unregistered and the list is
     * reset.
     */
    private fun clearListeners() {
        if (task != null) {
            chunkReceivedIds.forEach(fun(id: Number){
                task?.offChunkReceived(id)
            })
            chunkReceivedIds = UTSArray()
        }
    }

    open fun destroy() {
        this.abort()
        this.removeAll()
    }

    /**
     * True from request until the complete callback, abort or destroy clears task.
     */
    open fun isActive(): Boolean {
        return this.task != null
    }

}
