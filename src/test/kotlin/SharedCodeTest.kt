/*
 * Tests the shared code that the trip and booking pages use, each part on its own without the
 * pages. Those parts are URL resolution against a base, day arithmetic, and the SSERequest
 * event-stream reader against a local HttpServer. The rest are the trip's task bodies submitted to
 * a SerialTaskRunner. The runner tests submit tasks in order and check that a bad or taken-over
 * task still lets the next one run.
 */
import TestApp.run
import com.sun.net.httpserver.HttpServer
import io.dcloud.uniapp.vue.ref
import io.dcloud.uts.Date
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.wrapUTSPromise
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import stubs.host.Device
import uni.UNI9AC334B.DayUts
import uni.UNI9AC334B.EffectType
import uni.UNI9AC334B.GameMsgCoroutine
import uni.UNI9AC334B.GameMsgType
import uni.UNI9AC334B.LottieTaskCoroutine
import uni.UNI9AC334B.QuestionType
import uni.UNI9AC334B.SSEMessage
import uni.UNI9AC334B.SSERequest
import uni.UNI9AC334B.SerialTaskRunner
import uni.UNI9AC334B.URL
import uni.UNI9AC334B.applyQuestionChoice
import java.net.InetSocketAddress

/**
 * The shared code the trip and booking pages rest on: URL resolution, dates, the event-stream
 * reader, and the trip's task bodies on the serial task runner.
 */
class SharedCodeTest {
    @Test
    fun aRelativeUrlDropsTheBaseQueryAndAQueryOrFragmentKeepsThePath() {
        // A relative path replaces the last segment of the base path and drops the base's query
        // and fragment.
        assertEquals("https://h.example/a/c", URL("c", "https://h.example/a/b?x=1#y").toString())
        // A query alone keeps the base path, replaces the query and drops the fragment.
        assertEquals("https://h.example/a/b?q=2", URL("?q=2", "https://h.example/a/b?x=1#y").toString())
        // A fragment alone keeps both the path and the query.
        assertEquals("https://h.example/a/b?x=1#f", URL("#f", "https://h.example/a/b?x=1#y").toString())
    }

    @Test
    fun theEndOfAMonthStaysInThatMonth() {
        // The month argument is zero-based, so 0 is January. The end of 31 January stays at
        // 2025-01-31 23:59 and does not spill into February.
        assertEquals("2025-01-31 23:59", DayUts(Date(2025, 0, 31, 10, 0)).endOf("month").format("YYYY-MM-DD HH:mm"))
    }

    @Test
    fun anEventSplitOverChunksWithCrlfLinesIsOneMessage() {
        // Read only so that it is evaluated before the request.
        TestApp.host
        // Port 0 lets the system choose a free port, which is read back from server.address.port.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            ex.responseHeaders.add("Content-Type", "text/event-stream")
            ex.sendResponseHeaders(200, 0)
            // Each line ends in CRLF, and the empty CRLF line ends the event. The flush and 200 ms
            // pause send each part as its own chunk.
            for (part in listOf("data: a\r\n", "data: b\r\n", "\r\n")) {
                ex.responseBody.write(part.toByteArray()); ex.responseBody.flush(); Thread.sleep(200)
            }
            ex.close()
        }
        server.start()
        try {
            val got = ArrayList<String>()
            val sse = SSERequest()
            sse.on("message") { m: SSEMessage -> got.add(m.data) }
            sse.request("GET", "http://127.0.0.1:${server.address.port}/", "")
            run("wait 2000")
            // The two data lines join with "\n" into a single message.
            assertEquals(listOf("a\nb"), got)
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun tripTasksWithBadDataCompleteAndTheNextTaskRuns() {
        TestApp.host
        val r = SerialTaskRunner()
        val question = ref<QuestionType?>(null)
        val active = ref("none")
        // The choices mix a string, a null and a number.
        r.submit("choice") { id -> wrapUTSPromise(suspend { applyQuestionChoice("""{"id":"q","question":"?","choices":["a",null,5]}""", r, id, question, active) }) }
        r.submit("game") { id ->
            wrapUTSPromise(suspend {
                // Text that is not a game message.
                GameMsgCoroutine("not a game", ref<GameMsgType?>(null), active, kotlin.jvm.internal.Ref.ObjectRef<String>().apply { element = "r" }, r, id, UTSArray(), ref("")).invoke()
            })
        }
        val log = ArrayList<String>()
        // This task completes itself. It runs only if both earlier tasks completed even with bad
        // input.
        r.submit("last") { id -> log.add("last"); r.completeTask(id); UTSPromise.resolve() }
        run("wait 100")
        assertEquals(listOf("a"), question.value!!.choices.toList().map { it.text }) // the items that give no choice are dropped
        assertEquals(listOf("last"), log)
    }

    @Test
    fun aLottieTaskTakenOverByTheNextStopsRepeatingItsAudio() {
        TestApp.host
        val r = SerialTaskRunner()
        val current = ref<Number?>(null)
        // Counters that LottieTaskCoroutine keeps per task id.
        val counts = Map<Number, Number>()
        val audioCounts = Map<Number, Number>()
        fun lottie(effect: EffectType) = r.submit("lottie") { id ->
            wrapUTSPromise(suspend { LottieTaskCoroutine(id, effect, current, counts, audioCounts, ref(""), ref(false), ref(""), ref(false), ref(false), r).invoke() })
        }
        val before = Device.log.size
        // The first effect asks for its audio three times. The second effect is submitted at once
        // and takes over.
        lottie(EffectType("lottie", "play", "https://static.app.example/trips/bronze/stars.json", "https://static.app.example/trips/bronze/ding.mp3", repeat = 3))
        lottie(EffectType("lottie", "play", "https://static.app.example/trips/bronze/stars.json"))
        run("wait 10000")
        // Counts only the log lines added by this test. Despite repeat = 3, the audio plays once.
        assertEquals(1, Device.log.drop(before).count { it.startsWith("audio play") && it.endsWith(".mp3") })
    }
}
