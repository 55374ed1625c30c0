/*
 * Renders the profile page and its account actions; `setup` runs once per instance, builds local
 * reactive state and handlers, and returns the render function that reads that state. The `onLoad`
 * and `onPageShow` hooks both call `loadUserProfile`. It refreshes the global subaccount list and
 * copies the nickname and avatar of the entry whose `sid` matches `state.sid` into local refs. The
 * bottom button either clears the token and resets those refs, or opens the login page. The
 * support panel is reached through a component ref filled in by the render function.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.framework.onPageShow
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.withSlotCtx
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

open class GenPagesMpMyMy : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {
    }
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenPagesMpMyMy) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesMpMyMy
            val _cache = __ins.renderCache
            // Wraps `px` so the render function can call it through `_px`; each result is prefixed
            // with an empty string to make the style value a string.
            fun gen__px_fn(number: Number): String {
                return px(number)
            }
            val _px = ::gen__px_fn
            // The same placeholder is written back by `clearToken` on logout.
            val nickname = ref("未登录")
            // `clearToken` resets the avatar to a remote default rather than this local path, so
            // the avatar shown after logout differs from the one shown before the first load.
            val avatarUrl = ref("/static/my/teacher-avatar.png")
            // 这里直接使用 computed，因为 state 是全局状态
            val isLoggedIn = computed(fun(): Boolean {
                // Any non-empty token counts as logged in; the token is not checked any further
                // here.
                return state.token != ""
            }
            )
            // Becomes true after each load that gets past the login check, even when no subaccount
            // matches, and false again on logout.
            val userLoaded = ref(false)
            // Stays null until the render function binds the Support component through `ref_key`.
            val supportRef = ref<VueComponent?>(null)
            fun gen_handelSupport_fn() {
                // The safe call means a click before the Support component is bound does nothing.
                supportRef.value?.`$callMethod`("open")
            }
            val handelSupport = ::gen_handelSupport_fn
            fun gen_loadUserProfile_fn(): UTSPromise<Unit> {
                // `wrapUTSPromise` exposes the suspend block as a promise, and `return@w` leaves
                // the block early.
                return wrapUTSPromise(suspend w@{
                    // When logged out, the nickname, avatar and `userLoaded` are left unchanged.
                    if (!isLoggedIn.value) {
                        return@w
                    }
                    // Awaiting the refresh makes the lookup below search the refreshed list rather
                    // than a stale one.
                    await(refreshSubaccountList())
                    // `find` returns the first entry whose `sid` equals `state.sid`. With no match
                    // it returns null, and the nickname and avatar keep their previous values.
                    val info = state.subaccountList.find(fun(item: SubaccountInfo): Boolean {
                        return state.sid == item.sid
                    }
                    )
                    if (info != null) {
                        // Only the two assignments are guarded; an error is logged and not
                        // rethrown, so `userLoaded` is still set.
                        try {
                            nickname.value = info.nickname
                            // A null avatar falls back to the default remote image, the same one
                            // `clearToken` uses.
                            avatarUrl.value = if (info.avatar != null) {
                                info.avatar!!
                            } else {
                                "https://static.app.example/image/minipgm_avatar/v2-6a49fdf146de95629b68aeda96c0125e_r.png"
                            }
                        }
                        catch (e: Throwable) {
                            console.error("获取用户信息失败", e)
                        }
                    }
                    userLoaded.value = true
                }
                )
            }
            val loadUserProfile = ::gen_loadUserProfile_fn
            fun gen_clearToken_fn(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    // The stored id token is cleared before `setToken` is awaited, and the local
                    // refs are reset only after `setToken` completes.
                    storeIdToken("")
                    await(setToken(""))
                    userLoaded.value = false
                    nickname.value = "未登录"
                    avatarUrl.value = "https://static.app.example/image/minipgm_avatar/v2-6a49fdf146de95629b68aeda96c0125e_r.png"
                    showToast(ShowToastOptions(title = "已成功退出登录", icon = "none"))
                }
                )
            }
            val clearToken = ::gen_clearToken_fn
            fun gen_handleLoginOrLogout_fn() {
                if (isLoggedIn.value) {
                    // `clearToken` is not awaited, so `state.phone` is cleared before the token
                    // reset and the toast finish.
                    clearToken()
                    state.phone = null
                } else {
                    // Returning from the login page shows this page again, and `onPageShow` then
                    // reloads the profile.
                    navigateTo(NavigateToOptions(url = "/pages/mp/login/login"))
                }
            }
            val handleLoginOrLogout = ::gen_handleLoginOrLogout_fn
            // On first display both this hook and `onPageShow` fire, so `loadUserProfile` can run
            // twice and refresh the list twice.
            onLoad(fun(options: OnLoadOptions) {
                loadUserProfile()
            }
            )
            onPageShow(fun() {
                loadUserProfile()
            }
            )
            // Reads `avatarUrl`, `nickname`, `isLoggedIn` and `supportRef`, so a change to any of
            // them causes the page to render again.
            return fun(): Any? {
                val _component_DevTrigger = resolveEasyComponent("DevTrigger", GenComponentsDevTriggerDevTriggerClass)
                val _component_safe_area = resolveEasyComponent("safe-area", GenUniModulesBackgroundImageComponentsSafeAreaSafeAreaClass)
                return _cV(unref(GenComponentsPageMintGradientBackgroundClass), null, _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                    return _uA(
                        _cV(_component_DevTrigger, null, _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                            return _uA(
                                _cE("scroll-view", _uM("style" to _nS(_uM("flex" to "1", "position" to "relative"))), _uA(
                                    _cV(_component_safe_area),
                                    _cE("view", _uM("class" to "content", "style" to _nS(_uM("padding" to ("" + _px(24))))), _uA(
                                        _cE("view", _uM("class" to "avatar-wrapper", "style" to _nS(_uM("width" to ("" + _px(106)), "height" to ("" + _px(106)), "borderRadius" to ("" + _px(150)), "borderWidth" to ("" + _px(2)), "borderColor" to "#FFFFFF", "borderStyle" to "solid"))), _uA(
                                            _cE("image", _uM("src" to avatarUrl.value, "class" to "avatar", "style" to _nS(_uM("width" to ("" + _px(96)), "height" to ("" + _px(96)), "borderRadius" to ("" + _px(50)))), "mode" to "aspectFill"), null, 12, _uA("src"))
                                        ), 4),
                                        _cE("text", _uM("class" to "nickname", "style" to _nS(_uM("marginTop" to ("" + _px(30))))), _tD(nickname.value), 5),
                                        _cE("view", _uM("class" to "cell-wrapper", "style" to _nS(_uM("borderRadius" to ("" + _px(19)), "marginTop" to ("" + _px(60))))), _uA(
                                            _cV(unref(GenPagesMpComponentsCellCellClass), _uM("icon" to "/static/my/icon-order.svg", "label" to "我的订单", "url" to "/pages/mp/my/order/list", "showBorder" to true)),
                                            _cV(unref(GenPagesMpComponentsCellCellClass), _uM("icon" to "/static/my/icon-report.svg", "label" to "我的研学报告", "url" to "/pages/mp/my/report/list", "showBorder" to true)),
                                            _cV(unref(GenPagesMpComponentsCellCellClass), _uM("icon" to "/static/my/icon-contact.svg", "label" to "学员", "url" to "/pages/mp/my/contact/list", "showBorder" to true)),
                                            _cV(unref(GenPagesMpComponentsCellCellClass), _uM("icon" to "/static/my/icon-about.svg", "label" to "设置", "url" to "/pages/settings/settings", "showBorder" to true, "needToken" to false)),
                                            _cV(unref(GenPagesMpComponentsCellCellClass), _uM("icon" to "/static/my/icon-CS.svg", "label" to "联系客服", "onClick" to handelSupport))
                                        ), 4),
                                        _cV(unref(GenPagesMpComponentsFormButtonClass), _uM("block" to "", "bgColor" to "#fff", "textColor" to "#102D3F", "borderRadius" to 19, "style" to _nS(_uM("marginTop" to ("" + _px(60)))), "onClick" to handleLoginOrLogout), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                            // The label follows `isLoggedIn`, matching the branch
                                            // `handleLoginOrLogout` takes on click.
                                            return _uA(
                                                _tD(if (isLoggedIn.value) "退出登录" else "登录")
                                            )
                                        }
                                        ), "_" to 1), 8, _uA("style"))
                                    ), 4)
                                ), 4)
                            )
                        }
                        ), "_" to 1)),
                        _cV(unref(GenPagesMpComponentsSupportSupportClass), _uM("ref_key" to "supportRef", "ref" to supportRef), null, 512)
                    )
                }
                ), "_" to 1))
            }
        }
        /**
         * Normalised once on first access. `styles0` builds a new map on every read, so this lazy
         * value avoids rebuilding it.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // The keys match the class names used in the render function. The `@FONT-FACE`
                // entry registers the GenSenRounded font from the bundled file.
                return _uM("content" to _pS(_uM("display" to "flex", "flexDirection" to "column", "alignItems" to "center")), "avatar-wrapper" to _pS(_uM("display" to "flex", "alignItems" to "center", "justifyContent" to "center", "overflow" to "hidden")), "nickname" to _pS(_uM("fontWeight" to "700", "fontSize" to 18, "lineHeight" to 1.2)), "cell-wrapper" to _pS(_uM("width" to "100%")), "@FONT-FACE" to _uM("0" to _uM("fontFamily" to "GenSenRounded", "src" to "url(\"/static/fonts/JCYT.ttf\")")))
            }
        /**
         * The page declares no props, emits, injections or local components, so these options are
         * empty.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = _uA()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
