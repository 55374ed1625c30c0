import io.dcloud.uniapp.framework.Pages
import stubs.host.Host
import stubs.server.AccountRoutes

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

    /** Types [text] into the input showing [placeholder] (numbers shift as inputs fill). */
    fun type(placeholder: String, text: String): String =
        run("input ${Regex("\\[(\\d+)][^\\n]*placeholder=$placeholder").find(host.screen())!!.groupValues[1]} $text")

    /** Signs [phone] in through the login page with [code], by default the one the stand-in sent. */
    fun signIn(phone: String, code: String? = null): String {
        run("open /pages/mp/login/login")
        type("请输入手机号", phone)
        run("tap 获取验证码")
        type("请输入验证码", code ?: AccountRoutes.codes[phone]!!)
        return run("tap 登录")
    }

    /** Back to the home tab, with the page stack cleared. */
    fun home(): String = run("open /pages/index/index")

    val page: String get() = Pages.top?.path ?: ""
}
