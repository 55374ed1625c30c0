import io.dcloud.uniapp.framework.Pages
import stubs.host.Host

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

    /** Back to the home tab, with the page stack cleared. */
    fun home(): String = run("open /pages/index/index")

    val page: String get() = Pages.top?.path ?: ""
}
