// Stand-in runtime: the network APIs over real HTTP (java.net.http): request (with chunked
// streaming), downloadFile (to a temp file in the device folder) and connectEventSource (event
// streams). URLs go through the device host table (Device.mapUrl). Callbacks run on the loop.
package io.dcloud.uniapp.extapi

import io.dcloud.uts.Uint8Array
import io.dcloud.uts.EventLoop
import io.dcloud.uts.JSON
import io.dcloud.uts.Object
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import stubs.host.Device
import uts.sdk.modules.DCloudUniNetwork.*
import uts.sdk.modules.DCloudUniSse.ConnectEventSourceOptions
import uts.sdk.modules.DCloudUniSse.UniEventSource
import java.io.File
import java.io.InputStream
import java.lang.reflect.Type
import java.net.URI
import java.net.URLEncoder
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.time.Duration
import java.util.concurrent.atomic.AtomicInteger

internal object Net {
    val client: HttpClient = HttpClient.newBuilder().version(HttpClient.Version.HTTP_1_1)
        .followRedirects(HttpClient.Redirect.NORMAL).connectTimeout(Duration.ofSeconds(10)).build()
    private val tmpSeq = AtomicInteger()

    /**
     * Runs [work] on a worker thread counted as pending work of the loop until it ends or calls
     * release (a long-lived stream then counts in EventLoop.streams instead).
     */
    fun background(work: (release: () -> Unit) -> Unit) {
        EventLoop.pending.incrementAndGet()
        val released = java.util.concurrent.atomic.AtomicBoolean(false)
        val release = { if (released.compareAndSet(false, true)) EventLoop.post { EventLoop.pending.decrementAndGet(); EventLoop.answered = true } }
        Thread {
            try { work(release) } catch (e: Throwable) { System.err.println("[net] $e") } finally { release() }
        }.apply { isDaemon = true }.start()
    }

    /** Counts a long-lived stream as open; the returned function closes it (once). */
    fun openStream(): () -> Unit {
        EventLoop.streams.incrementAndGet()
        val closed = java.util.concurrent.atomic.AtomicBoolean(false)
        return { if (closed.compareAndSet(false, true)) EventLoop.post { EventLoop.streams.decrementAndGet() } }
    }

    fun headerMap(h: Any?): List<Pair<String, String>> =
        Object.entriesOf(h).filter { it.second != null }.map { it.first to it.second.toString() }

    fun build(url: String, method: String, header: Any?, data: Any?, timeoutMs: Long?): HttpRequest {
        val m = method.uppercase()
        var target = Device.mapUrl(url)
        val headers = headerMap(header)
        val b = HttpRequest.newBuilder()
        if (timeoutMs != null && timeoutMs > 0) b.timeout(Duration.ofMillis(timeoutMs))
        // Headers named host, connection, content-length, expect or upgrade are dropped without
        // notice, because java.net.http refuses to set them, so they never reach the server as
        // they would from the device.
        for ((k, v) in headers) if (k.lowercase() !in setOf("host", "connection", "content-length", "expect", "upgrade")) b.header(k, v)
        if (m == "GET" || m == "HEAD" || m == "DELETE" && data == null) {
            val q = when (data) {
                null -> ""
                is String -> data
                else -> Object.entriesOf(data).filter { it.second != null }.joinToString("&") {
                    enc(it.first) + "=" + enc(if (it.second is String || it.second is Number || it.second is Boolean) it.second.toString() else JSON.stringify(it.second))
                }
            }
            if (q.isNotEmpty()) target += (if ('?' in target) "&" else "?") + q
            b.method(m, HttpRequest.BodyPublishers.noBody())
        } else {
            val body: ByteArray = when (data) {
                null -> ByteArray(0)
                is String -> data.toByteArray()
                is Uint8Array -> data.toByteArray()
                is ByteArray -> data
                else -> JSON.stringify(data).toByteArray()
            }
            if (headers.none { it.first.equals("content-type", true) })
                b.header("Content-Type", if (data is Uint8Array) "application/octet-stream" else "application/json; charset=utf-8")
            b.method(m, HttpRequest.BodyPublishers.ofByteArray(body))
        }
        return b.uri(URI(target)).build()
    }

    private fun enc(s: String) = URLEncoder.encode(s, Charsets.UTF_8).replace("+", "%20")

    fun responseHeaders(r: HttpResponse<*>): UTSJSONObject {
        val o = UTSJSONObject()
        r.headers().map().forEach { (k, v) -> if (k != ":status") o[k] = v.joinToString(",") }
        return o
    }

    /** The body as the caller asked: a string, parsed JSON, or an instance of [type]. */
    fun parseBody(bytes: ByteArray, dataType: String?, responseType: String?, type: Type?): Any? {
        if (responseType == "arraybuffer") return Uint8Array(bytes)
        val text = String(bytes, Charsets.UTF_8)
        if (dataType != null && dataType != "json") return text
        return when (type) {
            null, Any::class.java, java.lang.Object::class.java -> JSON.parse(text) ?: text
            String::class.java -> text
            else -> JSON.parseType(text, type)
        }
    }

    /** Length of [n] bytes without a trailing incomplete UTF-8 sequence. */
    fun utf8Complete(buf: ByteArray, n: Int): Int {
        var i = n - 1
        var back = 0
        while (i >= 0 && back < 4 && (buf[i].toInt() and 0xC0) == 0x80) { i--; back++ }
        if (i < 0) return n
        val lead = buf[i].toInt() and 0xFF
        val need = when { lead >= 0xF0 -> 4; lead >= 0xE0 -> 3; lead >= 0xC0 -> 2; else -> 1 }
        return if (n - i >= need) n else i
    }

    fun <T> request(options: RequestOptions<T>, type: Type?): RequestTask {
        val task = RequestTask()
        val chunked = options.enableChunked == true
        fun fail(msg: String) {
            val f = RequestFail(if (msg.contains("abort")) 600003 else 600009, "request:fail $msg")
            options.fail?.invoke(f); options.complete?.invoke(f)
        }
        fun succeed(status: Int, headers: UTSJSONObject, body: ByteArray) {
            @Suppress("UNCHECKED_CAST")
            val data = parseBody(body, options.dataType, options.responseType, type) as T?
            val cookies = UTSArray<String>()
            (headers["set-cookie"] as? String)?.let { cookies.add(it) }
            val r = RequestSuccess(data, status, headers, cookies)
            options.success?.invoke(r); options.complete?.invoke(r)
        }
        val req = try { build(options.url, options.method ?: "GET", options.header, options.data, options.timeout?.toLong() ?: 60000L) }
        catch (e: Exception) { EventLoop.post { fail("invalid request: ${e.message}") }; return task }
        var done = false
        var stream: InputStream? = null
        task.onAbort = { try { stream?.close() } catch (_: Exception) {}; EventLoop.post { if (!done) { done = true; fail("abort") } } }
        background { release ->
            var closeStream: (() -> Unit)? = null
            try {
                val resp = client.send(req, HttpResponse.BodyHandlers.ofInputStream())
                val headers = responseHeaders(resp)
                val input = resp.body()
                stream = input
                if (task.aborted) { input.close(); return@background }
                if (chunked) { closeStream = openStream(); release() }
                val all = java.io.ByteArrayOutputStream()
                try {
                    val buf = ByteArray(16384)
                    var held = 0
                    while (true) {
                        val n = input.read(buf, held, buf.size - held)
                        if (n < 0) break
                        val total = held + n
                        if (chunked) {
                            val cut = utf8Complete(buf, total)
                            if (cut > 0) {
                                val piece = buf.copyOf(cut)
                                all.write(piece)
                                EventLoop.post { if (!done) for (l in task.chunkListeners.values.toList()) l(RequestTaskOnChunkReceivedListenerResult(Uint8Array(piece))) }
                            }
                            System.arraycopy(buf, cut, buf, 0, total - cut)
                            held = total - cut
                        } else { all.write(buf, 0, total); held = 0 }
                    }
                    if (held > 0) all.write(buf, 0, held)
                } finally {
                    input.close()
                }
                val body = all.toByteArray()
                EventLoop.post { if (!done) { done = true; succeed(resp.statusCode(), headers, body) } }
            } catch (e: Exception) {
                EventLoop.post { if (!done) { done = true; fail(e.message ?: e.javaClass.simpleName) } }
            } finally {
                closeStream?.invoke()
            }
        }
        return task
    }

    fun tempFile(url: String): File {
        val name = URI(url.substringBefore('?')).path?.substringAfterLast('/')?.takeIf { it.isNotEmpty() } ?: "file"
        val dir = File(Device.dir, "tmp").also { it.mkdirs() }
        return File(dir, "download_${System.currentTimeMillis()}_${tmpSeq.incrementAndGet()}_${name.replace(Regex("[^A-Za-z0-9._-]"), "_")}")
    }

    fun download(options: DownloadFileOptions): DownloadTask {
        val task = DownloadTask()
        var done = false
        fun fail(msg: String) {
            val f = DownloadFileFail(if (msg.contains("abort")) 600003 else 600009, "downloadFile:fail $msg")
            options.fail?.invoke(f); options.complete?.invoke(f)
        }
        task.onAbort = { EventLoop.post { if (!done) { done = true; fail("abort") } } }
        val req = try { build(options.url, "GET", options.header, null, options.timeout?.toLong() ?: 120000L) }
        catch (e: Exception) { EventLoop.post { done = true; fail("invalid url: ${e.message}") }; return task }
        background { _ ->
            try {
                val resp = client.send(req, HttpResponse.BodyHandlers.ofInputStream())
                val total = resp.headers().firstValueAsLong("content-length").orElse(-1L)
                val file = options.filePath?.let { resolvePath(it) } ?: tempFile(options.url)
                file.absoluteFile.parentFile?.mkdirs()
                var written = 0L
                var lastPct = -1
                resp.body().use { input ->
                    file.outputStream().use { out ->
                        val buf = ByteArray(65536)
                        while (!task.aborted) {
                            val n = input.read(buf)
                            if (n < 0) break
                            out.write(buf, 0, n)
                            written += n
                            val pct = if (total > 0) (written * 100 / total).toInt() else -1
                            if (pct >= 0 && pct != lastPct) {
                                lastPct = pct
                                val p = OnProgressDownloadResult(pct, written, total)
                                EventLoop.post { if (!done) task.progressListeners.toList().forEach { it(p) } }
                            }
                        }
                    }
                }
                if (task.aborted) { file.delete(); return@background }
                if (lastPct < 0) {
                    val p = OnProgressDownloadResult(100, written, written)
                    EventLoop.post { if (!done) task.progressListeners.toList().forEach { it(p) } }
                }
                // A stand-in server may name the virtual time the transfer takes (X-Stub-Transfer-Ms).
                val transferMs = resp.headers().firstValueAsLong("x-stub-transfer-ms").orElse(0L)
                val finish = {
                    if (!done) {
                        done = true
                        val r = DownloadFileSuccess(file.absolutePath, resp.statusCode())
                        options.success?.invoke(r); options.complete?.invoke(r)
                    }
                }
                EventLoop.post { if (transferMs > 0) EventLoop.setTimer(transferMs, false, finish) else finish() }
            } catch (e: Exception) {
                EventLoop.post { if (!done) { done = true; fail(e.message ?: e.javaClass.simpleName) } }
            }
        }
        return task
    }
}

/** A request; the body is parsed to [type] when given (else JSON values, else text). */
fun <T> request(options: RequestOptions<T>, type: Type? = null): RequestTask? = Net.request(options, type)

fun downloadFile(options: DownloadFileOptions): DownloadTask = Net.download(options)

fun connectEventSource(options: ConnectEventSourceOptions): UniEventSource = UniEventSource(options)
