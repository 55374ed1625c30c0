import com.google.gson.JsonParser
import io.dcloud.uniapp.framework.Pages
import io.dcloud.uniapp.vue.Node
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import stubs.server.AccountRoutes
import stubs.server.CourseRoutes
import stubs.server.TripRoutes
import java.util.Base64

/** The trip components' own rules: sizes, the inline video, the graph, canvas and game views. */
class TripComponentsTest {
    private fun run(vararg commands: String): String = TestApp.run(*commands)
    private lateinit var sid: String
    private val trip: TripRoutes.Trip get() = TripRoutes.trips.values.first { it.sid == sid }

    /** The number of the first numbered line holding [part]. */
    private fun num(screen: String, part: String): String =
        Regex("\\[(\\d+)]").find(screen.lines().first { it.contains(part) && it.contains(Regex("\\[\\d+]")) })!!.groupValues[1]

    /** The trip's content area and overlays: the screen after the chat history, which keeps earlier trips' lines. */
    private fun live(screen: String): String = screen.substringAfter("view.square-area")

    /** Waits until the content area shows [text]; returns that part of the screen. */
    private fun until(text: String): String {
        var s = live(run("show"))
        repeat(12) { if (s.contains(text)) return s; s = live(run("wait 5000")) }
        throw AssertionError("never shown: $text\n$s")
    }

    /** A new user [phone] whose one student owns course 1 starts it; returns the screen with the first question. */
    private fun startTrip(phone: String, enrollment: Int): String {
        var s = TestApp.home()
        if (s.contains("稍后更新")) s = run("tap 稍后更新")
        if (s.contains("privacy-agree")) run("tap ${num(s, "privacy-agree")}")
        s = run("open /pages/mp/login/login")
        s = run("input ${num(s, "placeholder=请输入手机号")} $phone", "tap 获取验证码")
        s = run("input ${num(s, "placeholder=请输入验证码")} ${AccountRoutes.codes[phone]}", "tap 登录")
        for ((field, value) in listOf("请填写学生姓名" to "小青", "请填写昵称" to "青青", "请填写学生年龄" to "9")) s = run("input ${num(s, "placeholder=$field")} $value")
        run("tap 性别", "tap 男", "tap 学段", "tap 3-4年级", "tap 新增", "wait 3000")
        sid = AccountRoutes.users.values.first { it.phone == phone }.students[0].sid
        CourseRoutes.purchases.removeIf { it["sid"].asString == sid } // the seed's courses, when the new student is "s1"
        CourseRoutes.purchases.add(JsonParser.parseString("""{"id": $enrollment, "sid": "$sid", "course_id": 1}""").asJsonObject)
        run("tab 1", "tap 青铜时代探秘", "tap 开始学习")
        return until("青铜是哪两种金属的合金？")
    }

    private fun nodes(): List<Node> = Pages.shown().flatMap { it.nodes }.flatMap { all(it) }
    private fun all(n: Node): List<Node> = listOf(n) + n.children.flatMap { all(it) }

    /** Through the choice and the preset question to the inline video. */
    private fun toTheVideo(s: String): String {
        run("tap ${num(s, "view.option-item")}")
        run("tap ${num(until("你还想了解什么？"), "preset-question-item")}")
        return until("video: playing, fullscreen")
    }

    @Test
    fun inlineVideoPlaysFullScreenAndItsEndGoesBackToTheTrip() {
        var s = startTrip("13700000001", 9101)
        // px turns design sizes into window pixels: each option row's padding of 6 on the 750-wide
        // design is 3px on the 375-wide window.
        assertTrue(nodes().any { (it.props["style"] as? Map<*, *>)?.get("padding") == "3px 0" })

        s = toTheVideo(s)
        run("ended ${num(s, "video.show-video")}")
        s = until("接下来我们打开展厅地图")
        assertFalse(s.contains("video.show-video"), s)
        run("tap ${num(s, "primary-btn")}")
        assertTrue(trip.actions.any { it.second.toString().contains("popup:map") })
    }

    @Test
    fun graphCanvasAndGameViewsAnswerTheirPages() {
        run("ended ${num(toTheVideo(startTrip("13700000002", 9102)), "video.show-video")}")
        run("tap ${num(until("接下来我们打开展厅地图"), "primary-btn")}")
        run("tap ${num(until("即将开始：后母戊鼎"), "map-dialog-btn")}")
        var s = until("拼一拼青铜鼎")

        // The graph loads its first model collapsed; the page's zoomOut opens it.
        val graph = num(s, "three7/index.html?model=")
        assertTrue(s.contains("view.outer-wrapper.collapsed") && s.contains("view.mask"), s)
        s = live(run("message $graph {\"action\":\"zoomOut\"}"))
        assertFalse(s.contains("view.mask"), s)

        // The canvas page asks for the token and sends a deed, which reaches the tutor.
        val canvas = num(s, "canvas.html")
        s = live(run("message $canvas {\"cmd\":\"native_getToken\"}"))
        assertTrue(s.contains("window.postMessage({\"cmd\":\"native_getToken\",\"data\":\"${uni.UNI9AC334B.state.token}\""), s)
        run("message $canvas {\"cmd\":\"native_send_deed\",\"data\":\"canvas:ok\"}")
        assertTrue(trip.actions.any { it.second.toString().contains("canvas:ok") })

        // The game opens its page with the trip's query added to the game's own url.
        run("tap ${num(s, "djjr-btn")}")
        assertEquals("pages/webview-render", TestApp.page)
        val url = String(Base64.getDecoder().decode(Pages.top!!.query["url"].toString()))
        assertEquals("https://static.app.example/trips/bronze/game.html?username=%E9%9D%92%E9%9D%92&trip_id=${trip.id}&token=${uni.UNI9AC334B.state.token}&new=true&env=prod", url)
    }
}
