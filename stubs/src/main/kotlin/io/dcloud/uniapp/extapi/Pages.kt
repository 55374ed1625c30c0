// Stand-in runtime: the page APIs (navigation, dialog pages, titles, element lookup, selector
// queries) over the page stack of the framework stand-in.
package io.dcloud.uniapp.extapi

import io.dcloud.uniapp.UniError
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

private fun nav(name: String, action: () -> Unit): UTSPromise<AsyncApiSuccessResult> {
    return UTSPromise(fun(resolve: (AsyncApiSuccessResult) -> Unit, reject: (Any?) -> Unit) {
        EventLoop.post {
            try {
                action()
                resolve(AsyncApiSuccessResult("$name:ok"))
            } catch (e: Exception) {
                val err = UniError("uni-$name", 4, "$name:fail ${e.message}")
                System.err.println("[pages] ${err.errMsg}")
                reject(err)
            }
        }
    })
}

fun navigateTo(options: NavigateToOptions): UTSPromise<AsyncApiSuccessResult> = nav("navigateTo") { Pages.push(options.url) }
fun redirectTo(options: RedirectToOptions): UTSPromise<AsyncApiSuccessResult> = nav("redirectTo") { Pages.back(1); Pages.push(options.url) }
/** As on the device, the top page's onBackPress is asked first, at once; true keeps it. */
fun navigateBack(options: NavigateBackOptions? = null): UTSPromise<AsyncApiSuccessResult>? {
    if (Pages.top?.ins?.callHook("backPress", OnBackPressOptions(), deep = false)?.any { it == true } == true) return null
    return nav("navigateBack") { Pages.back(1) }
}
fun reLaunch(options: ReLaunchOptions) {
    nav("reLaunch") { Pages.reLaunch(options.url) }
}
fun switchTab(options: SwitchTabOptions): UTSPromise<AsyncApiSuccessResult> = nav("switchTab") { Pages.switchTab(options.url) }

/**
 * Only fail is ever called here; success and complete in the options never run, unlike uni-app.
 */
fun openDialogPage(options: OpenDialogPageOptions): UniPage {
    EventLoop.post {
        try {
            Pages.push(options.url, dialog = true)
        } catch (e: Exception) {
            options.fail?.invoke(OpenDialogPageFail("openDialogPage:fail ${e.message}"))
            if (options.fail == null) System.err.println("[pages] openDialogPage:fail ${e.message}")
        }
    }
    return UniPage()
}

fun closeDialogPage(options: Any? = null) {
    EventLoop.post { Pages.closeDialog() }
}

fun setNavigationBarTitle(options: SetNavigationBarTitleOptions) {
    Pages.top?.title = options.title
}
/**
 * Empty body: the bar's colors stay as they are and no callback in the options runs, unlike
 * uni-app, which recolors the navigation bar.
 */
fun setNavigationBarColor(options: SetNavigationBarColorOptions) {}
/**
 * Does nothing, unlike uni-app, which stops the current page's pull-down refresh.
 */
fun stopPullDownRefresh() {}

fun exit(options: Any? = null) {
    Pages.app?.callHook("exit")
    Pages.exited = true
}

fun getElementById(id: String): UniElement? = Pages.elements().firstOrNull { it.second.id == id }?.second
fun getElementById_2(id: String): UniElement? = getElementById(id)

/** A selector query over the shown pages: "#id" or ".class". */
class SelectorQuery {
    private val steps = ArrayList<Pair<String, ((Any?) -> Unit)?>>()
    private var selector = ""
    fun select(selector: String): SelectorQuery { this.selector = selector; return this }
    fun boundingClientRect(callback: ((Any?) -> Unit)? = null): SelectorQuery { steps.add(Pair(selector, callback)); return this }
    fun exec(callback: ((UTSArray<Any?>) -> Unit)? = null) {
        EventLoop.post {
            val results = UTSArray<Any?>()
            for ((sel, cb) in steps) {
                val el = Pages.elements().firstOrNull { (n, e) ->
                    if (sel.startsWith("#")) e.id == sel.substring(1)
                    else sel.startsWith(".") && (n.props["class"]?.toString() ?: "").split(" ").contains(sel.substring(1))
                }?.second
                // Only width and height are filled; the position fields that uni-app's
                // boundingClientRect reports are left unset.
                val info = if (el == null) null else NodeInfo(width = el.offsetWidth, height = el.offsetHeight)
                results.add(info)
                cb?.invoke(info)
            }
            callback?.invoke(results)
        }
    }
}
fun createSelectorQuery(): SelectorQuery = SelectorQuery()
