import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.dcloud.uniapp.framework.Pages
import stubs.host.Host
import stubs.server.AccountRoutes
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.security.MessageDigest

/**
 * The app in the host, started once for all tests (the runtime is one app per process, as on the
 * phone): the stand-in server on a free port, a fresh device folder, the app's own start.
 */
object TestApp {
    val host: Host by lazy {
        System.setProperty("stubs.device.dir", java.nio.file.Files.createTempDirectory("device").toString())
        Host().also { it.start() }
    }
    val server get() = host.server

    /** Runs commands one after another and returns the last screen. */
    fun run(vararg commands: String): String {
        var screen = host.screen()
        for (c in commands) screen = host.command(c)
        return screen
    }

    /** The number of the first numbered line holding all of [parts]. */
    fun num(screen: String, vararg parts: String): String =
        Regex("\\[(\\d+)]").find(screen.lines().firstOrNull { l -> l.contains(Regex("\\[\\d+]")) && parts.all { l.contains(it) } } ?: throw AssertionError("no ${parts.toList()}\n$screen"))!!.groupValues[1]

    /** Types [text] into the input showing [placeholder] (numbers shift as inputs fill). */
    fun type(placeholder: String, text: String): String =
        run("input ${num(host.screen(), "placeholder=$placeholder")} $text")

    /** Signs [phone] in through the login page with [code], by default the one the stand-in sent. */
    fun signIn(phone: String, code: String? = null): String {
        run("open /pages/mp/login/login")
        type("请输入手机号", phone)
        run("tap 获取验证码")
        type("请输入验证码", code ?: AccountRoutes.codes[phone]!!)
        return run("tap 登录")
    }

    /** The server's API, called directly: status and JSON answer. */
    fun api(method: String, path: String, body: String? = null, bearer: String? = null): Pair<Int, JsonObject> {
        val b = HttpRequest.newBuilder(URI("http://127.0.0.1:${server.port}$path")).header("Content-Type", "application/json")
        if (bearer != null) b.header("Authorization", "Bearer $bearer")
        b.method(method, if (body == null) HttpRequest.BodyPublishers.noBody() else HttpRequest.BodyPublishers.ofString(body))
        val r = HttpClient.newHttpClient().send(b.build(), HttpResponse.BodyHandlers.ofString())
        return r.statusCode() to JsonParser.parseString(r.body()).asJsonObject
    }

    /** A user [phone] made through the API, with a student from each JSON body in [students]; returns the user's bearer. */
    fun user(phone: String, vararg students: String): String {
        api("POST", "/api/v3/send-sms", """{"phoneNumber":"$phone"}""")
        val idToken = api("POST", "/api/v3/signin", """{"phoneNumber":"$phone","passCode":"${AccountRoutes.codes[phone]}"}""").second["data"].asJsonObject["id_token"].asString
        val bearer = api("POST", "/auth/login", """{"id_token":"$idToken"}""").second["bearer"].asString
        for (s in students) api("POST", "/subaccounts", s, bearer)
        return bearer
    }

    /** Taps the trip's choice option showing [text] (its numbered row is the line above the text, after the chat history). */
    fun option(text: String): String {
        val lines = run("show").substringAfter("view.square-area").lines()
        return run("tap ${num(lines[lines.indexOfFirst { it.endsWith("\"$text\"") } - 1], "option-item")}")
    }

    /** Back to the home tab, with the page stack cleared. */
    fun home(): String = run("open /pages/index/index")

    /** The screen's src of the app's device copy of [url] (getFilefromUrlAddCache), cut at 80 as the screen cuts it. */
    fun cachedSrc(url: String): String = "src=" + ("${uni.UNI9AC334B.assetsCachePath}/url/" +
        MessageDigest.getInstance("SHA-1").digest(url.toByteArray()).joinToString("") { "%02x".format(it) } + "." + url.substringAfterLast('.')).take(80)

    val page: String get() = Pages.top?.path ?: ""
}
