/*
 * A tappable button component for a uni-app Vue page. The props feed a setup function that builds
 * three computed values: a price string, a flag for the two-line layout, and an inline style
 * string. Setup then returns a render function. That function draws a view whose classes and style
 * come from those values, holding either a label-and-price column or a text element around the
 * default slot. Taps go through handleClick, which emits "click" unless disabled, and the
 * companion object declares the props with their defaults, the one emitted event and the class
 * styles.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue.renderSlot
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.Map
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts._uM
import io.dcloud.uts._uA

@Suppress("UNCHECKED_CAST", "USELESS_CAST")
open class GenPagesMpComponentsFormButton : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {
    }

    /**
     * Each prop property reads and writes through `$props`; when the parent omits a prop, its
     * value comes from the default in the companion `props` table.
     */
    open var block: Boolean by `$props`

    open var bgColor: String by `$props`

    open var textColor: String by `$props`

    open var type: String? by `$props`

    /**
     * Declared as Number or String, so the value is passed to formatPrice untyped.
     */
    open var price: Any? by `$props`

    open var label: String? by `$props`

    open var borderRadius: Number by `$props`

    /**
     * Width and height accept a Number, which is passed through _px, or a String, which is copied
     * into the style unchanged.
     */
    open var width: Any? by `$props`

    open var height: Any? by `$props`

    open var disabled: Boolean by `$props`

    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenPagesMpComponentsFormButton) -> Any? = fun(__props): Any? {
            // Setup must run while this component's instance is current, otherwise the `!!`
            // throws.
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesMpComponentsFormButton
            val _cache = __ins.renderCache
            fun gen__px_fn(value: Number): String {
                return px(value)
            }
            val _px = ::gen__px_fn
            // Forwards to the instance emitter; "click" is the only event listed in `emits`.
            fun emit(event: String, vararg args: Any?) {
                __ins.emit(event, *args)
            }
            // A null price gives "0" with no currency sign. The render function only shows this
            // value when price is non-null, so on screen it always starts with "¥".
            val formattedPrice = computed<String>(fun(): String {
                return if (__props.price == null) {
                    "0"
                } else {
                    "¥" + formatPrice(__props.price)
                }
            })
            // Price layout is shown only when type, price and label are all set
            val isMultiLine = computed<Boolean>(fun(): Boolean {
                return __props.type != null && __props.price != null && __props.label != null
            })
            val buttonStyle = computed<String>(fun(): String {
                // Defaults apply only when width or height is null: for example, the two-line
                // layout gets _px(152) by _px(80), and the plain layout gets _px(256) by _px(64).
                val defaultWidth = if (isMultiLine.value) 152 else 256
                val defaultHeight = if (isMultiLine.value) 80 else 64
                // When disabled, bgColor is ignored in favour of fixed grey, and opacity 0.6 is
                // appended below.
                val backgroundColor = if (__props.disabled) "#CCCCCC" else __props.bgColor
                var style = "background-color: $backgroundColor; border-radius: ${_px(__props.borderRadius)};"
                if (__props.disabled) {
                    style += "opacity: 0.6;"
                }
                // Precedence is explicit width, then block (100%), then the default. For example,
                // width "50%" gives "width: 50%;", while width 120 gives "width: " plus _px(120).
                if (__props.width != null) {
                    // Any value whose typeof is not "number" is cast to String, so a value of
                    // another type would throw here.
                    style += if (UTSAndroid.`typeof`(__props.width) == "number") {
                        "width: ${_px(__props.width as Number)};"
                    } else {
                        "width: ${__props.width as String};"
                    }
                } else if (__props.block) {
                    style += "width: 100%;"
                } else {
                    style += "width: ${_px(defaultWidth)};"
                }
                // Height has no block option: it is either the explicit value or the layout
                // default.
                if (__props.height != null) {
                    style += if (UTSAndroid.`typeof`(__props.height) == "number") {
                        "height: ${_px(__props.height as Number)};"
                    } else {
                        "height: ${__props.height as String};"
                    }
                } else {
                    style += "height: ${_px(defaultHeight)};"
                }
                return style
            })
            // The disabled check lives here because the disabled class only changes appearance and
            // does not stop the tap reaching this handler.
            fun gen_handleClick_fn() {
                if (__props.disabled) {
                    return
                }
                emit("click")
            }
            val handleClick = ::gen_handleClick_fn
            return fun(): Any? {
                // The class list always includes mp-button and adds mp-button-block or
                // mp-button-disabled from the matching props; the computed style string is
                // normalised by _nS.
                return _cE("view", _uM("class" to _nC(_uA(
                    "mp-button",
                    _uM("mp-button-block" to _ctx.block, "mp-button-disabled" to _ctx.disabled)
                )), "style" to _nS(buttonStyle.value), "onClick" to handleClick), _uA(
                    if (isTrue(_ctx.type != null && _ctx.price != null && _ctx.label != null)) {
                        // This test repeats isMultiLine through _ctx. The keys 0 and 1 let the
                        // renderer treat the two branches as different nodes when the props switch
                        // between layouts.
                        _cE("view", _uM("key" to 0, "class" to "mp-button-content"), _uA(
                            _cE("text", _uM("class" to "mp-button-label"), _tD(_ctx.label), 1),
                            _cE("text", _uM("class" to "mp-button-price"), _tD(formattedPrice.value), 1)
                        ))
                    } else {
                        // The inline textColor overrides the white colour from the mp-button-text
                        // class, and the text content comes from the parent's default slot.
                        _cE("text", _uM("key" to 1, "class" to "mp-button-text", "style" to _nS(_uM("color" to _ctx.textColor))), _uA(
                            renderSlot(_ctx.`$slots`, "default")
                        ), 4)
                    }
                ), 6)
            }
        }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        /**
         * Every prop is optional. Defaults include an orange background, white text, a
         * borderRadius of 200, and null for type, price, label, width and height, which is what
         * drives the layout and size choices in setup.
         */
        var props = _nP(
            _uM("block" to _uM("type" to "Boolean", "required" to false, "default" to false), "bgColor" to _uM("type" to "String", "required" to false, "default" to "#FA6401"), "textColor" to _uM("type" to "String", "required" to false, "default" to "#fff"), "type" to _uM("type" to "String", "required" to false, "default" to null), "price" to _uM("type" to _uA(
                "Number",
                "String"
            ), "required" to false, "default" to null), "label" to _uM("type" to "String", "required" to false, "default" to null), "borderRadius" to _uM("type" to "Number", "required" to false, "default" to 200), "width" to _uM("type" to _uA(
                "Number",
                "String"
            ), "required" to false, "default" to null), "height" to _uM("type" to _uA(
                "Number",
                "String"
            ), "required" to false, "default" to null), "disabled" to _uM("type" to "Boolean", "required" to false, "default" to false))
        )
        /**
         * All ten props are listed here, matching the delegated properties above.
         */
        var propsNeedCastKeys = _uA(
            "block",
            "bgColor",
            "textColor",
            "type",
            "price",
            "label",
            "borderRadius",
            "width",
            "height",
            "disabled"
        )
        /**
         * The map key is the event name, and "click" maps to null.
         */
        var emits: Map<String, Any?> = _uM("click" to null)
        var components: Map<String, CreateVueComponent> = _uM()
        /**
         * Built once, on first access, from styles0 through _nCS.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        /**
         * A getter, so each read builds a fresh map; the lazy styles field reads it only once.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("mp-button" to _pS(_uM(
                        "flexDirection" to "row",
                        "alignItems" to "center",
                        "justifyContent" to "center",
                        "paddingTop" to 0,
                        "paddingRight" to 20,
                        "paddingBottom" to 0,
                        "paddingLeft" to 20
                    )), "mp-button-text" to _pS(_uM(
                        "color" to "#ffffff",
                        "fontWeight" to "bold",
                        "textAlign" to "center",
                        "lineHeight" to 1.2
                    )), "mp-button-content" to _pS(_uM(
                        "flexDirection" to "column",
                        "alignItems" to "center",
                        "justifyContent" to "center"
                    )), "mp-button-label" to _pS(_uM(
                        "color" to "#ffffff",
                        "fontWeight" to "bold",
                        "textAlign" to "center",
                        "marginBottom" to 2,
                        "lineHeight" to 1.2
                    )), "mp-button-price" to _pS(_uM(
                        "color" to "#ffffff",
                        "fontSize" to 16,
                        "fontWeight" to "bold",
                        "textAlign" to "center",
                        "lineHeight" to 1.2
                    )))
            }
    }
}
