// Stand-in server: upgrade info and the installable package.
package stubs.server

import com.google.gson.JsonObject
import java.io.File

object SystemRoutes {
    /** The virtual time a package download takes on the device (so its progress shows). */
    const val PACKAGE_TRANSFER_MS = 2000
    /**
     * The latest version (seeded from upgrade.json). Its is_upgrade (1 forced, 2 optional) is what
     * an older app is told; a test may change it, or any field, through this server state.
     */
    var latest = JsonObject()
    /** Versions whose package was downloaded, in order. */
    val downloads = ArrayList<String>()

    @Synchronized
    fun reset() {
        latest = StandInServer.seed("upgrade.json").asJsonObject
        downloads.clear()
    }

    fun register(s: StandInServer) {
        reset()
        // The app sends its version_code; one at or above the latest is told 0 (already latest).
        s.route("GET", "/app/upgrade") { req ->
            val mine = req.query["version_code"]?.toIntOrNull() ?: 0
            val info = latest.deepCopy()
            if (mine >= info["version_code"].asString.toInt()) info.addProperty("is_upgrade", 0)
            s.say("upgrade check from version $mine: is_upgrade ${info["is_upgrade"]}")
            info
        }
        // The installable package of a version (one placeholder file for every version).
        s.route("GET", "/app/packages/:version") { req ->
            downloads.add(req.params[0])
            val f = StandInServer.file(File(StandInServer.dataDir, "files/apk/app.apk"), "application/vnd.android.package-archive")
            Res(200, f.body, f.type, mapOf("X-Stub-Transfer-Ms" to PACKAGE_TRANSFER_MS.toString()))
        }
    }
}
