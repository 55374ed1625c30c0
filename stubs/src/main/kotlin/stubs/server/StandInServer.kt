// Stand-in server: one loopback HTTP server in place of the app's servers (the app's API, the
// sign-in service, speech synthesis, payment, static files). Its data lives in memory, seeded
// from stubs/data. Route groups register themselves in [StandInServer.start].
package stubs.server

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.Executors

/** One request as a route sees it. */
class Req(val ex: HttpExchange, val params: List<String>) {
    val path: String get() = ex.requestURI.path
    val query: Map<String, String> by lazy {
        (ex.requestURI.rawQuery ?: "").split('&').filter { it.isNotEmpty() }.associate {
            val i = it.indexOf('='); if (i < 0) it to "" else URLDecoder.decode(it.substring(0, i), "UTF-8") to URLDecoder.decode(it.substring(i + 1), "UTF-8")
        }
    }
    val bodyText: String by lazy { ex.requestBody.readBytes().toString(Charsets.UTF_8) }
    val body: JsonObject by lazy { runCatching { JsonParser.parseString(bodyText).asJsonObject }.getOrElse { JsonObject() } }
    fun header(name: String): String? = ex.requestHeaders.getFirst(name)
    val bearer: String? get() = header("Authorization")?.removePrefix("Bearer ")?.trim()?.takeIf { it.isNotEmpty() }
}

/** A route's answer. */
class Res(val status: Int, val body: ByteArray, val type: String = "application/json; charset=utf-8", val headers: Map<String, String> = emptyMap())

class HttpError(val status: Int, message: String) : Exception(message)

class StandInServer {
    private class Route(val method: String, val pattern: Regex, val handler: (Req) -> Any?)
    private val routes = ArrayList<Route>()
    private var http: HttpServer? = null
    val log = ArrayList<String>()
    val port: Int get() = http?.address?.port ?: 0

    fun route(method: String, path: String, handler: (Req) -> Any?) {
        val rx = Regex("^" + path.replace(Regex(":[a-zA-Z_]+"), "([^/]+)") + "$")
        routes.add(Route(method, rx, handler))
    }

    fun say(line: String) { synchronized(log) { log.add(line) }; System.err.println("[server] $line") }

    /** Starts on a free loopback port and returns the port. */
    fun start(): Int {
        for (group in groups) group(this)
        val s = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        s.executor = Executors.newCachedThreadPool { r -> Thread(r).apply { isDaemon = true } }
        s.createContext("/") { ex -> handle(ex) }
        s.start()
        http = s
        return s.address.port
    }

    fun stop() { http?.stop(0) }

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path
        try {
            for (r in routes) {
                if (r.method != "*" && r.method != ex.requestMethod) continue
                val m = r.pattern.matchEntire(path) ?: continue
                val out = synchronized(this) { r.handler(Req(ex, m.groupValues.drop(1))) }
                when (out) {
                    is Res -> { out.headers.forEach { (k, v) -> ex.responseHeaders.add(k, v) }; send(ex, out.status, out.body, out.type) }
                    is Unit -> {}
                    else -> send(ex, 200, gson.toJson(out).toByteArray(), "application/json; charset=utf-8")
                }
                return
            }
            throw HttpError(404, "no route for ${ex.requestMethod} $path")
        } catch (e: HttpError) {
            send(ex, e.status, gson.toJson(mapOf("code" to e.status, "message" to e.message)).toByteArray(), "application/json; charset=utf-8")
        } catch (e: Exception) {
            say("error on $path: $e")
            send(ex, 500, gson.toJson(mapOf("code" to 500, "message" to e.toString())).toByteArray(), "application/json; charset=utf-8")
        }
    }

    private fun send(ex: HttpExchange, status: Int, body: ByteArray, type: String) {
        ex.responseHeaders.add("Content-Type", type)
        ex.sendResponseHeaders(status, if (body.isEmpty()) -1 else body.size.toLong())
        if (body.isNotEmpty()) ex.responseBody.use { it.write(body) } else ex.close()
    }

    companion object {
        /** The host names the app's config names; the host maps each to this server. */
        val HOSTS = listOf("api.app.example", "dev-api.app.example", "auth.app.example", "manage.app.example", "app.example", "static.app.example", "static.example")
        val gson: Gson = GsonBuilder().serializeNulls().create()
        /** The folder of the seed data. */
        val dataDir: File get() = File(System.getProperty("stubs.data.dir") ?: "stubs/data")
        fun seed(name: String): JsonElement = JsonParser.parseString(File(dataDir, name).readText())
        /** Route groups; each adds its routes to a server as it starts. */
        val groups: MutableList<(StandInServer) -> Unit> = mutableListOf(AppRoutes::register, AccountRoutes::register, BookingRoutes::register, CourseRoutes::register, TripRoutes::register, SystemRoutes::register)
        fun file(f: File, type: String): Res = if (f.isFile) Res(200, f.readBytes(), type) else throw HttpError(404, "no file ${f.name}")
    }
}
