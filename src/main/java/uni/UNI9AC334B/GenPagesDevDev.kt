/*
 * A developer settings page that shows debug values from the shared state and device info, the
 * configured API base URL, a dev/prod environment switch and a close button. Setup reads the
 * config once, derives isDev from it, defines the async handlers and returns the render function.
 * Turning the switch calls switchEnv and then, if a stored id_token exists, reruns the whole login
 * chain. That chain runs bowuLogin, setToken, refreshSubaccountList, a cached or default
 * subaccount, switchSubaccount and setToken again. It writes into the shared state that the debug
 * rows display.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.extapi.hideLoading as uni_hideLoading
import io.dcloud.uniapp.extapi.showLoading as uni_showLoading
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.UniSwitchChangeEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.resolveComponent
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise
import io.dcloud.uts.console
import io.dcloud.uts._uM
import io.dcloud.uts._uA
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import uts.sdk.modules.DCloudUniShowLoading.ShowLoadingOptions

/**
 * Page component whose behaviour, render tree and styles all live in the companion object's setup,
 * options and style maps.
 */
open class GenPagesDevDev : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    companion object {
        @Suppress("UNUSED_VARIABLE")
        var setup: GenPagesDevDev.() -> Any? = fun GenPagesDevDev.(): Any? {
    // The non-null assertion throws if setup runs outside an active component instance.
    val __ins = getCurrentInstance()!!
    val _ctx = __ins.proxy as GenPagesDevDev
    val _cache = __ins.renderCache
    // isDev is true only when env equals "dev" exactly, so any other value shows the 生产 label and
    // leaves the switch unchecked.
    val config = getConfig()
    val isDev = computed(fun(): Boolean {
        return config.env == "dev"
    }
    )
    // 使用 idToken 登录的完整流程
    fun gen_doBowuLoginWithIdToken_fn(idToken: String): UTSPromise<Unit> {
        // The steps are ordered: login bearer first, then the subaccount list, then the subaccount
        // switch, whose bearer is stored last. Every failure is caught inside, so the returned
        // promise never rejects and callers cannot tell success from failure.
        return wrapUTSPromise(suspend {
            try {
                uni_showLoading(ShowLoadingOptions(title = "登录中..."))
                // The response is indexed by "bearer" and cast to String, so a missing or
                // non-string value throws and reaches the outer catch.
                val bowuLoginRes = await(bowuLogin(idToken))
                console.log("bowuLogin result:", bowuLoginRes["bearer"])
                // The login bearer is stored with the flag false, and the subaccount bearer later
                // with true.
                await(setToken(bowuLoginRes["bearer"] as String, false))
                // Runs before the subaccount steps, so it stays reset even if they fail.
                state.phone = 0
                try {
                    await(refreshSubaccountList())
                    val sid = await(getStorage("lash_sid_cache")) as String?
                    var subaccount = state.subaccountList[0]
                    // A null or empty cached sid skips the search and keeps the default.
                    if (sid != null && sid != "") {
                        subaccount = state.subaccountList.find(fun(i): Boolean {
                            return i.sid == sid
                        }
                        ) ?: subaccount
                    }
                    // The non-null assertion throws if the chosen subaccount has no sid, which the
                    // inner catch handles.
                    val switchRes = await(switchSubaccount(subaccount.sid!!))
                    await(setToken(switchRes.bearer, true))
                    uni_showToast(ShowToastOptions(title = "登录成功", icon = "none"))
                    // The loading indicator is hidden here only on success; every failure path
                    // hides it in the outer catch.
                    uni_hideLoading(null)
                } catch (subaccountError: Throwable) {
                    // Any subaccount-stage error clears the list and is replaced by a plain "登录失败"
                    // error, so the user sees no detail from this stage.
                    console.log(subaccountError)
                    state.subaccountList = UTSArray()
                    throw UTSError("登录失败")
                }
            } catch (err: Throwable) {
                console.error("登录失败", err)
                uni_hideLoading(null)
                // Only errors other than the rethrown generic one get their message appended. A
                // bowuLogin error "timeout" shows "登录失败：timeout", while a subaccount failure shows
                // just "登录失败".
                uni_showToast(ShowToastOptions(title = if (err.message != "登录失败") "登录失败：${err.message}" else "登录失败", icon = "none"))
            }
        })
    }
    // Function reference passed on to the environment handler.
    val doBowuLoginWithIdToken = ::gen_doBowuLoginWithIdToken_fn
    // Bound to the switch's onChange and driven by the switch's new checked value.
    fun gen_handleEnvChange_fn(e: UniSwitchChangeEvent): UTSPromise<Unit> {
        return wrapUTSPromise(suspend w@{
            // Checked maps to "dev" and unchecked to "prod".
            val env = if (e.detail.value) "dev" else "prod"
            // 直接切换环境
            await(switchEnv(env))
            // The toast appears only after switchEnv resolves. If switchEnv throws, the rest of
            // the handler is skipped.
            uni_showToast(ShowToastOptions(title = "已切换到${if (env == "dev") "开发" else "生产"}环境", icon = "none"))
            // 环境切换后重新尝试登录
            val idtoken = await(getStorage("id_token")) as String?
            if (idtoken == null || idtoken == "") {
                // A null or empty stored id_token ends the handler with no login attempt.
                console.log("环境切换后无 idtoken，跳过自动登录")
                return@w
            }
            console.log("环境切换后发现 idtoken，自动登录")
            // Login reports its own errors and never rejects, so this handler finishes normally
            // either way.
            await(doBowuLoginWithIdToken(idtoken))
        })
    }
    val handleEnvChange = ::gen_handleEnvChange_fn
    // 关闭按钮
    fun gen_handleClose_fn() {
        // Passing null uses default options and returns to the previous page.
        uni_navigateBack(null)
    }
    val handleClose = ::gen_handleClose_fn
    // The render function rebuilds the tree from the current values of state, deviceInfo, config
    // and isDev. Each debug value is selectable text so it can be copied.
    return fun(): Any? {
        // Looks up the registered switch component by name for use in _cV below.
        val _component_switch = resolveComponent("switch")
        // The layout has a header, a scrolling body with the debug card and the settings card, and
        // a footer holding the close button.
        return _cE("view", _uM("class" to "dev-page"), _uA(
            _cE("view", _uM("class" to "dev-header"), _uA(
                _cE("text", _uM("class" to "dev-title"), "开发设置")
            )),
            _cE("scroll-view", _uM("class" to "dev-content"), _uA(
                _cE("view", _uM("class" to "debug-info"), _uA(
                    _cE("text", _uM("class" to "debug-title"), "调试信息（长按复制）"),
                    _cE("view", _uM("class" to "debug-row"), _uA(
                        _cE("text", _uM("class" to "debug-label"), "sid:"),
                        _cE("text", _uM("class" to "debug-value", "selectable" to true), _tD(unref(state).sid), 1 /* TEXT */)
                    )),
                    _cE("view", _uM("class" to "debug-row"), _uA(
                        _cE("text", _uM("class" to "debug-label"), "token:"),
                        _cE("text", _uM("class" to "debug-value", "selectable" to true), _tD(unref(state).token), 1 /* TEXT */)
                    )),
                    _cE("view", _uM("class" to "debug-row"), _uA(
                        _cE("text", _uM("class" to "debug-label"), "id_token:"),
                        _cE("text", _uM("class" to "debug-value", "selectable" to true), _tD(unref(state).id_token), 1 /* TEXT */)
                    )),
                    _cE("view", _uM("class" to "debug-row"), _uA(
                        _cE("text", _uM("class" to "debug-label"), "deviceId:"),
                        _cE("text", _uM("class" to "debug-value", "selectable" to true), _tD(unref(deviceInfo).deviceId), 1 /* TEXT */)
                    ))
                )),
                _cE("view", _uM("class" to "setting-item"), _uA(
                    _cE("view", _uM("class" to "config-info"), _uA(
                        _cE("text", _uM("class" to "config-title"), "当前配置"),
                        _cE("view", _uM("class" to "config-item"), _uA(
                            _cE("text", _uM("class" to "config-label"), "API地址:"),
                            _cE("text", _uM("class" to "config-value"), _tD(unref(config).BOWU_BASE_URL), 1 /* TEXT */)
                        ))
                    )),
                    _cE("view", _uM("class" to "setting-info"), _uA(
                        _cE("text", _uM("class" to "setting-label"), "当前：" + _tD(if (isDev.value) "开发" else "生产") + "环境", 1 /* TEXT */),
                        _cE("view", _uM("class" to "setting-switch"), _uA(
                            _cV(_component_switch, _uM("style" to _nS(_uM("right" to "0")), "checked" to isDev.value, "onChange" to handleEnvChange, "color" to "#FA6401"), null, 8 /* PROPS */, _uA(
                                "style",
                                "checked"
                            ))
                        ))
                    ))
                ))
            )),
            _cE("view", _uM("class" to "dev-footer"), _uA(
                _cE("button", _uM("class" to "close-btn", "onClick" to handleClose), "关闭")
            ))
        ))
    }
    ;
}
;
        /**
         * Normalizes styles0 once, on first access, into the style map the page uses.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        /**
         * With inheritAttrs true, attributes passed to the page that are not props are inherited
         * by its root element.
         */
        var inheritAttrs = true
        /**
         * The page declares no injections, events, props or child components.
         */
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
        /**
         * The getter builds a fresh map on every read; the lazy styles property reads it once.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Keys are the class names used in the render tree. "marginBottom:last-child"
                // applies the zero margin only to the last debug row. The close-btn rules set the
                // border style to none and its line height to its 44-unit height.
                return _uM("dev-page" to _pS(_uM("width" to "100%", "height" to "100%", "backgroundColor" to "#f5f5f5", "display" to "flex", "flexDirection" to "column")), "dev-header" to _pS(_uM("paddingTop" to 20, "paddingRight" to 20, "paddingBottom" to 20, "paddingLeft" to 20, "backgroundColor" to "#ffffff", "borderBottomWidth" to 1, "borderBottomStyle" to "solid", "borderBottomColor" to "#eeeeee")), "dev-title" to _pS(_uM("fontSize" to 18, "fontWeight" to "bold", "color" to "#333333", "lineHeight" to 1.2)), "dev-content" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "paddingTop" to 15, "paddingRight" to 15, "paddingBottom" to 15, "paddingLeft" to 15)), "debug-info" to _pS(_uM("backgroundColor" to "#ffffff", "borderTopLeftRadius" to 12, "borderTopRightRadius" to 12, "borderBottomRightRadius" to 12, "borderBottomLeftRadius" to 12, "paddingTop" to 15, "paddingRight" to 15, "paddingBottom" to 15, "paddingLeft" to 15, "marginBottom" to 15)), "debug-title" to _pS(_uM("fontSize" to 14, "fontWeight" to "bold", "color" to "#333333", "marginBottom" to 10, "lineHeight" to 1.2)), "debug-row" to _pS(_uM("display" to "flex", "flexDirection" to "row", "marginBottom" to 8, "marginBottom:last-child" to 0)), "debug-label" to _pS(_uM("fontSize" to 12, "color" to "#666666", "width" to 70, "flexShrink" to 0, "lineHeight" to 1.4)), "debug-value" to _pS(_uM("fontSize" to 12, "color" to "#333333", "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "lineHeight" to 1.4)), "setting-item" to _pS(_uM("backgroundColor" to "#ffffff", "borderTopLeftRadius" to 12, "borderTopRightRadius" to 12, "borderBottomRightRadius" to 12, "borderBottomLeftRadius" to 12, "paddingTop" to 20, "paddingRight" to 20, "paddingBottom" to 20, "paddingLeft" to 20, "display" to "flex", "justifyContent" to "space-between", "flexDirection" to "row", "alignItems" to "center", "marginBottom" to 15)), "setting-info" to _pS(_uM("display" to "flex", "flexDirection" to "column", "position" to "relative")), "setting-label" to _pS(_uM("fontSize" to 16, "color" to "#333333", "marginBottom" to 20, "lineHeight" to 1.2)), "setting-desc" to _pS(_uM("fontSize" to 12, "color" to "#999999")), "config-info" to _pS(_uM("paddingTop" to 20, "paddingRight" to 20, "paddingBottom" to 20, "paddingLeft" to 20)), "config-title" to _pS(_uM("fontSize" to 14, "fontWeight" to "bold", "color" to "#333333", "marginBottom" to 15, "lineHeight" to 1.2)), "config-item" to _pS(_uM("display" to "flex", "marginBottom" to 10)), "config-label" to _pS(_uM("fontSize" to 14, "color" to "#666666", "width" to 80, "lineHeight" to 1.2)), "setting-switch" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "row-reverse")), "config-value" to _pS(_uM("fontSize" to 14, "color" to "#333333", "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "lineHeight" to 1.2)), "dev-footer" to _pS(_uM("paddingTop" to 20, "paddingRight" to 20, "paddingBottom" to 20, "paddingLeft" to 20, "backgroundColor" to "#ffffff", "borderTopWidth" to 1, "borderTopStyle" to "solid", "borderTopColor" to "#eeeeee")), "close-btn" to _pS(_uM("width" to "100%", "height" to 44, "lineHeight" to "44px", "backgroundColor" to "#FA6401", "color" to "#ffffff", "borderTopLeftRadius" to 22, "borderTopRightRadius" to 22, "borderBottomRightRadius" to 22, "borderBottomLeftRadius" to 22, "fontSize" to 16, "textAlign" to "center", "borderTopWidth" to "medium", "borderRightWidth" to "medium", "borderBottomWidth" to "medium", "borderLeftWidth" to "medium", "borderTopStyle" to "none", "borderRightStyle" to "none", "borderBottomStyle" to "none", "borderLeftStyle" to "none", "borderTopColor" to "#000000", "borderRightColor" to "#000000", "borderBottomColor" to "#000000", "borderLeftColor" to "#000000")))
            }
    }
}
