import TestApp.num
import TestApp.option
import TestApp.run
import com.google.gson.JsonParser
import io.dcloud.uniapp.framework.Pages
import io.dcloud.uniapp.vue.Node
import io.dcloud.uts.UTSPromise
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.MethodOrderer
import org.junit.jupiter.api.Order
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.TestMethodOrder
import stubs.host.Device
import stubs.server.AccountRoutes
import stubs.server.CourseRoutes
import stubs.server.TripRoutes
import uni.UNI9AC334B.SerialTaskRunner
import uni.UNI9AC334B.state
import java.util.Base64

/**
 * The trip's scripted events and what the user does with them: one trip of the bronze course
 * walked through its script in order (each event group drawn by its component, each user action
 * sent back), then the rules they rest on (choice scoring, the task runner).
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation::class)
class TripComponentsTest {
    companion object {
        lateinit var sid: String
    }
    private val trip: TripRoutes.Trip get() = TripRoutes.trips.values.first { it.sid == sid }
    private fun lastDeed() = trip.actions.last().second["input"].asJsonObject["deed"].asString

    /** The trip's content area and overlays: the screen after the chat history, which keeps earlier trips' lines. */
    private fun live(screen: String): String = screen.substringAfter("view.square-area")

    /** Waits until the content area shows [text]; returns that part of the screen. */
    private fun until(text: String): String {
        var s = live(run("show"))
        repeat(12) { if (s.contains(text)) return s; s = live(run("wait 5000")) }
        throw AssertionError("never shown: $text\n$s")
    }

    private fun coins(): String = Regex("text.coin-count \"(\\d+)\"").find(run("show"))!!.groupValues[1]

    /** A new user [phone] whose one student owns course 1 starts it; returns the screen with the first question. */
    private fun startTrip(phone: String, enrollment: Int): String {
        var s = TestApp.home()
        if (s.contains("稍后更新")) s = run("tap 稍后更新")
        if (s.contains("privacy-agree")) run("tap ${num(s, "privacy-agree")}")
        TestApp.signIn(phone)
        for ((field, value) in listOf("请填写学生姓名" to "小青", "请填写昵称" to "青青", "请填写学生年龄" to "9")) TestApp.type(field, value)
        run("tap 性别", "tap 男", "tap 学段", "tap 3-4年级", "tap 新增", "wait 3000")
        sid = AccountRoutes.users.values.first { it.phone == phone }.students[0].sid
        CourseRoutes.purchases.removeIf { it["sid"].asString == sid } // the seed's courses, when the new student is "s1"
        CourseRoutes.purchases.add(JsonParser.parseString("""{"id": $enrollment, "sid": "$sid", "course_id": 1}""").asJsonObject)
        run("tab 1", "tap 青铜时代探秘", "tap 开始学习")
        return until("青铜是哪两种金属的合金？")
    }

    private fun nodes(): List<Node> = Pages.shown().flatMap { it.nodes }.flatMap { all(it) }
    private fun all(n: Node): List<Node> = listOf(n) + n.children.flatMap { all(it) }

    @Test
    @Order(1)
    fun theOpeningDrawsEachScriptedEvent() {
        val s = startTrip("13700000001", 9101)
        // Background image (cached) and music, chapter, stage, task list, inline image, choice.
        assertTrue(Regex("background-image-img src=\\S+/files/assets/url/").containsMatchIn(run("show")))
        assertTrue(Device.log.any { it.startsWith("audio play") && it.endsWith(".mp3 loop") }, Device.log.toString())
        assertEquals("c1", state.context!!.chapter)
        assertEquals("intro", state.currentStage)
        assertTrue(s.contains("\"跟着讲解员认识两件青铜器\"") && s.contains("\"[0/2]\""), s)
        assertTrue(state.msgHistory.any { it.type == "img" && it.content.endsWith("ding.png") })
        assertTrue(s.contains("view.square-purple-bg") && s.contains("\"铁和碳\""), s)
        // px turns design sizes into window pixels: each option row's padding of 6 on the 750-wide
        // design is 3px on the 375-wide window.
        assertTrue(nodes().any { (it.props["style"] as? Map<*, *>)?.get("padding") == "3px 0" })
    }

    @Test
    @Order(2)
    fun aRightChoiceReportsItsScoreRaisesTheCoinsAndTheTutorFollows() {
        option("铜和锡")
        assertEquals("q1", trip.scores.single()["topic_id"].asString)
        assertEquals(1, trip.scores.single()["score"].asInt)
        val s = until("你还想了解什么？")
        assertEquals("choice:q1:1", trip.actions[1].second["input"].asJsonObject["deed"].asString)
        assertTrue(state.msgHistory.any { it.content.contains("答对了！") }) // the case of a right answer
        assertEquals("10", coins())
        assertTrue(s.contains("\"[1/2]\""), s)
        assertTrue(state.msgHistory.any { it.content == "第一关：青铜的成分" }) // the save
        assertTrue(s.contains("\"鼎是用来做什么的？\""), s)
    }

    @Test
    @Order(3)
    fun aPresetQuestionSendsItsText() {
        run("tap ${num(live(run("show")), "preset-question-item")}")
        assertEquals("青铜器是怎么做出来的？", trip.actions.last().second["input"].asJsonObject["text"].asString)
        until("video: playing, fullscreen")
    }

    @Test
    @Order(4)
    fun inlineVideoPlaysFullScreenAndItsEndGoesBackToTheTrip() {
        run("ended ${num(live(run("show")), "video.show-video")}")
        // The video's inline callback clears it before the next task, the popup, shows.
        val s = until("接下来我们打开展厅地图")
        assertFalse(s.contains("video.show-video"), s)
        run("tap ${num(s, "primary-btn")}")
        assertEquals("popup:map", lastDeed())
    }

    @Test
    @Order(5)
    fun theMapShowsTheArtifactToVisitAndEnteringItSendsTheDeed() {
        val s = until("即将开始：后母戊鼎") // the trip's visiting artifact
        run("tap ${num(s, "map-dialog-btn")}")
        assertEquals("enter:c1:ding:", lastDeed())
        assertFalse(live(run("show")).contains("map-dialog"))
        // The header's map button opens it again, now with its close icon.
        val again = live(run("tap ${num(run("show"), "top-btn-map")}"))
        assertTrue(again.contains("即将开始：后母戊鼎"), again)
        assertFalse(live(run("tap ${num(again, "map-dialog-close-icon")}")).contains("map-dialog"))
    }

    @Test
    @Order(6)
    fun graphCanvasAndGameViewsAnswerTheirPages() {
        var s = until("拼一拼青铜鼎")
        // The graph loads its first model collapsed; the page's zoomOut opens it.
        val graph = num(s, "three7/index.html?model=")
        assertTrue(s.contains("view.outer-wrapper.collapsed") && s.contains("view.mask"), s)
        s = live(run("message $graph {\"action\":\"zoomOut\"}"))
        assertFalse(s.contains("view.mask"), s)

        // The canvas page asks for the token and sends a deed, which reaches the tutor.
        val canvas = num(s, "canvas.html")
        s = live(run("message $canvas {\"cmd\":\"native_getToken\"}"))
        assertTrue(s.contains("window.postMessage({\"cmd\":\"native_getToken\",\"data\":\"${state.token}\""), s)
        run("message $canvas {\"cmd\":\"native_send_deed\",\"data\":\"canvas:ok\"}")
        assertEquals("canvas:ok", lastDeed())

        // The game opens its page with the trip's query added to the game's own url.
        run("tap ${num(s, "djjr-btn")}")
        assertEquals("pages/webview-render", TestApp.page)
        val url = String(Base64.getDecoder().decode(Pages.top!!.query["url"].toString()))
        assertEquals("https://static.app.example/trips/bronze/game.html?username=%E9%9D%92%E9%9D%92&trip_id=${trip.id}&token=${state.token}&new=true&env=prod", url)
    }

    @Test
    @Order(7)
    fun theGameCloseDeedComesBackWithItsRewardsAndTasks() {
        val closed = run("message ${num(run("show"), "game.html?username")} {\"cmd\":\"page-close\"}")
        assertEquals("pages/request-demo/sse", TestApp.page)
        assertEquals("game:g1", lastDeed())
        val s = until("animation: playing") // the lottie
        assertTrue(Device.log.any { it == "animation play https://static.app.example/trips/bronze/stars.json" })
        assertEquals("30", coins())
        assertTrue(s.contains("\"[2/2]\"") && !s.contains("canvas.html"), s) // task done, canvas closed
        // The gesture shows on its own before the background video takes its place.
        assertTrue(closed.contains("background-video-player " + TestApp.cachedSrc("https://static.app.example/trips/bronze/wave.mp4")), closed)
        val after = run("wait 5000")
        assertTrue(after.contains("background-video-player " + TestApp.cachedSrc("https://static.app.example/trips/bronze/hall.mp4")) && after.contains(" video: playing"), after)
    }

    @Test
    @Order(8)
    fun aTripActionSendsGuideAfterTheCloseTheNextChapterMapsItsArtifactAndTheEndComes() {
        var s = until("input.input-text")
        run("input ${num(s, "input.input-text")} 我喜欢青铜鼎", "tap ${num(s, "send-btn")}")
        s = until("即将开始：曾侯乙编钟") // the next chapter's artifact, the first one visited
        assertEquals("guide", trip.actions.last().first)
        assertEquals("c2", state.context!!.chapter)
        assertEquals(listOf("ding"), trip.visited)
        run("tap ${num(s, "map-dialog-btn")}")
        assertEquals("enter:c2:bell:", lastDeed())
        s = run("show")
        repeat(12) { if (!s.contains("导览脚本已播放完毕")) s = run("wait 5000") }
        assertTrue(s.contains("-- modal: 出错了 | 导览脚本已播放完毕"), s) // the debug event
        run("ok")
        until("\"旅程结束\"")
    }

    @Test
    @Order(9)
    fun aWrongChoiceScoresZeroAndTheTutorFollowsIt() {
        startTrip("13700000002", 9102)
        option("铁和碳")
        assertEquals(listOf(0), trip.scores.map { it["score"].asInt })
        until("你还想了解什么？")
        assertEquals("choice:q1:0", trip.actions[1].second["input"].asJsonObject["deed"].asString)
        assertTrue(state.msgHistory.any { it.content.contains("没关系，正确答案是铜和锡。") })
        assertEquals("0", coins())
    }

    @Test
    @Order(10)
    fun theTaskRunnerRunsOneTaskAtATimeInOrderAndSkipsByCompletingOrCancelling() {
        val r = SerialTaskRunner()
        val log = ArrayList<String>()
        val a = r.submit("a") { log.add("a"); UTSPromise.resolve() }
        r.submit("b") { id -> log.add("b"); r.completeTask(id); UTSPromise.resolve() }
        r.addInlineCallback(a) { log.add("a-inline") }
        run("wait 10")
        assertEquals(listOf("a"), log) // a stays current until it is completed
        r.completeTask(a); r.completeTask(a)
        run("wait 10")
        assertEquals(listOf("a", "a-inline", "b"), log) // the inline callback runs before the next task
        // A cancelled task ends without its inline callback.
        val c = r.submit("c") { UTSPromise.resolve() }
        r.addInlineCallback(c) { log.add("c-inline") }
        r.submit("d") { id -> log.add("d"); r.completeTask(id); UTSPromise.resolve() }
        r.cancelTask(c)
        run("wait 10")
        assertEquals(listOf("a", "a-inline", "b", "d"), log)
    }
}
