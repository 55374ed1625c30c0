// Stand-in server: trips, their context and artifacts, score reports, the speech-synthesis stand-in
// and the tutor stand-in behind the trip chat. A trip belongs to a student's purchased course
// (an enrollment); creating it again gives the same trip. The tutor plays the scenario's script
// from trip-script.json: the user's actions (POST /tutor/trips/<id>/<action>) pick its next step,
// whose events go out on the trip's event stream (GET /tutor/trips/<id>/chat, resumed after
// Last-Event-ID) and carry what the user sent. Seeded from trip-script.json and trip-artifacts.json.
package stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import java.io.ByteArrayOutputStream
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Base64

object TripRoutes {
    class Ev(val id: Int, val type: String, val data: String)
    class Trip(val id: String, val enrollmentId: Int, val sid: String, val course: JsonObject, val sessionId: Int?, val trial: Boolean) {
        val scenario: String get() = course["scenario_code"].asString
        val events = ArrayList<Ev>()
        /** The next script step the tutor waits for. */
        var step = 0
        /** 0 not begun, 1 under way, 2 done. */
        var status = 1
        val startTime: String = LocalDateTime.now().format(fmt)
        var endTime: String? = null
        var goldCoin = 0
        var chapter: String? = null
        var save: String? = null
        val visited = ArrayList<String>()
        var visiting: String? = null
        /** Events sent again when the user comes back (the last step's prompt). */
        var prompt: List<JsonArray> = emptyList()
        /** What the user sent: the action and its body. */
        val actions = ArrayList<Pair<String, JsonObject>>()
        val scores = ArrayList<JsonObject>()
        /** The Last-Event-ID of each chat connection ("" for none). */
        val connections = ArrayList<String>()
        /** Bumped to end the open streams (a test's way to drop the connection). */
        var generation = 0
        /** Open event streams, and the last event id they have sent. */
        var open = 0
        var written = 0
        val lock = Object()
    }

    private val fmt = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
    // Not reset with the trips, so an id is never given twice in one run.
    private var nextTrip = 1000
    val trips = LinkedHashMap<String, Trip>()
    /** The texts synthesised by the speech stand-in, in order. */
    val spoken = ArrayList<String>()
    /** Pre-generated clips by file name (GET /<scenario>/file/tts/<name>), and the names asked for. */
    val published = HashMap<String, ByteArray>()
    val downloads = ArrayList<String>()
    /** How many of the next synthesis requests meet the speech service's concurrency limit (a test's way to keep a sentence waiting for its voice). */
    var busy = 0
    private lateinit var scripts: JsonObject
    private lateinit var relics: JsonObject

    @Synchronized
    fun reset() {
        trips.clear(); spoken.clear(); published.clear(); downloads.clear(); busy = 0
        scripts = StandInServer.seed("trip-script.json").asJsonObject
        relics = StandInServer.seed("trip-artifacts.json").asJsonObject
    }

    /** The trip [req] names, if it belongs to the student of its bearer. */
    private fun ownTrip(req: Req): Trip {
        val sid = AccountRoutes.studentOf(req)
        val t = trips[req.params[0]] ?: throw HttpError(404, "旅程不存在")
        if (t.sid != sid) throw HttpError(403, "无权访问该旅程")
        return t
    }

    private fun script(t: Trip): JsonArray = (scripts[t.scenario] ?: scripts["default"]).asJsonArray
    private fun chapters(t: Trip): List<JsonObject> = CourseRoutes.scenarios[t.scenario]?.get("chapters")?.asJsonArray?.map { it.asJsonObject } ?: emptyList()
    private fun artifactIds(t: Trip): List<String> = chapters(t).flatMap { c -> c["artifacts"].asJsonArray.map { it.asJsonObject["id"].asString } }.distinct()

    /** Appends one event; "text" goes out in chunks of a few characters, then "over". */
    private fun emit(t: Trip, type: String, data: JsonElement, vars: Map<String, String>, s: StandInServer) {
        fun fill(x: String) = vars.entries.fold(x) { acc, (k, v) -> acc.replace("{$k}", v) }
        val text = fill(if (data.isJsonPrimitive) data.asString else StandInServer.gson.toJson(data))
        synchronized(t.lock) {
            if (type == "text") {
                text.chunked(6).forEach { t.events.add(Ev(t.events.size + 1, "", it)) }
                t.events.add(Ev(t.events.size + 1, "over", ""))
            } else t.events.add(Ev(t.events.size + 1, type, text))
            t.lock.notifyAll()
        }
        val obj = if (data.isJsonObject) data.asJsonObject else null
        when (type) {
            "rewards" -> t.goldCoin += obj!!["gold_coin"].asInt
            "chapter" -> if (obj!!["sign"].asString == "begin") {
                t.chapter = obj["id"].asString
                chapters(t).firstOrNull { it["id"].asString == t.chapter }?.get("artifacts")?.asJsonArray?.firstOrNull()?.let { visit(t, it.asJsonObject["id"].asString) }
            }
            "save" -> t.save = text
            "end" -> { t.status = 2; t.endTime = LocalDateTime.now().format(fmt) }
        }
        s.say("trip ${t.id} -> $type ${text.take(40)}")
    }

    /** Makes [id] the artifact being visited; the one visited before it is done. */
    private fun visit(t: Trip, id: String) {
        t.visiting?.let { if (it != id && it !in t.visited) t.visited.add(it) }
        t.visiting = id
    }

    private fun play(t: Trip, events: Iterable<JsonElement>, vars: Map<String, String>, s: StandInServer) {
        for (e in events) e.asJsonArray.let { emit(t, it[0].asString, it[1], vars, s) }
    }

    /** The tutor's answer to one user action: the next step when it matches, else an echo. */
    private fun answer(t: Trip, action: String, input: JsonObject?, s: StandInServer) {
        val text = input?.get("text")?.takeIf { !it.isJsonNull }?.asString
        val deed = input?.get("deed")?.takeIf { !it.isJsonNull }?.asString
        val key = when { action == "guide" -> "guide"; text != null -> "text"; deed != null -> "deed:$deed"; else -> action }
        val steps = script(t)
        val step = if (t.step < steps.size()) steps[t.step].asJsonObject else null
        val on = step?.get("on")?.asString ?: ""
        val vars = HashMap<String, String>()
        vars["course"] = t.course["name"].asString
        vars["text"] = text ?: ""
        vars["deed"] = deed ?: ""
        if (step != null && (on == key || on.startsWith("deed:") && key.startsWith(on))) {
            val rest = key.removePrefix(on).removePrefix(":")
            vars["rest"] = rest
            if (deed != null && deed.startsWith("enter:")) {
                val id = deed.split(':').getOrElse(2) { "" }
                val found = chapters(t).flatMap { c -> c["artifacts"].asJsonArray.map { a -> a.asJsonObject } }.firstOrNull { a -> a["id"].asString == id }
                vars["artifact"] = found?.get("name")?.asString ?: id
                visit(t, id)
            }
            t.step++
            val case = step["cases"]?.asJsonObject?.get(rest)
            if (case != null) play(t, case.asJsonArray, vars, s)
            val events = step["events"].asJsonArray
            play(t, events, vars, s)
            val n = step["prompt"]?.asInt ?: 0
            t.prompt = (maxOf(0, events.size() - n) until events.size()).map { i -> events[i].asJsonArray }
        } else if (key == "guide") {
            play(t, scripts["welcome"].asJsonArray, vars, s)
            play(t, t.prompt, vars, s)
        } else if (text != null) {
            play(t, scripts["echo"].asJsonArray, vars, s)
        }
    }

    /** Ends the open chat streams of [tripId]; the app reconnects with its Last-Event-ID. */
    fun dropStreams(tripId: String) {
        val t = trips[tripId] ?: return
        synchronized(t.lock) { t.generation++; t.lock.notifyAll() }
    }

    private fun stream(t: Trip, ex: HttpExchange, after: Int) {
        var next = after
        val gen = t.generation
        synchronized(t.lock) { t.open++ }
        try {
            val out = ex.responseBody
            while (true) {
                val batch: List<Ev> = synchronized(t.lock) {
                    if (t.generation == gen && t.events.size <= next) t.lock.wait(1000)
                    if (t.generation != gen) return
                    t.events.drop(next)
                }
                val sb = StringBuilder()
                for (e in batch) {
                    sb.append("id: ").append(e.id).append('\n')
                    if (e.type != "") sb.append("event: ").append(e.type).append('\n')
                    e.data.split('\n').forEach { sb.append("data: ").append(it).append('\n') }
                    sb.append('\n')
                    next = e.id
                }
                if (batch.isEmpty()) sb.append(":\n\n")
                out.write(sb.toString().toByteArray())
                out.flush()
                synchronized(t.lock) { t.written = maxOf(t.written, next); t.lock.notifyAll() }
            }
        } catch (e: Exception) {
        } finally {
            synchronized(t.lock) { t.open--; t.lock.notifyAll() }
            ex.close()
        }
    }

    /** A silent 8 kHz 8-bit mono WAV, 120 ms a character (at least 300 ms). */
    fun wav(text: String): ByteArray {
        val n = 8 * maxOf(300, 120 * text.codePointCount(0, text.length))
        val b = ByteArrayOutputStream()
        fun i32(v: Int) = b.write(byteArrayOf(v.toByte(), (v shr 8).toByte(), (v shr 16).toByte(), (v shr 24).toByte()))
        fun i16(v: Int) = b.write(byteArrayOf(v.toByte(), (v shr 8).toByte()))
        b.write("RIFF".toByteArray()); i32(36 + n); b.write("WAVEfmt ".toByteArray()); i32(16)
        i16(1); i16(1); i32(8000); i32(8000); i16(1); i16(8)
        b.write("data".toByteArray()); i32(n); b.write(ByteArray(n) { 0x80.toByte() })
        return b.toByteArray()
    }

    private fun item(t: Trip): Map<String, Any?> = mapOf(
        "enrollment_id" to t.enrollmentId, "trip_id" to t.id, "museum_code" to t.course["museum_code"].asString, "scenario_code" to t.scenario,
        "session_id" to t.sessionId, "report_url" to if (t.status == 2) "https://app.example/reports/${t.id}.html" else null,
        "name" to t.course["name"].asString, "nickname" to AccountRoutes.nicknameOf(t.sid), "status" to t.status, "trial" to t.trial,
        "start_time" to t.startTime, "end_time" to t.endTime, "plan_begin_at" to null, "plan_close_at" to null)

    fun register(s: StandInServer) {
        reset()
        // Create (or get back) the trip of one of the student's purchased courses.
        s.route("POST", "/tutor/trips") { req ->
            val sid = AccountRoutes.studentOf(req)
            val enrollmentId = req.body["enrollment_id"]?.asInt ?: throw HttpError(400, "缺少 enrollment_id")
            val course = CourseRoutes.purchasedOf(sid).map { it.asJsonObject }.firstOrNull { it["id"].asInt == enrollmentId } ?: throw HttpError(403, "未购买该课程")
            val booking = BookingRoutes.enrollments.firstOrNull { it.id == enrollmentId && it.sid == sid }
            val t = trips.values.firstOrNull { it.sid == sid && it.enrollmentId == enrollmentId }
                ?: Trip("T" + (++nextTrip), enrollmentId, sid, course, booking?.sessionId, booking?.trial ?: false).also {
                    trips[it.id] = it
                    it.visiting = artifactIds(it).firstOrNull()
                    s.say("trip ${it.id} created for $sid, course ${course["name"].asString}")
                }
            val relicsOf = relics[t.scenario]?.asJsonArray?.map { it.asJsonObject } ?: emptyList()
            mapOf("trip_id" to t.id, "artifacts" to relicsOf.map { r -> mapOf("id" to r["id"], "name" to r["name"], "desc" to r["desc"], "icon" to r["icon"], "location" to r["location"], "mod" to "") },
                "debris" to emptyList<Any>(), "debris_mid_image" to "", "debris_full_image" to "")
        }
        // The trips of the student, by status ("new", "ongoing", "done" or a number) and trip ids.
        s.route("GET", "/tutor/trips") { req ->
            val sid = AccountRoutes.studentOf(req)
            val status = when (val q = req.query["status"] ?: "") { "" -> null; "new" -> 0; "ongoing" -> 1; "done" -> 2; else -> q.toIntOrNull() }
            val ids = (req.query["sids"] ?: "").split(',').filter { it.isNotBlank() }.toSet()
            trips.values.filter { it.sid == sid && (status == null || it.status == status) && (ids.isEmpty() || it.id in ids) }.map { item(it) }
        }
        s.route("GET", "/scenarios/:code/artifacts") { req -> relics[req.params[0]] ?: throw HttpError(404, "场景不存在") }
        s.route("GET", "/tutor/trips/:id/context") { req ->
            val t = ownTrip(req)
            mapOf("trip_id" to t.id, "save" to t.save, "chapter" to t.chapter, "museum_code" to t.course["museum_code"].asString, "scenario_code" to t.scenario,
                "session_id" to t.sessionId, "report_url" to item(t)["report_url"], "name" to t.course["name"].asString, "nickname" to AccountRoutes.nicknameOf(t.sid),
                "start_time" to t.startTime, "end_time" to t.endTime, "gold_coin" to t.goldCoin, "attrs" to null, "topics" to null, "free_browse_mode" to 0)
        }
        s.route("GET", "/tutor/trips/:id/artifacts") { req ->
            val t = ownTrip(req)
            val all = artifactIds(t)
            mapOf("visited" to t.visited, "visiting" to listOfNotNull(t.visiting), "unvisited" to all.filter { it !in t.visited && it != t.visiting }, "skipped" to emptyList<String>())
        }
        s.route("POST", "/tutor/trips/:id/scores") { req ->
            val t = ownTrip(req)
            if ((req.body["topic_id"]?.asString ?: "") == "" || req.body["score"] == null) throw HttpError(400, "成绩不完整")
            t.scores.add(req.body)
            s.say("trip ${t.id} score ${req.body}")
            mapOf("code" to 0, "message" to "ok")
        }
        // The tutor's event stream: the trip's events after Last-Event-ID, then each new one.
        s.route("GET", "/tutor/trips/:id/chat") { req ->
            val t = ownTrip(req)
            val last = req.header("Last-Event-ID") ?: ""
            t.connections.add(last)
            req.ex.responseHeaders.add("Content-Type", "text/event-stream; charset=utf-8")
            req.ex.sendResponseHeaders(200, 0)
            Thread { stream(t, req.ex, last.toIntOrNull() ?: 0) }.apply { isDaemon = true }.start()
            Unit
        }
        // A user action (guide, chat, ...): the tutor answers on the event stream.
        s.route("POST", "/tutor/trips/:id/:action") { req ->
            val t = ownTrip(req)
            val body = req.body
            t.actions.add(req.params[1] to body)
            s.say("trip ${t.id} <- ${req.params[1]} $body")
            val reply = if (t.status == 2) "event: debug\ndata: 旅程已结束\n\n" else {
                answer(t, req.params[1], body["input"]?.takeIf { it.isJsonObject }?.asJsonObject, s)
                // The answer goes out on the open event streams before this reply, as the tutor sends it.
                synchronized(t.lock) { val until = System.currentTimeMillis() + 1000; while (t.open > 0 && t.written < t.events.size && System.currentTimeMillis() < until) t.lock.wait(50) }
                ": ok\n\n"
            }
            Res(200, reply.toByteArray(), "text/event-stream; charset=utf-8")
        }
        s.route("GET", "/:code/file/tts/:name") { req ->
            downloads.add(req.params[1])
            Res(200, published[req.params[1]] ?: throw HttpError(404, "no clip ${req.params[1]}"), "audio/wav")
        }
        // The speech-synthesis stand-in: a short silent clip sized by the text, as base64 WAV; while
        // busy, the service's concurrency limit instead.
        s.route("POST", "/tts/synthesize") { req ->
            val text = req.body["text"]?.asString ?: ""
            if (text == "") throw HttpError(400, "文本为空")
            synchronized(TripRoutes) { if (busy > 0) { busy--; throw HttpError(429, "concurrence-error") } }
            spoken.add(text)
            mapOf("code" to 0, "message" to "ok", "data" to Base64.getEncoder().encodeToString(wav(text)), "usage" to mapOf("text_words" to text.length))
        }
    }
}
