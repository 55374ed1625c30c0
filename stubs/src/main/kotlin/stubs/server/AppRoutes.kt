// Stand-in server: the app's home items and the static files (images, pages, packages) its
// items and config name.
package stubs.server

import com.google.gson.JsonArray
import java.io.File

object AppRoutes {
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
            StandInServer.file(f, contentType(f.name))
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
