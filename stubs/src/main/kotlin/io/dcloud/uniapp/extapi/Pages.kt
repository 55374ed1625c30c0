// Stand-in runtime: the page APIs (navigation, dialog pages, titles, element lookup, selector
// queries) over the page stack of the framework stand-in.
package io.dcloud.uniapp.extapi

import io.dcloud.uniapp.UniError
import io.dcloud.uniapp.framework.PageEntry
import io.dcloud.uniapp.framework.Pages
import io.dcloud.uniapp.framework.OnBackPressOptions
import io.dcloud.uniapp.framework.extapi.*
import io.dcloud.uniapp.runtime.UniElement
import io.dcloud.uniapp.runtime.UniPage
import io.dcloud.uts.EventLoop
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject
import io.dcloud.uts.UTSPromise

open class AsyncApiSuccessResult(var errMsg: String = "ok") : UTSObject()

private fun nav(name: String, success: ((Any?) -> Unit)?, fail: ((UniError) -> Unit)?, complete: ((Any?) -> Unit)?, action: () -> Unit): UTSPromise<AsyncApiSuccessResult> {
    return UTSPromise(fun(resolve: (AsyncApiSuccessResult) -> Unit, reject: (Any?) -> Unit) {
        EventLoop.post {
            try {
                action()
                val r = AsyncApiSuccessResult("$name:ok")
                success?.invoke(r); complete?.invoke(r); resolve(r)
            } catch (e: Exception) {
                val err = UniError("uni-$name", 4, "$name:fail ${e.message}")
                fail?.invoke(err); complete?.invoke(err)
                if (fail == null) System.err.println("[pages] ${err.errMsg}")
                reject(err)
            }
        }
    })
}

fun navigateTo(options: NavigateToOptions): UTSPromise<AsyncApiSuccessResult> =
    nav("navigateTo", options.success, options.fail, options.complete) { Pages.push(options.url) }
fun redirectTo(options: RedirectToOptions): UTSPromise<AsyncApiSuccessResult> =
    nav("redirectTo", options.success, options.fail, options.complete) { Pages.back(1); Pages.push(options.url) }
/** As on the device, the top page's onBackPress is asked first, at once (from "navigateBack"); true keeps it. */
fun navigateBack(options: NavigateBackOptions? = null): UTSPromise<AsyncApiSuccessResult>? {
    if (Pages.top?.ins?.callHook("backPress", OnBackPressOptions("navigateBack"), deep = false)?.any { it == true } == true) return null
    return nav("navigateBack", options?.success, options?.fail, options?.complete) { Pages.back(options?.delta?.toInt() ?: 1) }
}
fun reLaunch(options: ReLaunchOptions) {
    nav("reLaunch", options.success, options.fail, options.complete) { Pages.reLaunch(options.url) }
}
fun switchTab(options: SwitchTabOptions): UTSPromise<AsyncApiSuccessResult> =
    nav("switchTab", options.success, options.fail, options.complete) { Pages.switchTab(options.url) }

fun openDialogPage(options: OpenDialogPageOptions): UniPage {
    val page = UniPage(options.url.substringBefore('?').trimStart('/'))
    EventLoop.post {
        try {
            page.entry = Pages.push(options.url, dialog = true)
            options.success?.invoke(AsyncApiSuccessResult("openDialogPage:ok"))
        } catch (e: Exception) {
            options.fail?.invoke(OpenDialogPageFail("openDialogPage:fail ${e.message}"))
            if (options.fail == null) System.err.println("[pages] openDialogPage:fail ${e.message}")
        }
        options.complete?.invoke(null)
    }
    return page
}

fun closeDialogPage(options: CloseDialogPageOptions? = null) {
    EventLoop.post {
        if (Pages.closeDialog()) options?.success?.invoke(null) else options?.fail?.invoke(null)
        options?.complete?.invoke(null)
    }
}

fun getCurrentPages(): UTSArray<UniPage> {
    val out = UTSArray<UniPage>()
    for (e in Pages.stack) out.add(UniPage(e.path).also { it.entry = e })
    return out
}

private fun currentEntry(): PageEntry? = Pages.top

fun setNavigationBarTitle(options: SetNavigationBarTitleOptions) {
    currentEntry()?.title = options.title
    options.success?.invoke(null); options.complete?.invoke(null)
}
fun setNavigationBarColor(options: SetNavigationBarColorOptions) { options.success?.invoke(null); options.complete?.invoke(null) }
fun startPullDownRefresh() { Pages.pullDownRefreshing = true }
fun stopPullDownRefresh() { Pages.pullDownRefreshing = false }

open class ExitOptions(var success: ((Any?) -> Unit)? = null) : UTSObject()
fun exit(options: ExitOptions? = null) {
    Pages.app?.callHook("exit")
    Pages.exited = true
}

fun getElementById(id: String): UniElement? = Pages.elements().firstOrNull { it.second.id == id }?.second
fun getElementById_2(id: String): UniElement? = getElementById(id)

/** A selector query over the shown pages: "#id" or ".class". */
class SelectorQuery {
    private val steps = ArrayList<Pair<String, ((Any?) -> Unit)?>>()
    private var selector = ""
    fun `in`(component: Any?): SelectorQuery = this
    fun select(selector: String): SelectorQuery { this.selector = selector; return this }
    fun selectAll(selector: String): SelectorQuery { this.selector = selector; return this }
    fun boundingClientRect(callback: ((Any?) -> Unit)? = null): SelectorQuery { steps.add(Pair(selector, callback)); return this }
    fun exec(callback: ((UTSArray<Any?>) -> Unit)? = null) {
        EventLoop.post {
            val results = UTSArray<Any?>()
            for ((sel, cb) in steps) {
                val el = Pages.elements().firstOrNull { (n, e) ->
                    if (sel.startsWith("#")) e.id == sel.substring(1)
                    else sel.startsWith(".") && (n.props["class"]?.toString() ?: "").split(" ").contains(sel.substring(1))
                }?.second
                val info = if (el == null) null else NodeInfo(id = el.id, left = 0, top = 0, width = el.offsetWidth, height = el.offsetHeight, right = el.offsetWidth, bottom = el.offsetHeight)
                results.add(info)
                cb?.invoke(info)
            }
            callback?.invoke(results)
        }
    }
}
fun createSelectorQuery(): SelectorQuery = SelectorQuery()
