/*
 * Drives the course tab, course detail, offline cache download, cache management and course list
 * through the app's pages. It uses server data in AccountRoutes, CourseRoutes and TripRoutes and
 * the app's global state. signInOwner makes and signs in a user, then adds purchases straight into
 * CourseRoutes.purchases. trip registers a trip for one purchase and stores its id under the key
 * the app reads, which is how the tab learns the trip's status. The cache tests read the stored
 * download record through stored and compare each file's SHA-1 on disk with the server's cache
 * index.
 */
import TestApp.num
import TestApp.run
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.setStorageSync
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import stubs.server.AccountRoutes
import stubs.server.CourseRoutes
import stubs.server.TripRoutes
import uni.UNI9AC334B.assetsCachePath
import uni.UNI9AC334B.getCacheManagementState
import uni.UNI9AC334B.state
import java.io.File
import java.security.MessageDigest

/** The course tab: purchased courses, course detail, the offline cache, cache management, course list. */
class CourseTest {
    /**
     * A new user (made through the API) with one student who owns courses 1 (bronze) and 3
     * (porcelain), signed in through the login page; returns the purchase ids by course id.
     */
    private fun signInOwner(phone: String, courses: List<Int> = listOf(1, 3)): Map<Int, Int> {
        // Makes one student, 课课, whose purchases are added below.
        TestApp.user(phone, """{"name":"王五","nickname":"课课","age":9,"gender":"男","stage":"grade_3_4"}""")
        TestApp.signIn(phone)
        // The student's sid is taken from the server's users by phone, using the first student.
        val sid = AccountRoutes.users.values.first { it.phone == phone }.students[0].sid
        // Confirms that signing in switched the app to that student before any purchase is keyed
        // to it.
        assertEquals(sid, state.sid)
        // Each purchase id is 9000 plus the list's size before that add. For example, with 3
        // purchases already present, courses 1 and 3 get 9003 and 9004.
        return courses.associateWith { c ->
            (9000 + CourseRoutes.purchases.size).also { id ->
                CourseRoutes.purchases.add(JsonObject().apply { addProperty("id", id); addProperty("sid", sid); addProperty("course_id", c) })
            }
        }
    }

    /** A trip of purchase [id] on the server, with its id stored as the app's launch stores it. */
    private fun trip(id: Int, status: Int): TripRoutes.Trip {
        // Finds the purchase by id among the current student's purchases, and fails if that
        // student does not own it.
        val course = CourseRoutes.purchasedOf(state.sid).map { it.asJsonObject }.first { it["id"].asInt == id }
        // The trip id is "T" followed by the purchase id, and the trip is registered under that id
        // with the given status.
        val t = TripRoutes.Trip("T$id", id, state.sid, course, null, false).also { it.status = status; TripRoutes.trips[it.id] = it }
        // The key is "C_" plus the sid and purchase id. Without it the tab does not look the trip
        // up.
        setStorageSync("C_${state.sid}_$id", t.id)
        return t
    }

    /**
     * Lowercase hex SHA-1, two digits per byte, in the same form as the index's sha1 values.
     */
    private fun sha1(f: File) = MessageDigest.getInstance("SHA-1").digest(f.readBytes()).joinToString("") { "%02x".format(it) }
    /**
     * The download record is kept as a JSON string under "cache_store_" plus the scenario code.
     */
    private fun stored(code: String) = JsonParser.parseString(getStorageSync("cache_store_$code") as String).asJsonObject

    @Test
    fun loggedOutTabPromptsSignIn() {
        // An empty token is the signed-out state.
        state.token = ""
        val s = run("tab 1")
        // The sign-in prompt must show with no loading indicator left behind.
        assertTrue(s.contains("还没有登录，请登录") && !s.contains("正在加载"), s)
        run("tap 去登录")
        assertEquals("pages/mp/login/login", TestApp.page)
    }

    @Test
    fun courseTabListsPurchasesWithTheirTripStatus() {
        val ids = signInOwner("13900000001")
        // The trip for course 1 starts in status 1, in progress. Course 3 has no stored trip key.
        val t = trip(ids[1]!!, 1)
        TripRoutes.Trip("T-other", ids[3]!!, state.sid, t.course, null, false).also { it.status = 2; TripRoutes.trips[it.id] = it } // no stored key: not looked up
        var s = run("tab 1")
        assertTrue(s.contains("青铜时代探秘") && s.contains("丝路瓷器之旅"), s)
        // Course 1 shows in progress and course 3 not started, and nothing shows as done yet.
        assertTrue(s.contains("cursor/in-progress.png") && s.contains("cursor/unstart.png") && !s.contains("cursor/done.png"), s)
        // status mapping: 2 and 4 are done, 3 (cancelled) shows as not started
        t.status = 2
        assertTrue(run("refresh").contains("cursor/done.png"))
        t.status = 3
        s = run("refresh")
        // Status 3 shows neither the done icon nor the in-progress icon.
        assertFalse(s.contains("cursor/done.png") || s.contains("in-progress.png"), s)
        t.status = 4
        assertTrue(run("refresh").contains("cursor/done.png"))
    }

    @Test
    fun failedLoadLeavesTheLoadingState() {
        // An owner with no purchases gets the empty view.
        signInOwner("13900000006", listOf())
        assertTrue(run("tab 1").contains("这里空空如也"))
        // A bad token makes the reload fail. The page must still leave its loading state and keep
        // the empty view.
        state.token = "expired"
        val s = run("refresh")
        assertFalse(s.contains("正在加载"), s)
        assertTrue(s.contains("这里空空如也"), s)
    }

    @Test
    fun detailShowsProfileChaptersAndMovesTabs() {
        val ids = signInOwner("13900000002")
        trip(ids[1]!!, 1)
        var s = run("tab 1", "tap 青铜时代探秘")
        assertEquals("pages/course/course-detail", TestApp.page)
        for (x in listOf("最新进度：进行中", "青铜时代探秘", "章节1： 礼器之王", "1. 后母戊鼎", "2. 四羊方尊", "章节2： 金声玉振", "1. 曾侯乙编钟", "6-12岁"))
            assertTrue(s.contains(x), x + "\n" + s)
        // The detail tab is the active one on opening.
        assertTrue(s.contains("text.tab-text.tab-active \"详情\""), s)
        s = run("tap 章节")
        assertTrue(s.contains("text.tab-text.tab-active \"章节\"") && !s.contains("tab-active \"详情\""), s)
        // Start learning opens the event-stream page.
        run("tap 开始学习")
        assertEquals("pages/request-demo/sse", TestApp.page)
    }

    @Test
    fun cacheDownloadPausesResumesCompletesAndIsListed() {
        signInOwner("13900000003")
        var s = run("tab 1", "tap 青铜时代探秘")
        // Before downloading, the button shows the index's total size and file count.
        assertTrue(s.contains("缓存下载") && s.contains("231.0B · 3个文件"), s)
        run("tap 缓存下载")
        // The download asks for confirmation, and ok accepts it.
        s = run("ok")
        assertTrue(s.contains("下载中..."), s)
        // Tapping while downloading asks before pausing. After ok, the screen and the stored state
        // both show paused.
        run("tap 下载中")
        s = run("ok", "wait 2000")
        assertTrue(s.contains("已暂停"), s)
        assertEquals("paused", stored("bronze")["state"].asString)
        run("tap 已暂停")
        s = run("ok", "wait 4000") // the last file lands 3000 ms on; the toast shows for 1500 ms
        assertTrue(s.contains("已完成") && s.contains("下载完成") && s.contains("toast: 缓存下载完成"), s)
        val saved = stored("bronze")
        assertEquals("completed", saved["state"].asString)
        // A completed record has verified every byte of its total size.
        assertEquals(saved["totalSize"].asInt, saved["verifiedSize"].asInt)
        for (f in CourseRoutes.cacheIndex["bronze"]!!["files"].asJsonArray.map { it.asJsonObject })
            // Each indexed file sits under assetsCachePath/<code>/<path> and must match its sha1.
            assertEquals(f["sha1"].asString, sha1(File("$assetsCachePath/bronze/${f["path"].asString}")))

        // The more menu leads to cache management.
        s = run("tap ${num(s, "map-more-icon")}", "tap 缓存管理")
        assertEquals("pages/settings/cache-management", TestApp.page)
        // The list shows downloaded over total bytes and files for the completed course.
        assertTrue(s.contains("青铜时代探秘") && s.contains("231B / 231B · 3/3个文件") && s.contains("已完成"), s)
    }

    @Test
    fun cacheButtonAnswersWhenItsIndexCannotBeFetched() {
        signInOwner("13900000007", listOf(2))
        getCacheManagementState().list.removeIf { it.scenario_code == "openday" } // no stored entry
        // With the index removed, fetching it fails. It is put back in finally so later tests
        // still see it.
        val index = CourseRoutes.cacheIndex.remove("openday")!!
        try {
            val s = run("tab 1", "tap 博物馆开放日导览", "tap 缓存下载")
            // Even without an index, the button still answers with the download confirmation.
            assertTrue(s.contains("modal: 确认下载"), s)
            run("cancel")
        } finally {
            CourseRoutes.cacheIndex["openday"] = index
        }
    }

    @Test
    fun fileWithWrongSha1IsFetchedAgain() {
        signInOwner("13900000004")
        // The server serves vase.png damaged once, so its sha1 check fails on the first fetch.
        CourseRoutes.corruptOnce.add("porcelain/file/images/vase.png")
        run("tab 1", "tap 丝路瓷器之旅", "tap 缓存下载")
        var s = run("ok", "wait 5000")
        // After the failed file, the download rests as paused.
        assertTrue(s.contains("已暂停") && s.contains("1/2") == false, s)
        val saved = stored("porcelain")
        // Only the damaged file is listed as failed, and the other file is kept as done.
        assertEquals(listOf("file/images/vase.png"), saved["failedList"].asJsonArray.map { it.asString })
        assertEquals(1, saved["files"].asJsonArray.size())
        run("tap 已暂停")
        s = run("ok", "wait 5000")
        // Resuming fetches the failed file again and completes.
        assertTrue(s.contains("已完成"), s)
        // a file damaged on the device is found on the next check and fetched again
        val vase = File("$assetsCachePath/porcelain/file/images/vase.png")
        // Damages the file on disk after the download completed.
        vase.writeText("damaged")
        s = run("back", "tap 丝路瓷器之旅")
        // Reopening the detail checks the files again and finds the damage, so the record drops
        // back to paused.
        assertTrue(s.contains("已暂停"), s)
        run("tap 已暂停")
        s = run("ok", "wait 5000")
        assertTrue(s.contains("已完成"), s)
        // After the third run, vase.png matches the index's second file again.
        assertEquals(CourseRoutes.cacheIndex["porcelain"]!!["files"].asJsonArray[1].asJsonObject["sha1"].asString, sha1(vase))
    }

    @Test
    fun deleteProgressClearsTheStoredTrip() {
        val ids = signInOwner("13900000005")
        // A trip for course 3 gives the detail page progress to delete.
        trip(ids[3]!!, 1)
        val s = run("tab 1", "tap 丝路瓷器之旅")
        run("tap ${num(s, "map-more-icon")}", "tap 删除进度")
        // Confirming the delete shows a success toast after a short wait.
        assertTrue(run("ok", "wait 600").contains("toast: 删除成功"))
        // The stored trip key is removed.
        assertNull(getStorageSync("C_${state.sid}_${ids[3]}"))
        // With the key gone, the tab no longer shows course 3 in progress.
        assertFalse(run("back", "refresh").contains("in-progress.png"))
    }

    @Test
    fun courseListShowsCardsThatExpand() {
        // The course list page opens without a sign-in.
        var s = run("open /pages/course/course-list")
        assertTrue(s.contains("课程列表") && s.contains("未解锁") && s.contains("第二课：取火与保存") && s.contains("继续"), s)
        assertFalse(s.contains("第三课：火的用途\"\n") && s.contains("已完成 100%") && s.lines().count { it.contains("第一课：认识火源") } > 1, s)
        s = run("tap 展开课程")
        // Expanding shows the first lesson's line a second time and turns the button into
        // collapse.
        assertEquals(2, s.lines().count { it.contains("第一课：认识火源") }, s)
        assertTrue(s.contains("收起课程"), s)
    }
}
