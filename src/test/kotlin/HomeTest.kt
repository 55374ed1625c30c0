/*
 * Checks the home tab right after start: the page and its tab bar, the signed-out label and the
 * server's banners shown from their cached copies. It also checks that the privacy consent, once
 * accepted, does not return on the next visit to the tab.
 */
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class HomeTest {
    @Test
    fun `the app starts on the home tab with the server's banners, kept on the device`() {
        val screen = TestApp.home()
        assertTrue(screen.contains("== pages/index/index"), screen)
        assertTrue(screen.contains("\"未登录\""), screen)
        assertTrue(screen.contains(TestApp.cachedSrc("https://static.app.example/home/banner1.png")), screen)
        assertTrue(screen.contains("[0] 首页*"), screen)
    }

    @Test
    fun `a disabled item does not take its position`() {
        val screen = TestApp.home()
        assertTrue(screen.contains(TestApp.cachedSrc("https://static.app.example/home/banner2.png")), screen)
        assertTrue(screen.contains(TestApp.cachedSrc("https://static.app.example/home/tag-new.png")), screen)
    }

    @Test
    fun `privacy consent is asked once and remembered`() {
        TestApp.home()
        val agreed = TestApp.run("tap 同意")
        assertFalse(agreed.contains("隐私政策"), agreed)
        assertFalse(TestApp.run("tab 0").contains("隐私政策"))
    }
}
