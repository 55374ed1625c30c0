// Stand-in module: the network API types (request options/results/task, download options/
// results/task) and the request manager that runs requests over real HTTP (see extapi Network.kt).
package uts.sdk.modules.DCloudUniNetwork

import io.dcloud.uniapp.UniError
import io.dcloud.uniapp.extapi.Net
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSObject
import io.dcloud.uts.Uint8Array
import java.lang.reflect.Type

open class RequestOptions<T>(
    var url: String,
    var data: Any? = null,
    var header: UTSJSONObject? = null,
    var method: String? = null,
    var timeout: Number? = null,
    var dataType: String? = null,
    var responseType: String? = null,
    var sslVerify: Boolean? = null,
    var withCredentials: Boolean? = null,
    var firstIpv4: Boolean? = null,
    var enableHttp2: Boolean? = null,
    var enableChunked: Boolean? = null,
    var success: ((RequestSuccess<T>) -> Unit)? = null,
    var fail: ((RequestFail) -> Unit)? = null,
    var complete: ((Any) -> Unit)? = null,
) : UTSObject()

open class RequestSuccess<T>(
    var data: T? = null,
    var statusCode: Number = 0,
    var header: Any = UTSJSONObject(),
    var cookies: UTSArray<String> = UTSArray(),
) : UTSObject()

open class RequestFail(errCode: Number = 600009, errMsg: String = "request:fail") : UniError("request", errCode, errMsg)

open class RequestTaskOnChunkReceivedListenerResult(var data: Uint8Array) : UTSObject()

/** A running request or download: abort() cancels it once. */
abstract class NetworkTask {
    internal var onAbort: (() -> Unit)? = null
    internal var aborted = false

    open fun abort() {
        if (aborted) return
        aborted = true
        onAbort?.invoke()
    }
}

/** A running request: chunk listeners get the body as it arrives. */
open class RequestTask : NetworkTask() {
    internal val chunkListeners = LinkedHashMap<Int, (RequestTaskOnChunkReceivedListenerResult) -> Unit>()
    private var nextId = 1
    open fun onChunkReceived(listener: (RequestTaskOnChunkReceivedListenerResult) -> Unit): Number {
        val id = nextId++
        chunkListeners[id] = listener
        return id
    }
    open fun offChunkReceived(listener: Number?) { if (listener != null) chunkListeners.remove(listener.toInt()) }
}

/** Carries the type the response body is parsed to. */
open class RequestNetworkListener<T>(val options: RequestOptions<T>, val type: Type?, val clzName: String?)

open class NetworkManager {
    open fun <T> request(options: RequestOptions<T>, listener: RequestNetworkListener<T>): RequestTask? =
        Net.request(options, listener.type)

    companion object {
        private val instance = NetworkManager()
        fun getInstance(): NetworkManager = instance
    }
}

open class DownloadFileOptions(
    var url: String,
    var header: UTSJSONObject? = null,
    var filePath: String? = null,
    var timeout: Number? = null,
    var success: ((DownloadFileSuccess) -> Unit)? = null,
    var fail: ((DownloadFileFail) -> Unit)? = null,
    var complete: ((Any) -> Unit)? = null,
) : UTSObject()

open class DownloadFileSuccess(var tempFilePath: String = "", var statusCode: Number = 0) : UTSObject()

open class DownloadFileFail(errCode: Number = 600009, errMsg: String = "downloadFile:fail") : UniError("downloadFile", errCode, errMsg)

open class OnProgressDownloadResult(
    var progress: Number = 0,
    var totalBytesWritten: Number = 0,
    var totalBytesExpectedToWrite: Number = 0,
) : UTSObject()

/** A running download: progress listeners get whole percentages. */
open class DownloadTask : NetworkTask() {
    internal val progressListeners = ArrayList<(OnProgressDownloadResult) -> Unit>()
    open fun onProgressUpdate(callback: (OnProgressDownloadResult) -> Unit) { progressListeners.add(callback) }
}
