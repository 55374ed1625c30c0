/*
 * Runs a phone-and-code sign-in as one chained sequence. The code is exchanged for an id_token,
 * and the id_token for a first bearer token. Then the student list is refreshed and a student is
 * switched to, and that student's bearer token is stored last. Both buttons validate the phone
 * number first, but only the login path has a re-entry guard and a loading overlay. Every failure
 * in the chain lands in one catch, which hides the overlay and shows the error message.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.extapi.hideLoading
import io.dcloud.uniapp.extapi.redirectTo
import io.dcloud.uniapp.extapi.showLoading
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.extapi.switchTab
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.RedirectToOptions
import io.dcloud.uniapp.framework.extapi.SwitchTabOptions
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.withSlotCtx
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.UTSRegExp
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseInt
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import uts.sdk.modules.DCloudUniShowLoading.ShowLoadingOptions

/**
 * 登录页：手机号 + 短信验证码登录。成功后保存 id_token 与 token，加载学员；没有学员时进入强制创建学员页，
 * 否则切换到上次使用的（或第一个）学员并回到“我的”。
 */
open class GenPagesMpLoginLogin : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenPagesMpLoginLogin) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesMpLoginLogin
            val phone = ref("")
            val code = ref("")
            // Plain variable, not a ref: it only stops a second tap from starting another login
            // while one is awaiting, and nothing renders it.
            var loading = false
            val toast = fun(msg: String) {
                showToast(ShowToastOptions(title = msg, icon = "none"))
            }
            val isValidPhone = fun(): Boolean {
                // Exactly 11 digits starting with 1; a 10-digit number, or one starting with 2,
                // fails.
                return UTSRegExp("^1\\d{10}$").test(phone.value)
            }
            // 获取验证码
            val sendCode = fun() {
                if (!isValidPhone()) {
                    toast("请输入正确的手机号")
                    return
                }
                // No loading overlay or guard here. A rejection's message is shown if it is a
                // Throwable; otherwise a fixed fallback is shown.
                sendSmsCode(phone.value).then(fun() {
                    toast("验证码已发送")
                }).`catch`(fun(err: Any?) {
                    toast((err as? Throwable)?.message ?: "验证码发送失败")
                })
            }
            // 登录：id_token → token → 学员列表 → 切换学员
            val handleLogin = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    // All three early returns happen before loading is set, so they leave it
                    // false.
                    if (loading) {
                        return@w
                    }
                    if (!isValidPhone()) {
                        toast("请输入正确的手机号")
                        return@w
                    }
                    // Only emptiness is checked; the length limit of 6 comes from the input's
                    // maxlength.
                    if (code.value == "") {
                        toast("请输入验证码")
                        return@w
                    }
                    // Set before the first await, so taps arriving during the network calls return
                    // at the guard above.
                    loading = true
                    showLoading(ShowLoadingOptions(title = "登录中..."))
                    try {
                        // Each step needs the previous result, so the calls run strictly in order
                        // and any rejection skips the rest.
                        val signin = await(signinBySmsCode(phone.value, code.value))
                        storeIdToken(signin.id_token)
                        val loginRes = await(bowuLogin(signin.id_token))
                        // The token from this first exchange is stored with false; the one after
                        // the student switch is stored with true.
                        await(setToken(loginRes.bearer, false))
                        // The phone is stored as a number parsed from the validated digit string.
                        state.phone = parseInt(phone.value)
                        // The list must be refreshed before the length check and the lookup below
                        // read state.subaccountList.
                        await(refreshSubaccountList())
                        // Hidden before either branch, since both leave this page.
                        hideLoading(null)
                        if (numberEquals(state.subaccountList.length, 0)) {
                            // 还没有学员：先创建一个，创建页在强制模式下不可返回
                            redirectTo(RedirectToOptions(url = "/pages/mp/my/contact/edit?type=add&force=1"))
                            return@w
                        }
                        // The storage key is read exactly as lash_sid_cache. When no student's sid
                        // matches the stored value, null included, the first student in the list
                        // is used instead.
                        val lastSid = await(getStorage("lash_sid_cache")) as String?
                        val subaccount = state.subaccountList.find(fun(s: SubaccountInfo): Boolean {
                            return s.sid == lastSid
                        }) ?: state.subaccountList[0]
                        // The chosen student's sid is switched to, and the returned bearer token
                        // is stored with true.
                        val switchRes = await(switchSubaccount(subaccount.sid!!))
                        await(setToken(switchRes.bearer, true))
                        toast("登录成功")
                        switchTab(SwitchTabOptions(url = "/pages/mp/my/my"))
                    } catch (err: Throwable) {
                        console.error("登录失败", err)
                        hideLoading(null)
                        toast(err.message ?: "登录失败")
                    } finally {
                        // Also runs after the redirect return inside try, so loading is reset on
                        // success, redirect and failure alike.
                        loading = false
                    }
                })
            }
            return fun(): Any? {
                return _cE(Fragment, null, _uA(
                    _cV(unref(GenComponentsCustomNavBarClass), _uM("title" to "登录")),
                    _cE("view", _uM("class" to "login-page", "style" to _nS(_uM("paddingLeft" to px(32), "paddingRight" to px(32), "paddingTop" to px(40)))), _uA(
                        _cE("text", _uM("class" to "login-title"), "手机号登录"),
                        _cV(unref(GenPagesMpComponentsFormInputClass), _uM("label" to "手机号", "placeholder" to "请输入手机号", "type" to "number", "maxlength" to 11, "modelValue" to phone.value, "onUpdate:modelValue" to fun(value: String) {
                            // The form inputs write back into the refs that isValidPhone and
                            // handleLogin read.
                            phone.value = value
                        }), null, 8, _uA("modelValue", "onUpdate:modelValue")),
                        _cE("view", _uM("class" to "code-row"), _uA(
                            _cE("view", _uM("class" to "code-input"), _uA(
                                _cV(unref(GenPagesMpComponentsFormInputClass), _uM("label" to "验证码", "placeholder" to "请输入验证码", "type" to "number", "maxlength" to 6, "modelValue" to code.value, "onUpdate:modelValue" to fun(value: String) {
                                    code.value = value
                                }), null, 8, _uA("modelValue", "onUpdate:modelValue"))
                            )),
                            _cE("text", _uM("class" to "code-button", "onClick" to sendCode), "获取验证码")
                        )),
                        _cE("view", _uM("style" to _nS(_uM("marginTop" to px(40)))), _uA(
                            _cV(unref(GenPagesMpComponentsFormButtonClass), _uM("block" to "", "onClick" to handleLogin), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                return _uA("登录")
                            }), "_" to 1))
                        ), 4)
                    ), 4)
                ), 64)
            }
        }
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("login-page" to _pS(_uM("flex" to 1, "backgroundColor" to "#FFFFFF")), "login-title" to _pS(_uM("fontSize" to 22, "fontWeight" to "bold", "color" to "#102D3F", "marginBottom" to 24)), "code-row" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center")), "code-input" to _pS(_uM("flex" to 1)), "code-button" to _pS(_uM("fontSize" to 14, "color" to "#FA6401", "marginLeft" to 12)))
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = _uA()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
