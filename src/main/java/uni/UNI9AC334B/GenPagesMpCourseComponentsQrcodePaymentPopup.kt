/*
 * Shows a centered payment popup: a card with an icon, a title, the `name` prop, the
 * `payableDisplay` price, a QR code drawn from `qrcodeText`, a confirm button and a footer line.
 * The local `innerVisible` copies the `visible` prop and reports every change back as
 * `update:visible`, so the parent and the popup's own `modelValue` stay in step. Confirm taps pass
 * through a throttle helper before emitting `confirm`. Each time the prop turns the popup on, that
 * throttle is reset. Styling comes from `styles0`, which is normalized lazily into `styles`.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.watch
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.withSlotCtx
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM

/**
 * Component class whose four props are read through `$props` delegation; `setup` in the companion
 * reads them from both `props` and `_ctx`.
 */
open class GenPagesMpCourseComponentsQrcodePaymentPopup : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins){}
    open var visible: Boolean by `$props`
    open var name: String by `$props`
    open var payableDisplay: String by `$props`
    open var qrcodeText: String by `$props`
    companion object {
        @Suppress("UNCHECKED_CAST", "USELESS_CAST")
        var setup: (GenPagesMpCourseComponentsQrcodePaymentPopup) -> Any = fun(props: GenPagesMpCourseComponentsQrcodePaymentPopup): Any {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.`proxy` as GenPagesMpCourseComponentsQrcodePaymentPopup
            val _cache = __ins.renderCache
            // Every pixel size in the template goes through `px` here and is then
            // string-concatenated into an inline style, e.g. `_px(350)` for the card width.
            fun gen__px_fn(value: Number): String {
                return px(value)
            }
            val _px = ::gen__px_fn
            fun emit(event: String, vararg args: Any?) {
                __ins.emit(event, *args)
            }
            // Seeded from the prop only at setup time; after that it changes only through the
            // watcher below or through the popup's `onUpdate:modelValue`.
            val innerVisible = ref(props.visible)
            // One throttle state is shared by `handleConfirm` and the `visible` watcher, so a
            // reset on open affects the next confirm tap.
            val throttleResult = useThrottle(500)
            // Keep the local state in sync with the prop and re-arm the throttle on every open
            watch(fun(): Boolean {
                return props.visible
            }, fun(v: Boolean) {
                innerVisible.value = v
                // Only an open (true) resets the throttle; closing leaves its state as it is until
                // the next open.
                if (v) {
                    throttleResult.reset()
                }
            })
            // Echoes local changes to the parent. When the parent pushes a new prop value, this
            // fires once with that same value, and the chain stops there because watch callbacks
            // run only on an actual change.
            watch(innerVisible, fun(v: Boolean) {
                emit("update:visible", v)
            })
            // Hands the emit to `throttleResult.throttle`, so whether a given tap emits `confirm`
            // depends on that helper's state rather than on this function.
            fun gen_handleConfirm_fn() {
                throttleResult.throttle(fun() {
                    emit("confirm")
                })
            }
            val handleConfirm = ::gen_handleConfirm_fn
            // Binds the popup's `modelValue` to `innerVisible`. A close reported by the popup
            // writes `innerVisible`, which then triggers the `update:visible` emit above.
            // `maskClosable` false means a tap on the mask does not close it.
            return fun(): Any {
                return _cV(unref(GenPagesMpComponentsPopupPopupClass), _uM("modelValue" to innerVisible.value, "onUpdate:modelValue" to fun(value: Boolean) {
                    innerVisible.value = value
                }, "placement" to "center", "width" to 350, "height" to 460, "showHeader" to false, "maskClosable" to false), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                    // The outer card uses the same 350 by 460 size as the popup, and the inner
                    // white content box is 316 by 427, leaving a gradient border around it.
                    return _uA(
                        _cE("view", _uM("class" to "qrcode-card", "style" to _nS(_uM("width" to ("" + _px(350)), "height" to ("" + _px(460))))), _uA(
                            _cE("view", _uM("class" to "qr-content", "style" to _nS(_uM("width" to ("" + _px(316)), "height" to ("" + _px(427))))), _uA(
                                _cE("view", _uM("class" to "qr-header", "style" to _nS(_uM("marginTop" to ("" + _px(25)), "marginBottom" to ("" + _px(25))))), _uA(
                                    _cE("view", _uM("class" to "qr-icon"), _uA(
                                        _cE("image", _uM("class" to "qr-icon-image", "src" to "/static/images/course/wxpay.png", "alt" to "wxpay"))
                                    )),
                                    _cE("text", _uM("class" to "qr-title"), "\u5fae\u4fe1\u626b\u7801\u652f\u4ed8")
                                ), 4),
                                _cE("view", _uM("style" to _nS(_uM("marginBottom" to ("" + _px(6))))), _uA(
                                    _cE("text", _uM("class" to "qr-desc"), "\u6e38\u89c8\uff1a" + _tD(_ctx.name), 1)
                                ), 4),
                                _cE("view", _uM("class" to "qr-price-container"), _uA(
                                    _cE("text", _uM("class" to "qr-price"), "\u00a5" + _tD(_ctx.payableDisplay), 1)
                                )),
                                _cE("view", _uM("class" to "qr-code-box", "style" to _nS(_uM("marginBottom" to ("" + _px(25))))), _uA(
                                    _cV(unref(GenPagesMpComponentsQRCodeQRCodeClass), _uM("width" to 180, "height" to 180, "text" to _ctx.qrcodeText), null, 8, _uA(
                                        "text"
                                    ))
                                ), 4),
                                _cV(unref(GenPagesMpComponentsFormButtonClass), _uM("block" to "", "bgColor" to "#07C160", "textColor" to "#FFFFFF", "width" to "210", "height" to "37", "onClick" to handleConfirm), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                    // Static button label; the click goes through `handleConfirm`,
                                    // not straight to `emit`.
                                    return _uA(
                                        " \u6211\u5df2\u4ed8\u8d39 "
                                    )
                                }), "_" to 1)),
                                _cE("view", _uM("style" to _nS(_uM("marginTop" to ("" + _px(11))))), _uA(
                                    _cE("text", _uM("class" to "qr-more"), "\u66f4\u591a\u652f\u4ed8\u65b9\u5f0f >")
                                ), 4)
                            ), 4)
                        ), 4)
                    )
                }), "_" to 1), 8, _uA(
                    "modelValue",
                    "onUpdate:modelValue"
                ))
            }
        }
        ;
        
        /**
         * Built on first access from `styles0` and then reused, so the style map is normalized
         * once per class.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        
        var inheritAttrs: Boolean = true
        var inject: Map<String, Map<String, Any>> = _uM()
        /**
         * Declares the only two events `setup` emits: the `visible` sync and the throttled
         * confirm.
         */
        var emits: Map<String, Any?> = _uM("update:visible" to null, "confirm" to null)
        /**
         * All four props are marked required and still carry defaults; `payableDisplay` defaults
         * to "0.00", which the template shows after a currency prefix.
         */
        var props = _nP(_uM("visible" to _uM("type" to "Boolean", "required" to true, "default" to false), "name" to _uM("type" to "String", "required" to true, "default" to ""), "payableDisplay" to _uM("type" to "String", "required" to true, "default" to "0.00"), "qrcodeText" to _uM("type" to "String", "required" to true, "default" to "")))
        /**
         * Lists every declared prop, so all four values are cast to their declared types when
         * read.
         */
        var propsNeedCastKeys: UTSArray<String> = _uA(
            "visible",
            "name",
            "payableDisplay",
            "qrcodeText"
        )
        var components: Map<String, CreateVueComponent> = _uM()
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("qrcode-card" to _pS(_uM("display" to "flex", "alignItems" to "center", "justifyContent" to "center", "backgroundImage" to "linear-gradient(to top, #ffffff, #01BE5F)", "backgroundColor" to "rgba(0,0,0,0)")), "qr-content" to _pS(_uM("display" to "flex", "flexDirection" to "column", "alignItems" to "center", "backgroundImage" to "none", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to 10, "borderTopRightRadius" to 10, "borderBottomRightRadius" to 10, "borderBottomLeftRadius" to 10)), "qr-header" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center")), "qr-icon" to _pS(_uM("width" to 24, "height" to 24, "marginRight" to 8, "borderTopLeftRadius" to 4, "borderTopRightRadius" to 4, "borderBottomRightRadius" to 4, "borderBottomLeftRadius" to 4)), "qr-icon-image" to _pS(_uM("width" to "100%", "height" to "100%")), "qr-title" to _pS(_uM("fontSize" to 16, "lineHeight" to 1.2)), "qr-desc" to _pS(_uM("fontSize" to 16, "lineHeight" to 1.2)), "qr-price-container" to _pS(_uM("display" to "flex", "alignItems" to "center", "justifyContent" to "center")), "qr-price" to _pS(_uM("fontSize" to 32, "color" to "#000000", "lineHeight" to 1.2)), "qr-code-box" to _pS(_uM("display" to "flex", "alignItems" to "center", "justifyContent" to "center", "borderTopLeftRadius" to 8, "borderTopRightRadius" to 8, "borderBottomRightRadius" to 8, "borderBottomLeftRadius" to 8, "paddingTop" to 10, "paddingRight" to 10, "paddingBottom" to 10, "paddingLeft" to 10)), "qr-more" to _pS(_uM("fontSize" to 14, "textAlign" to "center", "color" to "#15B812", "lineHeight" to 1.2)), "@FONT-FACE" to _uM("0" to _uM("fontFamily" to "GenSenRounded", "src" to "url(\"/static/fonts/JCYT.ttf\")")))
            }
    }
}
