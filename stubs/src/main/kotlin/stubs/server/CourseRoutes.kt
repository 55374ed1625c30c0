// Stand-in server: purchased courses, scenario profiles and the offline cache's file indexes.
// Seeded from purchases.json (courses a student owns beside the paid bookings), scenarios.json
// (profiles with chapters and artifacts) and cache-index.json (each scenario's cached files with
// path, size and sha1; the files under files/cache/<scenario>/). The index's crc64ecma is computed
// from its text. A cache file takes TRANSFER_MS of the device's virtual time to arrive, so a
// download can be paused while it runs.
package stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.io.File

object CourseRoutes {
    const val TRANSFER_MS = 1500
    val purchases = ArrayList<JsonObject>()
    val scenarios = LinkedHashMap<String, JsonObject>()
    val cacheIndex = LinkedHashMap<String, JsonObject>()
    /** "<scenario>/<path>" of files to serve damaged once (a test's way to corrupt a download). */
    val corruptOnce = HashSet<String>()

    @Synchronized
    fun reset() {
        purchases.clear(); scenarios.clear(); cacheIndex.clear(); corruptOnce.clear()
        StandInServer.seed("purchases.json").asJsonArray.forEach { purchases.add(it.asJsonObject) }
        StandInServer.seed("scenarios.json").asJsonObject.entrySet().forEach { (k, v) -> scenarios[k] = v.asJsonObject }
        StandInServer.seed("cache-index.json").asJsonObject.entrySet().forEach { (k, v) -> cacheIndex[k] = v.asJsonObject }
    }

    /** The student's purchased courses: each course record with id = the purchase (enrollment) id. */
    fun purchasedOf(sid: String): JsonArray {
        val own = purchases.filter { it["sid"].asString == sid }.map { it["id"].asInt to it["course_id"].asInt } +
            BookingRoutes.paidEnrollments(sid).map { it.id to it.courseId }
        return JsonArray().also { a ->
            for ((id, courseId) in own) {
                val c = BookingRoutes.courses[courseId]?.deepCopy() ?: continue
                c.addProperty("id", id); c.addProperty("course_id", courseId)
                a.add(c)
            }
        }
    }

    /** CRC-64/XZ (the ECMA-182 polynomial, as object stores report it) of [bytes], unsigned decimal. */
    fun crc64ecma(bytes: ByteArray): String {
        var crc = -1L
        for (b in bytes) {
            crc = crc xor (b.toLong() and 0xff)
            repeat(8) { crc = if (crc and 1L != 0L) (crc ushr 1) xor -0x3693a86a2878f0beL else crc ushr 1 }
        }
        return java.lang.Long.toUnsignedString(crc.inv())
    }

    private fun index(code: String): JsonObject = cacheIndex[code] ?: throw HttpError(404, "场景没有缓存索引: $code")

    fun register(s: StandInServer) {
        reset()
        s.route("GET", "/purchased-courses") { req -> purchasedOf(AccountRoutes.studentOf(req)) }
        s.route("GET", "/scenarios/:code/profile") { req -> scenarios[req.params[0]] ?: throw HttpError(404, "场景不存在") }
        s.route("GET", "/scenarios/:code/cache/crc64ecma") { req -> crc64ecma(StandInServer.gson.toJson(index(req.params[0])).toByteArray()) }
        s.route("GET", "/scenarios/:code/cache/index") { req -> index(req.params[0]) }
        s.route("GET", "/scenarios/:code/cache/file") { req ->
            val code = req.params[0]
            val path = req.query["path"] ?: ""
            if (index(code)["files"].asJsonArray.none { it.asJsonObject["path"].asString == path }) throw HttpError(404, "no file $path")
            var bytes = StandInServer.file(File(File(StandInServer.dataDir, "files/cache/$code"), path), AppRoutes.contentType(path)).body
            if (corruptOnce.remove("$code/$path")) bytes = bytes.copyOf().also { it[it.size - 1] = (it[it.size - 1] + 1).toByte() }
            Res(200, bytes, AppRoutes.contentType(path), mapOf("X-Stub-Transfer-Ms" to TRANSFER_MS.toString()))
        }
    }
}
