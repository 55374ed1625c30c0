/*
 * Implements a pill-shaped button component for the uni-app Vue runtime. Typed properties read and
 * write the instance's `$props` map. The companion's setup turns the numeric size prop into pixel
 * strings through computed values, then returns a render function that layers, in order, a
 * progress fill, an optional disabled overlay, two shadow components, highlight and flash images,
 * and a text column holding the default slot, an optional red dot and optional sub-text. Style
 * tables, prop declarations with defaults and the cast-key list sit beside setup as static
 * companion data.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue.renderSlot
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.compareTo
import io.dcloud.uts.plus
import io.dcloud.uts.times

open class GenComponentsPrimaryButtonPrimaryButton: VueComponent {
    constructor(__ins: ComponentInternalInstance): super(__ins)

    /**
     * Every delegate below aliases the same `$props` map, so a setter writes straight into the
     * props store. Each getter casts with `as`, so a missing entry or a value of another type
     * fails the cast instead of yielding a default.
     */
    private val sizeDelegate: Map<String, Any?> = `$props`
    open var size: Number
        get() = sizeDelegate.get("size") as Number
        set(value) {
            sizeDelegate.set("size", value)
        }

    private val paddingDelegate: Map<String, Any?> = `$props`
    open var padding: String
        get() = paddingDelegate.get("padding") as String
        set(value) {
            paddingDelegate.set("padding", value)
        }

    private val disabledDelegate: Map<String, Any?> = `$props`
    open var disabled: Boolean
        get() = disabledDelegate.get("disabled") as Boolean
        set(value) {
            disabledDelegate.set("disabled", value)
        }

    private val bgColorDelegate: Map<String, Any?> = `$props`
    open var bgColor: String
        get() = bgColorDelegate.get("bgColor") as String
        set(value) {
            bgColorDelegate.set("bgColor", value)
        }

    private val subTextDelegate: Map<String, Any?> = `$props`
    open var subText: String
        get() = subTextDelegate.get("subText") as String
        set(value) {
            subTextDelegate.set("subText", value)
        }

    private val subTextColorDelegate: Map<String, Any?> = `$props`
    open var subTextColor: String
        get() = subTextColorDelegate.get("subTextColor") as String
        set(value) {
            subTextColorDelegate.set("subTextColor", value)
        }

    private val progressDelegate: Map<String, Any?> = `$props`
    open var progress: Number
        get() = progressDelegate.get("progress") as Number
        set(value) {
            progressDelegate.set("progress", value)
        }

    private val showDotDelegate: Map<String, Any?> = `$props`
    open var showDot: Boolean
        get() = showDotDelegate.get("showDot") as Boolean
        set(value) {
            showDotDelegate.set("showDot", value)
        }
    companion object {
        /**
         * The `$props` parameter is the same component type, so the computed values below read
         * props through the typed getters. The `!!` means setup throws if it runs with no current
         * component instance.
         */
        var setup: (`$props`: GenComponentsPrimaryButtonPrimaryButton) -> Any? = fun(`$props`): Any? {
            val __ins = getCurrentInstance()!!
            // `_ctx` is used only to reach `$slots` for the default slot in the render function.
            val _ctx = __ins.proxy as GenComponentsPrimaryButtonPrimaryButton
            val _cache = __ins.renderCache
            fun gen__px_fn(number: Number): String {
                return px(number)
            }
            // Every computed value below and the highlight image width in the render function
            // convert numbers through this one reference.
            val _px = ::gen__px_fn
            // Sets the button height and the flash image width, so both follow the size prop.
            val sizePx = computed<String>(fun():String {
                return _px(`$props`.size)
            }
            )
            // This is ten percent of size, which is 4 for the default size of 40. It places the
            // highlight image from the left and top and the flash image from the right.
            val highlightLeft = computed<String>(fun():String {
                return _px(`$props`.size * 0.1)
            }
            )
            // This is a quarter of size (10 at size 40) and is used as left and right padding of
            // the main text wrapper.
            val contentPadding = computed<String>(fun():String {
                return _px(`$props`.size * 0.25)
            }
            )
            // The red dot is a fifth of size across (8 at size 40) and sits a twentieth of size
            // from the top (2 at size 40).
            val dotSize = computed<String>(fun():String {
                return _px(`$props`.size * 0.2)
            }
            )
            val dotTop = computed<String>(fun():String {
                return _px(`$props`.size * 0.05)
            }
            )
            // Main text shrinks when sub-text is shown, to make room for it. At size 40 it is 18
            // with sub-text and 22 without. The same value also sets the wrapper height.
            val mainTextFontSize = computed<String>(fun():String {
                return _px(`$props`.size * (if (`$props`.subText != "") 0.45 else 0.55))
            }
            )
            // Each factor is 1.5 times the matching font factor (0.45 and 0.55), which matches the
            // lineHeight of 1.5 in the styles. At size 40 the height is 27 with sub-text and 33
            // without.
            val textContainerHeight = computed<String>(fun():String {
                return _px(`$props`.size * (if (`$props`.subText != "") 0.675 else 0.8250000000000001))
            }
            )
            // Sub-text font is 12 at size 40. Its height factor below is 1.2 times this, giving
            // 14.4.
            val subTextFontSize = computed<String>(fun():String {
                return _px(`$props`.size * 0.3)
            }
            )
            val subTextHeight = computed<String>(fun():String {
                return _px(`$props`.size * 0.36)
            }
            )
            // Progress bar width in percent, clamped to 0..100
            val progressBarWidth = computed<String>(fun():String {
                // For example, -5 becomes "0%", 150 becomes "100%" and 42.5 becomes "42.5%",
                // because the uts `plus` appends the percent sign to the number.
                val p = if (`$props`.progress < 0) {
                    0
                } else {
                    `$props`.progress
                }
                return (if (p > 100) {
                    100
                } else {
                    p
                }) + "%"
            }
            )
            // The numeric third arguments are Vue patch flags. 4 marks dynamic style, 6 marks
            // class and style, 7 adds text, and the root's 14 adds props, with "hover-class"
            // listed as the only dynamic prop.
            return fun(): Any? {
                return _cE("view", _uM("class" to _nC(_uA("primary-btn", if (`$props`.disabled) {
                    "primary-btn-disabled"
                } else {
                    ""
                })), "hover-class" to (if (`$props`.disabled) {
                    ""
                } else {
                    "primary-btn-active"
                }), "style" to _nS(_uM("height" to unref(sizePx), "background" to `$props`.bgColor))), _uA(
                    _cE("view", _uM("class" to "progress-bg", "style" to _nS(_uM("width" to unref(progressBarWidth)))), null, 4 /* STYLE */),
                    if (isTrue(`$props`.disabled)) {
                        // The overlay appears only when the button is disabled. When it is absent,
                        // the comment placeholder in the else branch keeps the children after it
                        // at stable positions.
                        _cE("view", _uM("key" to 0, "class" to "state-overlay"))
                    } else {
                        _cC("v-if", true)
                    }
                    ,
                    _cV(unref(GenComponentsInsideShadowTopClass)),
                    _cV(unref(GenComponentsInsideShadowBottomClass)),
                    _cE("image", _uM("class" to "btn-highlight", "style" to _nS(_uM("left" to unref(highlightLeft), "top" to unref(highlightLeft), "width" to _px(15))), "src" to "/static/images/chat-bubble/highlight.png", "mode" to "widthFix"), null, 4 /* STYLE */),
                    _cE("image", _uM("class" to "btn-flash", "style" to _nS(_uM("right" to unref(highlightLeft), "bottom" to 0, "width" to unref(sizePx))), "src" to "/static/images/btn/flash.png", "mode" to "widthFix"), null, 4 /* STYLE */),
                    _cE("view", _uM("class" to "text-container"), _uA(
                        _cE("view", _uM("class" to "main-text-wrapper", "style" to _nS(_uM("paddingLeft" to unref(contentPadding), "paddingRight" to unref(contentPadding), "height" to unref(mainTextFontSize)))), _uA(
                            if (isTrue(`$props`.showDot)) {
                                // The dot is absolutely positioned at the right edge of the main
                                // text wrapper, which the styles make relative.
                                _cE("view", _uM("key" to 0, "class" to "red-dot", "style" to _nS(_uM("width" to unref(dotSize), "height" to unref(dotSize), "top" to unref(dotTop)))), null, 4 /* STYLE */)
                            } else {
                                _cC("v-if", true)
                            }
                            ,
                            _cE("text", _uM("class" to _nC(_uA("primary-btn-text", if (`$props`.disabled) {
                                "primary-btn-text-disabled"
                            } else {
                                ""
                            })), "style" to _nS(_uM("fontSize" to unref(mainTextFontSize), "height" to unref(textContainerHeight)))), _uA(
                                renderSlot(_ctx.`$slots`, "default")
                            ), 6),
                        ), 4 /* STYLE */),
                        if (`$props`.subText != "") {
                            // Sub-text renders only for a non-empty string. Its color comes from
                            // the subTextColor prop, and when the button is disabled the shared
                            // disabled text class is added.
                            _cE("text", _uM("key" to 0, "class" to _nC(_uA("sub-text", if (`$props`.disabled) {
                                "primary-btn-text-disabled"
                            } else {
                                ""
                            })), "style" to _nS(_uM("fontSize" to unref(subTextFontSize), "color" to `$props`.subTextColor, "height" to unref(subTextHeight)))), _tD(`$props`.subText), 7)
                        } else {
                            _cC("v-if", true)
                        }
                        ,
                    ))
                ), 14, _uA(
                    "hover-class"
                ))
            }
        }
        /**
         * The lazy delegate normalizes the styles once on first access. The styles0 getter, by
         * contrast, rebuilds its map on every read.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // The state-overlay entry is not passed through `_pS`. It carries a base rule
                // under the empty key plus a ".primary-btn-disabled " rule that overrides the
                // background color when the overlay sits inside a disabled button.
                return _uM("primary-btn" to _pS(_uM("width" to "100%", "borderTopLeftRadius" to 1000, "borderTopRightRadius" to 1000, "borderBottomRightRadius" to 1000, "borderBottomLeftRadius" to 1000, "position" to "relative", "overflow" to "hidden", "display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "progress-bg" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "height" to "100%", "backgroundColor" to "#00000015", "zIndex" to 0)), "text-container" to _pS(_uM("display" to "flex", "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center", "width" to "100%", "height" to "100%", "zIndex" to 2)), "primary-btn-text" to _pS(_uM("fontFamily" to "GenSenRounded", "textAlign" to "center", "lineHeight" to 1.5, "textShadow" to "2px 2px 2px #0000003f", "color" to "#ffffff")), "sub-text" to _pS(_uM("fontFamily" to "GenSenRounded", "textAlign" to "center", "lineHeight" to 1.5, "textShadow" to "1px 1px 1px #0000003f", "color" to "#ffffff", "opacity" to 0.9, "marginTop" to 0)), "btn-highlight" to _pS(_uM("position" to "absolute")), "btn-flash" to _pS(_uM("position" to "absolute")), "state-overlay" to _uM("" to _uM("position" to "absolute", "top" to 0, "left" to 0, "width" to "100%", "height" to "100%", "borderTopLeftRadius" to 1000, "borderTopRightRadius" to 1000, "borderBottomRightRadius" to 1000, "borderBottomLeftRadius" to 1000, "pointerEvents" to "none", "backgroundColor" to "#ffffff40", "zIndex" to 3), ".primary-btn-disabled " to _uM("backgroundColor" to "#ffffff60")), "primary-btn-active" to _pS(_uM("transform" to "scale(0.98)")), "primary-btn-text-disabled" to _pS(_uM("color" to "#878787ff", "textShadow" to "none")), "main-text-wrapper" to _pS(_uM("position" to "relative", "display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "red-dot" to _pS(_uM("position" to "absolute", "right" to 0, "backgroundColor" to "#FF3B30", "borderTopLeftRadius" to 99999, "borderTopRightRadius" to 99999, "borderBottomRightRadius" to 99999, "borderBottomLeftRadius" to 99999, "zIndex" to 10)))
            }
        var inheritAttrs = true
        /**
         * The component injects nothing, declares no emitted events and, as declared below,
         * registers no local components.
         */
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        /**
         * Each default here backs the property getters above. The size default of 40 is the base
         * for the worked pixel values in setup.
         */
        var props: Map<String, Map<String, Any?>> = _nP(_uM("size" to _uM("type" to "Number", "default" to 40), "padding" to _uM("type" to "String", "default" to "0 35px"), "disabled" to _uM("type" to "Boolean", "default" to false), "bgColor" to _uM("type" to "String", "default" to "linear-gradient(to right, #6EDACB, #B2F0BB)"), "subText" to _uM("type" to "String", "default" to ""), "subTextColor" to _uM("type" to "String", "default" to "#fff"), "progress" to _uM("type" to "Number", "default" to 0), "showDot" to _uM("type" to "Boolean", "default" to false)))
        /**
         * All eight declared props are listed here, so each one is subject to casting.
         */
        var propsNeedCastKeys: UTSArray<String> = _uA(
            "size",
            "padding",
            "disabled",
            "bgColor",
            "subText",
            "subTextColor",
            "progress",
            "showDot"
        )
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
