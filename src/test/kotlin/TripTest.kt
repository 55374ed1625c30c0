import TestApp.num
import TestApp.option
import TestApp.run
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeAll
import org.junit.jupiter.api.MethodOrderer
import org.junit.jupiter.api.Order
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.TestMethodOrder
import stubs.host.Device
import stubs.server.AccountRoutes
import stubs.server.CourseRoutes
import stubs.server.TripRoutes

/**
 * The trip conversation (pages/request-demo/sse) on the tutor stand-in: the start, the narration
 * voiced sentence by sentence, skip and history, leaving and resuming, typing, and the end.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation::class)
class TripTest {
    companion object {
        const val PHONE = "13900000077"
        const val ENROLLMENT = 9701
        lateinit var sid: String

        private fun json(s: String): JsonObject = JsonParser.parseString(s).asJsonObject

        /** A user with one student who owns the bronze (9701) and porcelain (9702) courses, signed in through the login page. */
        @BeforeAll
        @JvmStatic
        fun signIn() {
            TestApp.home()
            TestApp.user(PHONE, """{"name":"李雷","nickname":"雷雷","age":9,"gender":"男","stage":"grade_3_4"}""")
            sid = AccountRoutes.users.values.first { it.phone == PHONE }.students[0].sid
            // The purchases, as the payment would have made them (server state from the test).
            CourseRoutes.purchases.removeIf { it["sid"].asString == sid } // the seed's, when the student is "s1"
            CourseRoutes.purchases.add(json("""{"id":$ENROLLMENT,"sid":"$sid","course_id":1}"""))
            CourseRoutes.purchases.add(json("""{"id":9702,"sid":"$sid","course_id":3}"""))
            // No clips of these courses in the local cache yet (other tests' trips may have voiced them).
            for (c in listOf("bronze", "porcelain")) java.io.File("${uni.UNI9AC334B.assetsCachePath}/$c/file/tts").deleteRecursively()
            TestApp.signIn(PHONE)
            TestApp.run("wait 2000")
        }

        fun trip(enrollment: Int = ENROLLMENT): TripRoutes.Trip = TripRoutes.trips.values.first { it.sid == sid && it.enrollmentId == enrollment }
    }

    private fun played() = Device.log.filter { it.startsWith("audio play") }
    /** Lets time pass in small steps until the screen shows [text] in the part before the history list. */
    private fun until(text: String): String {
        var s = run("show")
        repeat(20) { if (s.substringBefore("chat-bubble-list").contains(text)) return s; s = run("wait 500") }
        throw AssertionError("never shown: $text\n$s")
    }
    private fun history(): List<String> = uni.UNI9AC334B.state.msgHistory.toList().map { it.content }

    @Test
    @Order(1)
    fun startLearningOpensTheTripAndItsNarrationIsVoicedSentenceBySentence() {
        val mark = TripRoutes.spoken.size
        run("tab 1", "tap 青铜时代探秘", "wait 2000")
        var s = run("tap 开始学习")
        assertEquals("pages/request-demo/sse", TestApp.page, s)
        assertTrue(s.contains("trip-load-root"), s) // the load overlay
        val opened = s
        s = run("wait 1500")
        assertEquals(listOf("guide" to """{"greenhand":1}"""), trip().actions.map { it.first to it.second.toString() })
        assertEquals(trip().id, io.dcloud.uniapp.extapi.getStorageSync("C_${sid}_$ENROLLMENT"))
        assertTrue(s.contains("讲解员") && s.contains("你好，小探险家！"), s)
        assertFalse(s.substringBefore("chat-bubble-list").contains("我是今天的讲解员"), s) // the bubble grows a sentence at a time
        // Sentences, not chunks, go to the speech service, each voiced from its local clip.
        val spoken = TripRoutes.spoken.drop(mark)
        assertTrue(spoken.containsAll(listOf("你好，小探险家！", "欢迎来到青铜时代探秘。", "我是今天的讲解员，我们一起出发吧！")) && spoken.all { it.last() in "。！？…!?" }, spoken.toString())
        assertTrue(played().any { it.contains("/file/tts/") }, played().toString())
        assertTrue(Regex("-- device: audio play \\S+/file/tts/").containsMatchIn(opened + s), s) // and the screen says so
        s = until("我是今天的讲解员，我们一起出发吧！")
        assertFalse(s.contains("trip-load-root"), s)
    }

    @Test
    @Order(2)
    fun skipMovesOnAndTheHistoryKeepsWhatWasSaidAndOpensAndFolds() {
        var s = until("展厅的灯光慢慢亮了起来。") // the aside
        s = run("tap ${num(s, "next-arrow")}", "wait 300")
        assertFalse(s.contains("aside-text"), s)
        assertTrue(history().any { it.contains("我是今天的讲解员") }, history().toString())
        assertTrue(s.contains("chat-text") && s.contains("你好，小探险家！欢迎来到青铜时代探秘。我是今天的讲解员"), s)
        // The bubble's arrow opens the history in its place; the list's arrow folds it again.
        s = run("tap ${num(s, "image.arrow-btn src")}")
        assertFalse(s.contains("image.arrow-btn src"), s)
        s = run("tap ${num(s, "arrow-btn-2")}")
        assertTrue(s.contains("image.arrow-btn src"), s)
    }

    @Test
    @Order(3)
    fun leavingAsksFirstAndStartingAgainResumesTheSameTrip() {
        val id = trip().id
        var s = run("back")
        assertTrue(s.contains("确定要离开吗？"), s)
        run("cancel")
        assertEquals("pages/request-demo/sse", TestApp.page)
        // The header's back asks too: its navigateBack asks onBackPress first.
        s = run("tap ${num(s, "top-btn-back")}")
        assertTrue(s.contains("确定要离开吗？"), s)
        s = run("ok")
        assertEquals("pages/course/course-detail", TestApp.page)
        assertFalse(s.contains("-- modal"), s)
        // Leaving keeps the stream's last event id, which the next start resumes after.
        val last = io.dcloud.uniapp.extapi.getStorageSync("L_$id") as String
        assertTrue(last.toInt() > 10, last)
        s = run("tap 开始学习", "wait 3000")
        assertEquals(id, trip().id)
        assertEquals(1, TripRoutes.trips.values.count { it.sid == sid })
        assertEquals(last, trip().connections.last())
        assertTrue(s.contains("欢迎回来，我们继续吧！"), s)
        // A dropped stream reconnects with its last event id.
        TripRoutes.dropStreams(id)
        run("wait 5000")
        assertEquals(io.dcloud.uniapp.extapi.getStorageSync("L_$id"), trip().connections.last())
    }

    @Test
    @Order(4)
    fun typingSendsTheMessageTheAnswerCarriesItAndTheEndOpensTheEndDialog() {
        TestApp.home()
        // A published clip of the first sentence is downloaded, not synthesised.
        val first = "欢迎来到丝路瓷器之旅！"
        val url = uni.UNI9AC334B.getTTSFileUrl(first, "zh_female_1", "porcelain", "doubao1.0")
        TripRoutes.published[url.substringAfterLast('/')] = TripRoutes.wav(first)
        // A clip already in the local cache is neither downloaded nor synthesised.
        val second = "这段旅程还在准备中。"
        val local = java.io.File(uni.UNI9AC334B.genTTSFilePath(second, "zh_female_1", "porcelain", "doubao1.0"))
        local.parentFile.mkdirs()
        local.writeBytes(TripRoutes.wav(second))
        val mark = TripRoutes.spoken.size
        var s = run("tab 1", "tap 丝路瓷器之旅", "wait 2000", "tap 开始学习", "wait 8000")
        val spoken = TripRoutes.spoken.drop(mark)
        assertTrue(url.substringAfterLast('/') in TripRoutes.downloads && first !in spoken, spoken.toString())
        assertTrue(local.name !in TripRoutes.downloads && second !in spoken && played().any { it.contains(local.name) }, played().toString())
        s = run("input ${num(s, "input-text")} 瓷器是什么做的？")
        s = run("tap ${num(s, "send-btn-enabled")}", "wait 200")
        assertTrue(s.substringAfter("view.square-area").contains("瓷器是什么做的？"), s) // my bubble
        assertEquals("瓷器是什么做的？", trip(9702).actions.last().second["input"].asJsonObject["text"].asString)
        until("你说“瓷器是什么做的？”")
        s = run("wait 6000")
        assertTrue(s.contains("旅程结束"), s)
        s = run("tap 离开")
        assertEquals("pages/course/course", TestApp.page, s)
    }

    @Test
    @Order(5)
    fun aFailedStartLetsTheUserLeave() {
        TestApp.home()
        run("tab 1", "tap 青铜时代探秘", "wait 2000")
        val purchase = CourseRoutes.purchases.first { it["id"].asInt == ENROLLMENT }
        CourseRoutes.purchases.remove(purchase) // the server no longer knows the purchase
        try {
            val s = run("tap 开始学习", "wait 1000")
            assertTrue(s.contains("旅程启动失败，请重试"), s)
            run("ok")
            assertEquals("pages/course/course-detail", TestApp.page)
            // A start that ends without a course, rather than with an error, lets the user leave too.
            uni.UNI9AC334B.apiCacheState.purchasedCourseDetail = null
            assertTrue(run("open /pages/request-demo/sse", "wait 1000").contains("旅程启动失败，请重试"))
            run("ok")
            assertEquals("pages/course/course-detail", TestApp.page)
        } finally {
            CourseRoutes.purchases.add(purchase)
        }
    }

    @Test
    @Order(6)
    fun anotherCoursesTripShowsOnlyItsOwnHistoryAndResumingItKeepsIt() {
        TestApp.home() // the porcelain trip was the last one started
        run("tab 1", "tap 青铜时代探秘", "wait 2000", "tap 开始学习")
        until("欢迎回来，我们继续吧！")
        run("wait 3000")
        assertTrue(history().isNotEmpty() && history().none { it.contains("瓷器") }, history().toString())
        val lines = history()
        run("back", "ok", "tap 开始学习")
        until("欢迎回来，我们继续吧！")
        assertEquals(lines, history().take(lines.size))
    }

    @Test
    @Order(7)
    fun theInputBoxSitsAboveTheKeyboard() {
        assertEquals("pages/request-demo/sse", TestApp.page)
        assertTrue(run("keyboard 300").contains("view.keyboard bottom=300px"))
        // Without a keyboard it sits at 200 on the 750-wide design: 100px on the 375-wide window.
        assertTrue(run("keyboard 0").contains("view.keyboard bottom=100px"))
    }

    @Test
    @Order(8)
    fun skippingASentenceStillWaitingForItsVoiceMovesOnAndItIsNeverPlayed() {
        var s = run("show")
        repeat(20) { if (!s.contains("\"青铜是哪两种金属的合金？\"")) s = run("wait 500") } // the choice, resent on coming back
        val first = "答对了！"
        val clip = java.io.File(uni.UNI9AC334B.genTTSFilePath(first, "zh_female_1", "bronze", "doubao1.0"))
        clip.delete()
        java.io.File(uni.UNI9AC334B.genTTSFilePath("青铜就是铜和锡的合金。", "zh_female_1", "bronze", "doubao1.0")).delete()
        TripRoutes.busy = 2 // the speech service is at its limit: both sentences of the answer wait 3 s for their retry
        try {
            option("铜和锡")
            s = until(first) // the bubble shows it while its voice is still coming
            val mark = Device.log.size
            s = run("tap ${num(s, "next-arrow")}")
            assertTrue(s.substringBefore("chat-bubble-list").contains("答对了！青铜就是铜和锡的合金。"), s) // the skip moves on at once
            run("wait 4000")
            val after = Device.log.drop(mark).filter { it.startsWith("audio play") }
            assertTrue(after.none { it.contains(clip.name) } && after.any { it.contains("/file/tts/") }, after.toString())
        } finally {
            TripRoutes.busy = 0
        }
    }
}
