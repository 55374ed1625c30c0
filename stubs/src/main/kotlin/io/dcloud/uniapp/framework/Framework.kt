// Stand-in runtime: pages and the app, plain. Pages are kept on a stack (tab pages stay alive,
// dialog pages lie over the page that opened them); page and app lifecycle hooks are called as
// the app navigates. After each event-loop task every shown page renders again.
package io.dcloud.uniapp.framework

import io.dcloud.uniapp.runtime.UniElement
import io.dcloud.uniapp.runtime.UniEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Node
import io.dcloud.uniapp.vue.Renderer
import io.dcloud.uniapp.vue.Scheduler
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.hook
import io.dcloud.uts.EventLoop
import io.dcloud.uts.Map
import io.dcloud.uts.UTSObject
import io.dcloud.uts.decodeURIComponent

open class Page(__ins: ComponentInternalInstance, __renderer: String?) : VueComponent(__ins)
open class BaseApp(__ins: ComponentInternalInstance) : VueComponent(__ins)
open class UniAppImpl : UTSObject()

/** The running app's root component. */
var appVm: VueComponent? = null

typealias OnLoadOptions = Map<String, String?>
open class OnBackPressOptions : UTSObject()
open class OnResizeOptions : UTSObject()
open class UniSwitchChangeEvent(type: String, val detail: UniSwitchChangeEventDetail) : UniEvent(type)
open class UniSwitchChangeEventDetail(var value: Boolean) : UTSObject()

/**
 * Fixed at 44px in this stub; on a device the value follows the height of the system status bar.
 */
const val CSS_VAR_STATUS_BAR_HEIGHT = "44px"

fun onLoad(hook: (options: OnLoadOptions) -> Unit, target: ComponentInternalInstance? = null) = hook("load", hook, target)
fun onPageShow(hook: () -> Unit, target: ComponentInternalInstance? = null) = hook("pageShow", hook, target)
fun onBackPress(hook: (options: OnBackPressOptions) -> Boolean?, target: ComponentInternalInstance? = null) = hook("backPress", hook, target)
fun onResize(hook: (options: OnResizeOptions) -> Unit, target: ComponentInternalInstance? = null) = hook("resize", hook, target)
fun onPullDownRefresh(hook: () -> Unit, target: ComponentInternalInstance? = null) = hook("pullDownRefresh", hook, target)
fun onLaunch(hook: (options: io.dcloud.uniapp.framework.extapi.OnLaunchOptions) -> Unit, target: ComponentInternalInstance? = null) = hook("launch", hook, target)
fun onAppShow(hook: (options: io.dcloud.uniapp.framework.extapi.OnShowOptions) -> Unit, target: ComponentInternalInstance? = null) = hook("appShow", hook, target)
fun onAppHide(hook: () -> Unit, target: ComponentInternalInstance? = null) = hook("appHide", hook, target)
fun onLastPageBackPress(hook: () -> Unit, target: ComponentInternalInstance? = null) = hook("lastPageBackPress", hook, target)
fun onExit(hook: () -> Unit, target: ComponentInternalInstance? = null) = hook("exit", hook, target)

/** A route of the app: its path (without the leading "/"), component, and tab-bar text. */
class PageRoute(val path: String, val component: CreateVueComponent, val tabText: String? = null)

/** A page on the stack. */
class PageEntry(val route: PageRoute, val query: OnLoadOptions, val ins: ComponentInternalInstance, val dialog: Boolean) {
    var title: String = ""
    var nodes: List<Node> = emptyList()
    val path: String get() = route.path
}

/** The page stack and the app instance. */
object Pages {
    val routes = LinkedHashMap<String, PageRoute>()
    val stack = ArrayList<PageEntry>()
    val tabPages = LinkedHashMap<String, PageEntry>()
    var app: ComponentInternalInstance? = null
    var exited = false

    fun register(route: PageRoute) { routes[route.path] = route }
    val tabs: List<PageRoute> get() = routes.values.filter { it.tabText != null }

    init { Scheduler.render = { renderAll() } }

    fun renderAll() {
        for (p in shown()) p.nodes = Renderer.renderInstance(p.ins)
        Renderer.flushMounted()
    }

    /** The top page and the dialog pages over it. */
    fun shown(): List<PageEntry> {
        val out = ArrayList<PageEntry>()
        for (i in stack.indices.reversed()) { out.add(0, stack[i]); if (!stack[i].dialog) break }
        return out
    }
    val top: PageEntry? get() = stack.lastOrNull()
    val topPage: PageEntry? get() = stack.lastOrNull { !it.dialog }

    fun parseUrl(url: String): Pair<String, OnLoadOptions> {
        val i = url.indexOf('?')
        val path = (if (i >= 0) url.substring(0, i) else url).trimStart('/')
        val q = OnLoadOptions()
        if (i >= 0) for (part in url.substring(i + 1).split('&')) {
            if (part.isEmpty()) continue
            val j = part.indexOf('=')
            if (j < 0) q[part] = "" else q[part.substring(0, j)] = decodeURIComponent(part.substring(j + 1)) ?: part.substring(j + 1)
        }
        return Pair(path, q)
    }

    fun route(url: String): Pair<PageRoute, OnLoadOptions> {
        val (path, q) = parseUrl(url)
        val r = routes[path] ?: throw IllegalArgumentException("page `$path` is not found")
        return Pair(r, q)
    }

    fun create(route: PageRoute, q: OnLoadOptions, dialog: Boolean): PageEntry {
        val ins = Renderer.instantiate(route.component, null, emptyMap(), null)
        val e = PageEntry(route, q, ins, dialog)
        ins.page = e
        ins.callHook("load", q)
        return e
    }

    private fun hide(e: PageEntry?) { e?.ins?.callHook("pageHide", deep = true) }
    private fun show(e: PageEntry?) { e?.ins?.callHook("pageShow", deep = true); Scheduler.dirty = true }
    private fun close(e: PageEntry) {
        if (tabPages[e.path] === e) { hide(e); return }
        e.ins.callHook("unload"); Renderer.unmount(e.ins)
    }

    fun push(url: String, dialog: Boolean = false): PageEntry {
        val (r, q) = route(url)
        if (r.tabText != null && !dialog) throw IllegalArgumentException("can not navigateTo a tabbar page")
        if (!dialog) hide(top)
        val e = create(r, q, dialog)
        stack.add(e)
        show(e)
        return e
    }

    fun back(delta: Int = 1) {
        repeat(delta) {
            if (stack.size <= 1) return
            val e = stack.removeAt(stack.size - 1)
            close(e)
        }
        show(top)
    }

    fun switchTab(url: String) {
        val (r, q) = route(url)
        if (r.tabText == null) throw IllegalArgumentException("not a tabbar page")
        hide(top)
        while (stack.isNotEmpty()) close(stack.removeAt(stack.size - 1))
        // A query in the url reaches onLoad here when the tab is first created; uni-app's
        // switchTab takes no query parameters in its url.
        val e = tabPages.getOrPut(r.path) { create(r, q, false) }
        stack.add(e)
        show(e)
    }

    fun reLaunch(url: String) {
        hide(top)
        while (stack.isNotEmpty()) close(stack.removeAt(stack.size - 1))
        for (t in tabPages.values) { t.ins.callHook("unload"); Renderer.unmount(t.ins) }
        tabPages.clear()
        val (r, q) = route(url)
        val e = if (r.tabText != null) create(r, q, false).also { tabPages[r.path] = it } else create(r, q, false)
        stack.add(e)
        show(e)
    }

    fun closeDialog(): Boolean {
        val e = top ?: return false
        if (!e.dialog) return false
        stack.removeAt(stack.size - 1)
        close(e)
        Scheduler.dirty = true
        return true
    }

    /** The device back key: the top page may refuse it; the last page asks the app. */
    fun backPress() {
        val e = top ?: return
        val refused = e.ins.callHook("backPress", OnBackPressOptions(), deep = false).any { it == true }
        if (refused) return
        if (e.dialog) { closeDialog(); return }
        if (stack.size <= 1) app?.callHook("lastPageBackPress") else back(1)
    }

    /** Elements of the shown pages, in screen order. */
    fun elements(): List<Pair<Node, UniElement>> {
        val out = ArrayList<Pair<Node, UniElement>>()
        fun walk(n: Node) { if (n.el != null) out.add(Pair(n, n.el)); n.children.forEach { walk(it) } }
        for (p in shown()) p.nodes.forEach { walk(it) }
        return out
    }

    /** Starts the app: creates the app instance, runs onLaunch and opens the first page. */
    fun launch(appComponent: CreateVueComponent, entry: String) {
        val ins = Renderer.instantiate(appComponent, null, emptyMap(), null)
        app = ins
        appVm = ins.proxy
        // The launch and show options carry nothing here; uni-app passes the entry page's path in
        // them.
        ins.callHook("launch", io.dcloud.uniapp.framework.extapi.OnLaunchOptions())
        ins.callHook("appShow", io.dcloud.uniapp.framework.extapi.OnShowOptions())
        val (r, _) = route(entry)
        if (r.tabText != null) switchTab(entry) else push(entry)
    }
}
