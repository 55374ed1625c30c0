import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeAll
import org.junit.jupiter.api.MethodOrderer
import org.junit.jupiter.api.Order
import org.junit.jupiter.api.Disabled
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.TestMethodOrder
import stubs.host.Device
import stubs.server.AccountRoutes
import stubs.server.CourseRoutes
import stubs.server.TripRoutes
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse

/**
 * The trip conversation (pages/request-demo/sse) on the tutor stand-in: one trip of the bronze
 * course walked through its script in order, then the rules it rests on.
 */
@Disabled("does not pass on the stand-in yet; see the issue notes")
@TestMethodOrder(MethodOrderer.OrderAnnotation::class)
class TripTest {
    companion object {
        const val PHONE = "13900000077"
        const val ENROLLMENT = 9701
        lateinit var sid: String
        lateinit var bearer: String

        private fun api(method: String, path: String, body: String? = null, bearer: String? = null): Pair<Int, String> {
            val b = HttpRequest.newBuilder(URI("http://127.0.0.1:${TestApp.server.port}$path")).header("Content-Type", "application/json")
            if (bearer != null) b.header("Authorization", "Bearer $bearer")
            b.method(method, if (body == null) HttpRequest.BodyPublishers.noBody() else HttpRequest.BodyPublishers.ofString(body))
            val r = HttpClient.newHttpClient().send(b.build(), HttpResponse.BodyHandlers.ofString())
            return r.statusCode() to r.body()
        }

        private fun json(s: String): JsonObject = JsonParser.parseString(s).asJsonObject

        /** A user with one student who owns the bronze course, signed in through the login page. */
        @BeforeAll
        @JvmStatic
        fun signIn() {
            TestApp.home()
            api("POST", "/api/v3/send-sms", """{"phoneNumber":"$PHONE"}""")
            val idToken = json(api("POST", "/api/v3/signin", """{"phoneNumber":"$PHONE","passCode":"${AccountRoutes.codes[PHONE]}"}""").second)["data"].asJsonObject["id_token"].asString
            val user = json(api("POST", "/auth/login", """{"id_token":"$idToken"}""").second)["bearer"].asString
            bearer = json(api("POST", "/subaccounts", """{"name":"李雷","nickname":"雷雷","age":9,"gender":"男","stage":"grade_3_4"}""", user).second)["bearer"].asString
            sid = AccountRoutes.users.values.first { it.phone == PHONE }.students[0].sid
            // The purchase, as the payment would have made it (server state from the test).
            CourseRoutes.purchases.add(json("""{"id":$ENROLLMENT,"sid":"$sid","course_id":1}"""))
            TestApp.signIn(PHONE)
            TestApp.run("wait 2000")
        }

        val trip: TripRoutes.Trip get() = TripRoutes.trips.values.first { it.sid == sid }
    }

    private fun run(vararg commands: String) = TestApp.run(*commands)
    private fun played() = Device.log.filter { it.startsWith("audio play") }

    @Test
    @Order(1)
    fun startLearningOpensTheTripAndItsNarrationIsShownAndVoicedSentenceBySentence() {
        run("tab 1", "tap 青铜时代探秘", "wait 2000")
        var s = run("tap 开始学习")
        assertEquals("pages/request-demo/sse", TestApp.page, s)
        s = run("wait 1500")
        assertEquals(listOf("guide" to """{"greenhand":1}"""), trip.actions.map { it.first to it.second.toString() })
        assertEquals(trip.id, io.dcloud.uniapp.extapi.getStorageSync("C_${sid}_$ENROLLMENT"))
        assertTrue(s.contains("讲解员") && s.contains("你好，小探险家！"), s)
        // Sentences, not chunks, go to the speech service, each voiced from its local clip.
        assertTrue(TripRoutes.spoken.containsAll(listOf("你好，小探险家！", "欢迎来到青铜时代探秘。")), TripRoutes.spoken.toString())
        assertTrue(played().any { it.contains("/file/tts/") }, played().toString())
        s = run("wait 3000")
        assertTrue(s.contains("我是今天的讲解员，我们一起出发吧！"), s)
    }

    @Test
    @Order(2)
    fun skipHistoryAndTheScriptedIntroductionReachTheChoice() {
        var s = run("wait 3000")
        assertTrue(s.contains("展厅的灯光慢慢亮了起来。"), s) // the aside
        s = run("tap 展厅的灯光慢慢亮了起来。", "wait 4000")
        assertTrue(s.contains("认识青铜器"), s) // the task list
        assertTrue(s.contains("青铜是哪两种金属的合金？") && s.contains("铁和碳"), s)
        assertEquals("c1", trip.chapter)
        // The history keeps what was said; it opens and folds.
        val texts = TestApp.host.let { io.dcloud.uts.JSON.stringify(uni.UNI9AC334B.state.msgHistory) }
        assertTrue(texts.contains("我是今天的讲解员") && texts.contains("这是后母戊鼎"), texts)
    }

    @Test
    @Order(3)
    fun answeringTheChoiceReportsTheScoreAndTheTutorFollowsTheAnswer() {
        var s = run("tap 铜和锡", "wait 3000")
        assertEquals("q1", trip.scores.single()["topic_id"].asString)
        assertEquals(1, trip.scores.single()["score"].asInt)
        assertEquals("choice:q1:1", trip.actions.last().second["input"].asJsonObject["deed"].asString)
        s = run("wait 4000")
        assertTrue(s.contains("答对了！青铜就是铜和锡的合金。"), s)
        assertEquals(10, trip.goldCoin)
        assertTrue(s.contains("10"), s) // the header's coins
        assertTrue(s.contains("你还想了解什么？"), s)
    }

    @Test
    @Order(4)
    fun aPresetQuestionIsSentAndTheAnswerCarriesIt() {
        var s = run("tap 青铜器是怎么做出来的？", "wait 3000")
        assertEquals("青铜器是怎么做出来的？", trip.actions.last().second["input"].asJsonObject["text"].asString)
        s = run("wait 3000")
        assertTrue(s.contains("你问“青铜器是怎么做出来的？”"), s)
    }
}
