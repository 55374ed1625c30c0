import TestApp.num
import TestApp.run
import io.dcloud.uniapp.framework.Pages
import io.dcloud.uniapp.runtime.UniPointerEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Node
import io.dcloud.uniapp.vue.Renderer
import io.dcloud.uniapp.vue.Scheduler
import io.dcloud.uniapp.vue.ref
import io.dcloud.uts._uA
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeAll
import org.junit.jupiter.api.Test
import uni.UNI9AC334B.ChoiceType
import uni.UNI9AC334B.GenComponentsCanvasViewClass
import uni.UNI9AC334B.GenComponentsChatBubbleMyChatBubbleClass
import uni.UNI9AC334B.GenComponentsChoiceQuestionChoiceQuestionClass
import uni.UNI9AC334B.GenComponentsChoiceQuestionConfirmQuestionClass
import uni.UNI9AC334B.GenComponentsShowVideoClass
import uni.UNI9AC334B.GenComponentsTripLoadOverlayClass
import uni.UNI9AC334B.QuestionType

/**
 * The trip's components on their own, held as the trip page holds them: mounted under the home
 * page's screen with their props, given new props as the page passes them, drawn after every task.
 * For what the trip's script does not yet ask of them: a url given once at mount, an overlay shown
 * later, a question replaced while its images load, an image tapped before it is cached, messages
 * in quick succession, a video that cannot be probed.
 */
class ComponentsTest {
    /** A component the test holds: its instance and the nodes of its latest render. */
    class Held(val ins: ComponentInternalInstance) {
        var nodes: List<Node> = emptyList()
        /** New props, as the parent passes them on its next render. */
        fun props(vararg p: Pair<String, Any?>) = Renderer.updateProps(ins, mapOf(*p), null)
        fun node(cls: String): Node = nodes.flatMap { all(it) }.first { (it.props["class"]?.toString() ?: "").split(" ").contains(cls) }
        private fun all(n: Node): List<Node> = listOf(n) + n.children.flatMap { all(it) }
    }

    companion object {
        private val held = ArrayList<Held>()
        private var pages: () -> Unit = {}
        /** The trip page's part: the shared width it provides. */
        private val parent = ComponentInternalInstance(null, null).also { it.provides["shareWidthPX"] = ref<Number>(400) }

        @BeforeAll @JvmStatic
        fun holdUnderThePages() {
            TestApp.home()
            pages = Scheduler.render
            Scheduler.render = {
                pages()
                for (h in held) h.nodes = Renderer.renderInstance(h.ins)
                Pages.top?.let { p -> p.nodes = p.nodes + held.flatMap { it.nodes } }
                Renderer.flushMounted()
            }
        }

        @AfterAll @JvmStatic
        fun release() { Scheduler.render = pages }
    }

    @AfterEach
    fun unmount() { held.forEach { Renderer.unmount(it.ins) }; held.clear(); run("show") }

    private fun mount(type: CreateVueComponent, vararg props: Pair<String, Any?>): Held =
        Held(Renderer.instantiate(type, parent, mapOf(*props), null)).also { held.add(it) }

    @Test
    fun aCanvasGivenItsUrlOnceAtMountLoadsThatUrl() {
        mount(GenComponentsCanvasViewClass, "url" to "https://static.app.example/trips/bronze/canvas.html")
        val s = run("show")
        assertTrue(s.contains("web-view.webview-content src=https://static.app.example/trips/bronze/canvas.html"), s)
    }

    @Test
    fun theLoadOverlayShownLaterDrawsItsBarAtTheProgressEachTimeItShows() {
        val o = mount(GenComponentsTripLoadOverlayClass, "show" to false, "progress" to 40)
        run("show")
        o.props("show" to true, "progress" to 40)
        run("show")
        assertEquals("scaleX(0.4)", o.node("trip-load-fill-width").el!!.style["transform"])
        o.props("show" to false, "progress" to 40)
        run("show")
        o.props("show" to true, "progress" to 40)
        run("show")
        assertEquals("scaleX(0.4)", o.node("trip-load-fill-width").el!!.style["transform"])
    }

    @Test
    fun aQuestionReplacedWhileItsImagesLoadShowsNoneOfThem() {
        val old = QuestionType("q1", "single", "哪一件是鼎？", _uA(ChoiceType("甲", "https://static.app.example/trips/bronze/ding.png"), ChoiceType("乙", "https://static.app.example/trips/bronze/bell.png")), _uA("甲"))
        val q = mount(GenComponentsChoiceQuestionChoiceQuestionClass, "question" to old)
        // The next question, given before the first one's images are in, has none of its own.
        q.props("question" to QuestionType("q2", "single", "哪一件是编钟？", _uA(ChoiceType("丙", ""), ChoiceType("丁", "")), _uA("丁")))
        val s = run("show")
        assertTrue(s.contains("\"哪一件是编钟？\""), s)
        assertFalse(s.contains("option-item-image"), s)
    }

    @Test
    fun theConfirmImageTappedBeforeItIsCachedDoesNothingAndPreviewsTheCachedCopyAfter() {
        val url = "https://static.app.example/trips/bronze/map.png"
        val c = mount(GenComponentsChoiceQuestionConfirmQuestionClass, "image" to url, "btnText" to "好的")
        Scheduler.flush() // drawn at once, while the image is still being looked up
        c.node("confirm-image").el!!.dispatchEvent("click", UniPointerEvent("click"))
        var s = run("show")
        assertFalse(s.contains("previewImage"), s)
        s = run("tap ${num(s, "confirm-image")}")
        assertTrue(s.contains("-- device: previewImage " + TestApp.cachedSrc(url).removePrefix("src=")), s)
    }

    @Test
    fun myBubbleFadesThreeSecondsAfterTheLatestMessageNotAfterAnEarlierOne() {
        val b = mount(GenComponentsChatBubbleMyChatBubbleClass, "content" to "第一句")
        run("show")
        b.props("content" to "第二句")
        run("wait 1000")
        b.props("content" to "第三句")
        var s = run("wait 2500") // 3.5 s after the second message, 2.5 s after the third
        assertTrue(s.contains("text.chat-bubble-font \"第三句\""), s)
        s = run("wait 1000")
        assertTrue(s.contains("text.chat-bubble-font.fade-out \"第三句\""), s)
    }

    @Test
    fun aVideoThatIsNotCachedOrCannotBeProbedIsStillShown() {
        val v = mount(GenComponentsShowVideoClass, "src" to "https://static.app.example/trips/bronze/missing.mp4")
        var s = run("show")
        assertTrue(s.contains("video.show-video src=https://static.app.example/trips/bronze/missing.mp4"), s)
        v.props("src" to "https://static.app.example/trips/bronze/ding.png") // cached, but no video
        s = run("show")
        assertTrue(s.contains("video.show-video " + TestApp.cachedSrc("https://static.app.example/trips/bronze/ding.png")), s)
    }
}
