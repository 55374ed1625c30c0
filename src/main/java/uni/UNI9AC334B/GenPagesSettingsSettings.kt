/*
 * Builds a settings page: a header showing the installed app version, rows that open an upgrade
 * dialog and a privacy-policy web view, and an account-deletion row shown only when `state.sid` is
 * non-empty. `setup` runs once per page instance. It creates a reactive version value and the
 * click handlers, then returns a render function that reads that value and `state` on every
 * render. Deletion runs in a fixed order: `confirmDelete` asks first, `doDeleteAccount` calls the
 * server, and `clearLoginState` wipes local credentials and relaunches to the login page. Styles
 * come from `styles0` and are normalized once, lazily, into `styles`.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.extapi.getAppBaseInfo
import io.dcloud.uniapp.extapi.hideLoading
import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.extapi.openDialogPage
import io.dcloud.uniapp.extapi.reLaunch
import io.dcloud.uniapp.extapi.showLoading
import io.dcloud.uniapp.extapi.showModal
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.extapi.OpenDialogPageFail
import io.dcloud.uniapp.framework.extapi.OpenDialogPageOptions
import io.dcloud.uniapp.framework.extapi.ReLaunchOptions
import io.dcloud.uniapp.framework.onPageShow
import io.dcloud.uniapp.runtime.UniPage
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uniapp.vue.unref
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.await
import io.dcloud.uts.btoa
import io.dcloud.uts.console
import io.dcloud.uts.setTimeout
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniModal.UniShowModalResult
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import uts.sdk.modules.DCloudUniShowLoading.ShowLoadingOptions

/**
 * Holds no instance logic of its own; the page's behaviour lives in the companion's `setup`,
 * render closure and style tables, which the framework reads from this class.
 */
open class GenPagesSettingsSettings : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenPagesSettingsSettings) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesSettingsSettings
            val _cache = __ins.renderCache
            fun gen__px_fn(size: Number): String {
                return px(size)
            }
            // Passed as a function reference so the render code can call `_px(16)` for the arrow
            // sizes.
            val _px = ::gen__px_fn
            // Starts empty, so a render before the first page show displays the version label with
            // no number after it.
            val versionRef = ref("")
            val getVersion = fun(): String {
                val info = getAppBaseInfo(null)
                // A null `appVersion` becomes an empty string, so `versionRef` always holds a
                // String.
                return info.appVersion ?: ""
            }
            // Reads the version again on every show, not only on creation, so returning to this
            // page refreshes it.
            onPageShow(fun() {
                versionRef.value = getVersion()
            })
            // A failure to open the dialog is only logged; the user sees no message.
            val checkUpdate = fun(): UTSPromise<UniPage?> {
                return wrapUTSPromise(suspend {
                    openDialogPage(OpenDialogPageOptions(url = "/pages/upgrade/upgrade", fail = fun(err: OpenDialogPageFail) {
                        console.error("打开升级弹窗失败:", err)
                    }))
                })
            }
            fun gen_openPrivacy_fn() {
                // Encodes the address to base64 so its own `:`, `/` and `?` characters cannot
                // break the outer query string it is appended to. A null result yields an empty
                // `url` parameter.
                val encodedPolicyUrl = btoa("https://app.example/uniapp_privacy_policy/index2.html") ?: ""
                navigateTo(NavigateToOptions(url = "/pages/webview-render?type=htmlURL&confirm=false&url=" + encodedPolicyUrl))
            }
            val openPrivacy = ::gen_openPrivacy_fn
            // Steps run in order: the stored id token is blanked, then the blanked token is
            // awaited, then `phone` is cleared, before the toast appears.
            val clearLoginState = fun(): UTSPromise<Number> {
                return wrapUTSPromise(suspend {
                    storeIdToken("")
                    await(setToken(""))
                    state.phone = null
                    showToast(ShowToastOptions(title = "账户已删除并退出登录", icon = "none"))
                    // The 300 ms delay lets the toast show briefly. `reLaunch` then replaces the
                    // page stack, so back navigation cannot return to this page.
                    setTimeout(fun() {
                        reLaunch(ReLaunchOptions(url = "/pages/mp/login/login"))
                    }, 300)
                })
            }
            // `hideLoading` runs on both paths so the spinner never stays up. If
            // `deleteSubaccount` throws, `clearLoginState` is skipped and the local login state is
            // kept. An error thrown inside `clearLoginState` also reaches the catch and shows the
            // failure toast.
            val doDeleteAccount = fun(): UTSPromise<Any> {
                return wrapUTSPromise(suspend {
                    try {
                        showLoading(ShowLoadingOptions(title = "删除中..."))
                        await(deleteSubaccount())
                        hideLoading(null)
                        await(clearLoginState())
                    }
                    catch (e: Throwable) {
                        hideLoading(null)
                        console.error("删除账户失败:", e)
                        showToast(ShowToastOptions(title = "删除失败，请稍后重试", icon = "none"))
                    }
                })
            }
            // Only a confirm tap proceeds; cancelling or dismissing the modal does nothing. The
            // promise returned by `doDeleteAccount` is not awaited here.
            val confirmDelete = fun() {
                showModal(ShowModalOptions(title = "确认删除账户⚠️", content = "删除账户将失去所有已购买课程，且无法恢复。", cancelText = "再想想", confirmText = "确认删除", success = fun(res: UniShowModalResult) {
                    if (res.confirm) {
                        doDeleteAccount()
                    }
                }))
            }
            // Runs on every re-render. Because it reads `versionRef.value` and `state.sid`,
            // changes to either rebuild the affected nodes.
            return fun(): Any? {
                return _cE("view", _uM("class" to "settings-container"), _uA(
                    _cE("view", _uM("class" to "settings-header"), _uA(
                        _cE("image", _uM("class" to "app-logo", "src" to "/static/logo.png", "mode" to "aspectFit")),
                        _cE("text", _uM("class" to "app-name"), "示例应用"),
                        _cE("text", _uM("class" to "app-version"), "版本号：" + _tD(versionRef.value), 1)
                    )),
                    _cE("view", _uM("class" to "settings-content"), _uA(
                        _cE("view", _uM("class" to "settings-item", "onClick" to checkUpdate), _uA(
                            _cE("text", _uM("class" to "settings-item-text"), "版本更新"),
                            _cE("image", _uM("class" to "settings-item-arrow", "src" to "/static/my/icon-arrow-right.svg", "style" to _nS(_uM("width" to "" + _px(16), "height" to "" + _px(32))), "mode" to "widthFix"), null, 4)
                        )),
                        _cE("view", _uM("class" to "settings-item", "onClick" to openPrivacy), _uA(
                            _cE("text", _uM("class" to "settings-item-text"), "示例应用隐私政策"),
                            _cE("image", _uM("class" to "settings-item-arrow", "src" to "/static/my/icon-arrow-right.svg", "style" to _nS(_uM("width" to "" + _px(16), "height" to "" + _px(32))), "mode" to "widthFix"), null, 4)
                        ))
                    )),
                    // Account deletion is only shown when a session id is present
                    if (unref(state).sid != "") {
                        // `key` 0 identifies this branch of the conditional. When `sid` is `""`,
                        // the else branch puts a comment placeholder in the same child slot, so
                        // the slots of sibling nodes do not shift.
                        _cE("view", _uM("key" to 0, "class" to "settings-danger-content"), _uA(
                            _cE("view", _uM("class" to "settings-danger-item", "onClick" to confirmDelete), _uA(
                                _cE("text", _uM("class" to "settings-danger-text"), "账户注销"),
                                _cE("image", _uM("class" to "settings-danger-arrow", "src" to "/static/my/icon-arrow-right.svg", "style" to _nS(_uM("width" to "" + _px(16), "height" to "" + _px(32))), "mode" to "widthFix"), null, 4)
                            ))
                        ))
                    } else {
                        // Placeholder for the hidden deletion row, matching the `v-if` compiled
                        // form.
                        _cC("v-if", true)
                    }
                ))
            }
        }
        
        /**
         * Built once, on first access, from `styles0`; later reads reuse the same normalized map.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy { 
            _nCS(_uA(
                styles0
            )) }
        
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("settings-container" to _pS(_uM("width" to "100%", "height" to "100%", "backgroundColor" to "#f5f5f5")), "settings-header" to _pS(_uM("display" to "flex", "flexDirection" to "column", "alignItems" to "center", "paddingTop" to 60, "paddingRight" to 20, "paddingBottom" to 40, "paddingLeft" to 20, "backgroundColor" to "#ffffff")), "app-logo" to _pS(_uM("width" to 80, "height" to 80, "marginBottom" to 16)), "app-name" to _pS(_uM("fontSize" to 18, "fontWeight" to "bold", "color" to "#333333", "marginBottom" to 8)), "app-version" to _pS(_uM("fontSize" to 14, "color" to "#999999")), "settings-content" to _pS(_uM("backgroundColor" to "#ffffff", "marginTop" to 20)), "settings-danger-content" to _pS(_uM("marginTop" to 40)), "settings-item" to _pS(_uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center", "paddingTop" to 16, "paddingRight" to 20, "paddingBottom" to 16, "paddingLeft" to 20, "borderBottomWidth" to 1, "borderBottomColor" to "#f0f0f0", "borderBottomStyle" to "solid")), "settings-item-text" to _pS(_uM("fontSize" to 16, "color" to "#333333")), "settings-item-arrow" to _pS(_uM("flexShrink" to 0)), "settings-danger-item" to _pS(_uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center", "paddingTop" to 16, "paddingRight" to 20, "paddingBottom" to 16, "paddingLeft" to 20, "backgroundColor" to "#f0f0f0", "borderTopWidth" to 1, "borderRightWidth" to 1, "borderBottomWidth" to 1, "borderLeftWidth" to 1, "borderTopColor" to "#e8e8e8", "borderRightColor" to "#e8e8e8", "borderBottomColor" to "#e8e8e8", "borderLeftColor" to "#e8e8e8", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid")), "settings-danger-text" to _pS(_uM("fontSize" to 15, "color" to "#888888", "fontWeight" to "400")), "settings-danger-arrow" to _pS(_uM("flexShrink" to 0, "opacity" to 0.65)), "@FONT-FACE" to _uM("0" to _uM("fontFamily" to "GenSenRounded", "src" to "url(\"/static/fonts/JCYT.ttf\")")))
            }
        
        /**
         * Attributes passed to this page that are not declared as props fall through to its root
         * node, the `settings-container` view.
         */
        var inheritAttrs = true
        /**
         * The page declares no injections, emitted events, props or local components, so each of
         * these tables is empty.
         */
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
