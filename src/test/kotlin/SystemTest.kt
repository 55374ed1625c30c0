import TestApp.api
import TestApp.num
import TestApp.run
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.dcloud.uniapp.extapi.env
import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.openDialogPage
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uniapp.framework.extapi.OpenDialogPageOptions
import io.dcloud.uts.EventLoop
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import stubs.host.Device
import stubs.server.AccountRoutes
import stubs.server.AppRoutes
import stubs.server.SystemRoutes
import uni.UNI9AC334B.state
import java.io.File
import java.net.URLEncoder
import java.security.MessageDigest
import java.util.Base64

/** Settings, the upgrade dialog, the developer page, the web pages and the video player. */
class SystemTest {
    /**
     * Base64 of the string's UTF-8 bytes, as the web-view pages expect in their url parameter.
     */
    private fun b64(s: String) = Base64.getEncoder().encodeToString(s.toByteArray())
    /**
     * Hands f to EventLoop.post, which is how openDialogPage is called in this file.
     */
    private fun onLoop(f: () -> Unit) { EventLoop.post(f) }

    /** Where the upgrade page caches the package of [url]: <cache>/apk/<md5 of url>.apk. */
    private fun cachedApk(url: String) =
        env.CACHE_PATH + "apk/" + MessageDigest.getInstance("MD5").digest(url.toByteArray()).joinToString("") { "%02x".format(it) } + ".apk"

    /** Opens the upgrade dialog from settings with the server's latest version set by [latest]. */
    private fun upgradeDialog(latest: (JsonObject) -> Unit = {}): String {
        // Returns to home first, then resets SystemRoutes so each call starts from the default
        // latest version before latest edits it.
        TestApp.home()
        SystemRoutes.reset()
        latest(SystemRoutes.latest)
        run("open /pages/settings/settings")
        return run("tap 版本更新")
    }

    @Test
    fun settingsShowsTheVersionAndOpensThePrivacyPolicy() {
        TestApp.home()
        // The installed version is shown as 1.0.9.
        assertTrue(run("open /pages/settings/settings").contains("版本号：1.0.9"))
        val s = run("tap 隐私政策")
        assertEquals("pages/webview-render", TestApp.page)
        // The privacy policy opens in the web page.
        assertTrue(s.contains("src=https://app.example/uniapp_privacy_policy/index2.html"), s)
        run("back")
        assertEquals("pages/settings/settings", TestApp.page)
    }

    @Test
    fun theStartChecksForAnUpgradeAndKeepsTheInfo() {
        TestApp.host
        // The startup check reports version 1.0.9 as its code 109.
        assertTrue(TestApp.server.log.any { it.startsWith("upgrade check from version 109") })
        // The upgrade info is stored as a JSON string.
        assertTrue((getStorageSync("upgrade_info") as String).contains("version_name"))
    }

    @Test
    fun upgradeDownloadsWithProgressInstallsAndLaterCloses() {
        // Deleting the cached package first makes sure the tap below must download it.
        val s = upgradeDialog { File(cachedApk(it["apk_url"].asString)).delete() }
        assertTrue(s.contains("发现新版本") && s.contains("版本号：1.1.0") && s.contains("新增课程缓存管理"), s)
        val url = SystemRoutes.latest["apk_url"].asString
        assertTrue(run("tap 立即更新").contains("下载中 100%"))
        // After the download, the package is cached at its url's path and installed from there.
        run("wait 2500")
        assertTrue(File(cachedApk(url)).isFile)
        assertTrue(Device.log.contains("installApk " + cachedApk(url)), Device.log.takeLast(5).toString())
        // Exactly one download, of 1.1.0.
        assertEquals(listOf("1.1.0"), SystemRoutes.downloads)
        // The cached package installs again without a download; "later" closes the dialog.
        run("tap 立即更新")
        // A second tap installs from the cached package, so the download count stays at one.
        assertEquals(1, SystemRoutes.downloads.size)
        assertFalse(run("tap 稍后更新").contains("upgrade/upgrade"))
        val stored = JsonParser.parseString(getStorageSync("upgrade_info") as String).asJsonObject
        // The stored info now holds the fresh 1.1.0 reply.
        assertEquals("1.1.0", stored["version_name"].asString)
    }

    @Test
    fun aForcedUpgradeCannotBeDismissed() {
        // is_upgrade set to 1 marks the upgrade as forced.
        val s = upgradeDialog { it.addProperty("is_upgrade", 1) }
        assertFalse(s.contains("稍后更新"))
        // Back leaves the forced dialog open.
        assertTrue(run("back").contains("pages/upgrade/upgrade (dialog)"))
        // Tapping the overlay does not close it either.
        run("tap ${num(s, "upgrade-overlay")}")
        assertEquals("pages/upgrade/upgrade", TestApp.page)
        // Leaves through home so the next test does not start on the dialog.
        TestApp.home()
    }

    @Test
    fun freshInfoReplacesTheCachedInfoAndItsCachedPackage() {
        // Cached: already the latest. Fresh: a forced upgrade, which must show.
        assertTrue(upgradeDialog { it.addProperty("version_code", "109") }.contains("已是最新版本"))
        run("tap 好的")
        // The fresh reply's forced upgrade shows even though the cached info said up to date.
        assertTrue(upgradeDialog { it.addProperty("is_upgrade", 1) }.contains("发现新版本"))
        // Cached: 1.1.0 with its package cached. Fresh: 1.2.0, whose package must be downloaded.
        File(cachedApk(SystemRoutes.latest["apk_url"].asString)).apply { parentFile.mkdirs(); writeBytes(ByteArray(8)) }
        TestApp.home()
        // The fresh reply points at 1.2.0 with another url, whose path has no cached file.
        upgradeDialog {
            it.addProperty("version_name", "1.2.0"); it.addProperty("version_code", "120")
            it.addProperty("apk_url", "https://static.app.example/app/packages/1.2.0")
        }
        run("tap 立即更新", "wait 2500")
        // Only 1.2.0 is downloaded, so the cached 1.1.0 package is not used.
        assertEquals(listOf("1.2.0"), SystemRoutes.downloads)
        // The install uses 1.2.0's cache path.
        assertTrue(Device.log.last().startsWith("installApk ") && Device.log.last().endsWith(cachedApk("https://static.app.example/app/packages/1.2.0")))
        run("tap 稍后更新")
    }

    @Test
    fun devPageSwitchesEnvironmentAndSignsInAgain() {
        // A user with one student signed up elsewhere; only the id_token is stored on the device.
        val phone = "13900000081"
        // Signs up through the API: SMS code, sign-in with the code kept in AccountRoutes.codes,
        // the id_token exchanged for a bearer, then one student.
        api("POST", "/api/v3/send-sms", """{"phoneNumber":"$phone"}""")
        val idToken = api("POST", "/api/v3/signin", """{"phoneNumber":"$phone","passCode":"${AccountRoutes.codes[phone]}"}""").second["data"].asJsonObject["id_token"].asString
        val bearer = api("POST", "/auth/login", """{"id_token":"$idToken"}""").second["bearer"].asString
        api("POST", "/subaccounts", """{"name":"张三","nickname":"小开","age":8,"gender":"女","stage":"grade_3_4"}""", bearer)
        val sid = api("GET", "/subaccounts", bearer = bearer).second["subaccounts"].asJsonArray[0].asJsonObject["sid"].asString
        TestApp.home()
        // The device holds only the id_token, with no bearer.
        setStorageSync("id_token", idToken)
        var s = run("tab 2")
        // Five taps on the hidden trigger open the developer page.
        repeat(5) { s = run("tap ${num(s, "dev-trigger")}") }
        assertEquals("pages/dev/dev", TestApp.page)
        // The developer page shows the device id and the production API base.
        assertTrue(s.contains(uni.UNI9AC334B.deviceInfo.deviceId) && s.contains("https://api.app.example"), s)
        val t = run("tap ${num(s, "switch")}")
        // Switching to development signs in again with the stored id_token.
        assertTrue(t.contains("当前：开发环境") && t.contains("https://dev-api.app.example") && t.contains("登录成功"), t)
        assertEquals("dev", getStorageSync("env"))
        // The stored environment is "dev", and the app has switched to the only student.
        assertEquals(sid, state.sid)
        // Back to production; without a stored id_token no sign-in is tried.
        setStorageSync("id_token", "")
        // The token is kept so the next switch can be shown not to sign in.
        val token = state.token
        val u = run("tap ${num(t, "switch")}")
        assertTrue(u.contains("当前：生产环境") && u.contains("https://api.app.example"), u)
        assertEquals("prod", getStorageSync("env"))
        // An unchanged token shows that no sign-in was tried.
        assertEquals(token, state.token)
        run("tap 关闭")
    }

    @Test
    fun aBannerLinkOpensItsWebPage() {
        val s = TestApp.home()
        // The third banner's cached image is the tap target.
        val t = run("tap ${num(s, TestApp.cachedSrc("https://static.app.example/home/banner3.png"))}")
        assertEquals("pages/webview-render", TestApp.page)
        assertTrue(t.contains("src=https://app.example/activity/index.html"), t)
    }

    @Test
    fun markdownPagesRenderTheirText() {
        TestApp.home()
        // Markdown pages take a Base64 url with type=mdURL.
        val md = b64("https://static.app.example/docs/guide.md")
        for (page in listOf("webview-render", "webview-render-landscape")) {
            val s = run("open /pages/$page?type=mdURL&url=$md")
            // Both orientations load the local markdown page, run one evalJS and show the
            // document's text.
            assertTrue(s.contains("src=/static/mdRanderPage/index.html") && s.contains("evalJS x1") && s.contains("使用说明"), s)
        }
        // A local html file is loaded as data.
        val f = File(env.USER_DATA_PATH, "page.html").apply { writeText("<p>hello</p>") }
        run("open /pages/webview-render?type=htmlFile&url=" + b64(f.absolutePath))
        // "<p>hello</p>" is 3 + 5 + 4 = 12 characters, all passed through loadData.
        assertTrue(Device.log.takeLast(2).any { it.endsWith("loadData (12 chars)") }, Device.log.takeLast(2).toString())
        TestApp.home()
    }

    @Test
    fun markdownArrivingAfterThePageLoadedIsRendered() {
        TestApp.home()
        // Delaying the markdown transfer by 500 ms lets the web-view page load first.
        AppRoutes.transferMs = 500 // the web-view's page loads first
        try {
            for (page in listOf("webview-render", "webview-render-landscape")) {
                // Waiting 1000 ms outlasts the 500 ms delay.
                val s = run("open /pages/$page?type=mdURL&url=" + b64("https://static.app.example/docs/guide.md"), "wait 1000")
                assertTrue(s.contains("src=/static/mdRanderPage/index.html") && s.contains("使用说明"), s)
            }
        } finally {
            // Reset in finally so other tests get immediate transfers.
            AppRoutes.transferMs = 0
        }
        TestApp.home()
    }

    @Test
    fun pageCloseHandsBackItsDeedAndLeavingAsksFirst() {
        val url = b64("https://app.example/game/index.html")
        for (page in listOf("webview-render", "webview-render-landscape")) {
            TestApp.home()
            // Opened as a dialog with deed d0.
            onLoop { openDialogPage(OpenDialogPageOptions(url = "/pages/$page?isDialog=true&deed=d0&url=$url")) }
            val s = run("show")
            // The web-view posts page-close with its own deed.
            run("message ${num(s, "web-view")} {\"cmd\":\"page-close\",\"deed\":\"d-$page\"}")
            assertEquals("pages/index/index", TestApp.page)
            // The dialog closes to home and hands back the message's deed, not d0.
            assertEquals("d-$page", state.h5Deed)
            // Leaving by back asks first and hands back the page's own deed.
            run("open /pages/$page?deed=d1-$page&url=$url")
            // Back asks for confirmation first.
            assertTrue(run("back").contains("确定要离开吗"))
            run("ok")
            assertEquals("pages/index/index", TestApp.page)
            // After ok, the page's query deed is handed back.
            assertEquals("d1-$page", state.h5Deed)
        }
    }

    @Test
    fun theVideoPlayerPlaysAndCloses() {
        TestApp.home()
        val url = URLEncoder.encode("https://static.app.example/trips/clip.mp4", "UTF-8")
        // The clip's url is URL-encoded, and the thumbnail path becomes the poster.
        onLoop { openDialogPage(OpenDialogPageOptions(url = "/pages/videoPlayer?url=$url&thumbTempFilePath=/tmp/thumb.png")) }
        val s = run("show")
        // The player shows the decoded src with its poster and starts playing.
        assertTrue(s.contains("src=https://static.app.example/trips/clip.mp4 poster=/tmp/thumb.png") && s.contains("video: playing"), s)
        // The close image removes the player page.
        assertFalse(run("tap ${num(s, "video-player-close-image")}").contains("videoPlayer"))
        // Closing also stops the video.
        assertTrue(Device.log.any { it.startsWith("video #video stop") })
    }
}
