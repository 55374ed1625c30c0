// Stand-in server: the app's home items and the static files (images, pages, packages) its
// items and config name. A test may give the static files a transfer time (a slow network).
package stubs.server

import com.google.gson.JsonArray
import java.io.File

object AppRoutes {
    /** Virtual time a static file takes to reach the device: 0 unless a test makes the network slow. */
    @Volatile var transferMs = 0

    fun register(s: StandInServer) {
        val items = StandInServer.seed("home.json").asJsonArray
        s.route("GET", "/home/items") { req ->
            val positions = (req.query["positions"] ?: "").split(',').filter { it.isNotBlank() }.map { it.trim().toInt() }.toSet()
            val data = JsonArray()
            for (i in items) if (positions.isEmpty() || i.asJsonObject["display_position"].asInt in positions) data.add(i)
            mapOf("code" to 0, "msg" to "ok", "data" to data)
        }
        s.route("GET", "/.+\\.(png|jpg|html|md|json|apk|mp3|mp4|txt)") { req ->
            val f = File(File(StandInServer.dataDir, "files"), req.path.trimStart('/'))
            if (!f.canonicalPath.startsWith(File(StandInServer.dataDir, "files").canonicalPath)) throw HttpError(403, "forbidden")
            StandInServer.file(f, contentType(f.name)).let { if (transferMs > 0) Res(it.status, it.body, it.type, mapOf("X-Stub-Transfer-Ms" to transferMs.toString())) else it }
        }
    }

    fun contentType(name: String): String = when (name.substringAfterLast('.')) {
        "png" -> "image/png"
        "jpg" -> "image/jpeg"
        "html" -> "text/html; charset=utf-8"
        "md", "txt" -> "text/plain; charset=utf-8"
        "json" -> "application/json; charset=utf-8"
        "mp3" -> "audio/mpeg"
        "mp4" -> "video/mp4"
        else -> "application/octet-stream"
    }
}
