/*
 * A reusable labelled single-line text input, drawn as a row with an optional label, an input and
 * an optional clear icon. Typed accessors read and write the instance's `$props` map. Setup builds
 * a render function that reads those props through the proxy on every render. The typed text is
 * not kept locally: each change is emitted as update:modelValue, so the parent owns the value and
 * passes it back in. Tapping the row focuses the input, or emits click when disabled; the clear
 * icon emits an empty value and clear, then refocuses.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.runtime.UniInputElement
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.withModifiers
import io.dcloud.uniapp.vue.nextTick
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.Map
import io.dcloud.uts._uA
import io.dcloud.uts._uM

open class GenPagesMpComponentsFormInput : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins)
    /**
     * All ten delegates point at the same `$props` object, so the accessors below differ only in
     * the key they use, and each getter casts without a check.
     */
    private val labelDelegate = `$props`// 标签文本
    private val labelWidthDelegate = `$props`// 标签宽度
    private val placeholderDelegate = `$props`// 输入框占位符
    private val modelValueDelegate = `$props`// 输入框内容
    private val disabledDelegate = `$props`// 是否禁用
    private val showCloseDelegate = `$props`// 是否显示清除按钮
    private val showBorderDelegate = `$props`// 是否显示底部边框
    private val typeDelegate = `$props`// 输入框类型
    private val maxlengthDelegate = `$props`// 最大输入长度
    private val adjustPositionDelegate = `$props` // 是否调整键盘上弹
    open var label: String?
        get(): String? {
            // Label is the only nullable prop; its default is null, and render draws no label text
            // when the value is falsy.
            return labelDelegate["label"] as String?
        }
        set(value) {
            labelDelegate["label"] = value
        }
    open var labelWidth: Number
        get(): Number {
            // The default is 100, turned into the label's width through px in render.
            return labelWidthDelegate["labelWidth"] as Number
        }
        set(value) {
            labelWidthDelegate["labelWidth"] = value
        }
    open var placeholder: String
        get(): String {
            return placeholderDelegate["placeholder"] as String
        }
        set(value) {
            placeholderDelegate["placeholder"] = value
        }
    open var modelValue: String
        get(): String {
            // The default is an empty string, and the clear icon appears only while this is
            // non-empty.
            return modelValueDelegate["modelValue"] as String
        }
        set(value) {
            modelValueDelegate["modelValue"] = value
        }
    open var disabled: Boolean
        get(): Boolean {
            return disabledDelegate["disabled"] as Boolean
        }
        set(value) {
            disabledDelegate["disabled"] = value
        }
    open var showClose: Boolean
        get(): Boolean {
            return showCloseDelegate["showClose"] as Boolean
        }
        set(value) {
            showCloseDelegate["showClose"] = value
        }
    open var showBorder: Boolean
        get(): Boolean {
            return showBorderDelegate["showBorder"] as Boolean
        }
        set(value) {
            showBorderDelegate["showBorder"] = value
        }
    open var type: String
        get(): String {
            return typeDelegate["type"] as String
        }
        set(value) {
            typeDelegate["type"] = value
        }
    open var maxlength: Number
        get(): Number {
            return maxlengthDelegate["maxlength"] as Number
        }
        set(value) {
            maxlengthDelegate["maxlength"] = value
        }
    open var adjustPosition: Boolean
        get(): Boolean {
            return adjustPositionDelegate["adjustPosition"] as Boolean
        }
        set(value) {
            adjustPositionDelegate["adjustPosition"] = value
        }
    companion object {
        @Suppress("UNUSED_VARIABLE")
        var setup: (GenPagesMpComponentsFormInput) -> Any? = fun(props: GenPagesMpComponentsFormInput): Any? {
            // The non-null assertion means this function must run during component setup, where a
            // current instance exists.
            val __ins = getCurrentInstance()!!
            // Render reads props through this proxy rather than the captured argument, so each
            // render sees current values.
            val _ctx = __ins.proxy as GenPagesMpComponentsFormInput
            val __renderCache = __ins.renderCache
            val _px = fun(num: Number): String {
                return px(num)
            }
            // This starts as null and is filled by the input's "ref" entry once it is mounted, so
            // focusInput does nothing before mount.
            val inputRef = ref<UniInputElement?>(null)
            val focusInput = fun() {
                // Focus is deferred until after pending updates, for example after a clear has
                // re-rendered the row.
                nextTick(fun(){
                    inputRef.value?.focus()
                }
)
            }
            val handleContainerClick = fun() {
                // A tap on a disabled field is passed to the parent as click and does not focus,
                // so click is emitted only while disabled.
                if (props.disabled) {
                    __ins.emit("click")
                    return
                }
                focusInput()
            }
            val handleInput = fun(event: UniInputEvent) {
                // The new text is forwarded, not stored, and the displayed value comes back
                // through the modelValue prop.
                __ins.emit("update:modelValue", event.detail.value)
            }
            val handleClear = fun() {
                // The empty value goes out before clear, so a clear listener can read the emptied
                // model, and refocusing follows in the next tick.
                __ins.emit("update:modelValue", "")
                __ins.emit("clear")
                focusInput()
            }
            // The returned closure is the render function, and it rebuilds the whole row each time
            // it runs.
            return fun(): Any? {
                return _cE("view", _uM("class" to _nC(_uA(
                    "input-container",
                    _uM("with-border" to _ctx.showBorder)
                )), "style" to _nS("padding:" + _px(22) + " " + _px(15)), "onClick" to handleContainerClick), _uA(
                    if (isTrue(_ctx.label)) {
                        // The label's width follows labelWidth, and its style sets flexShrink to 0
                        // so a long input cannot squeeze it.
                        _cE("text", _uM("key" to 0, "class" to "label", "style" to _nS("width: " + _px(_ctx.labelWidth))), _tD(_ctx.label), 5)
                    } else {
                        _cC("v-if", true)
                    },
                    _cE("input", _uM("ref_key" to "inputRef", "ref" to inputRef, "class" to "input-field", "placeholder" to _ctx.placeholder, "value" to _ctx.modelValue, "disabled" to _ctx.disabled, "onInput" to handleInput, "type" to _ctx.type, "adjust-position" to _ctx.adjustPosition, "maxlength" to _ctx.maxlength), null, 40, _uA(
                        "placeholder",
                        "value",
                        "disabled",
                        "type",
                        "adjust-position",
                        "maxlength"
                    )),
                    if (isTrue(_ctx.showClose && _ctx.modelValue != "" && !_ctx.disabled)) {
                        // The icon shows only when showClose is true, the value is non-empty and
                        // the field is enabled. The stop modifier keeps the tap from bubbling to
                        // the container, which would call focusInput a second time.
                        _cE("image", _uM("key" to 1, "class" to "close-icon", "src" to "/static/my/icon-close.svg", "onClick" to withModifiers(handleClear, _uA(
                            "stop"
                        ))))
                    } else {
                        _cC("v-if", true)
                    }
                ), 6)
            }
        }
        
        /**
         * Built lazily, once, on first access from styles0.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // The input field grows from a zero basis, so it takes whatever row width the
                // label and the 20-pixel icon with its 8-pixel margin leave. The with-border class
                // applies only when showBorder is true.
                return _uM("input-container" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "backgroundColor" to "#FFFFFF")), "with-border" to _pS(_uM("borderBottomWidth" to 1, "borderBottomStyle" to "solid", "borderBottomColor" to "#eeeeee")), "label" to _pS(_uM("fontWeight" to "bold", "color" to "#333333", "fontSize" to 16, "marginRight" to 12, "flexShrink" to 0, "lineHeight" to 1.2)), "input-field" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "fontSize" to 16, "color" to "#333333")), "close-icon" to _pS(_uM("width" to 20, "height" to 20, "marginLeft" to 8)), "icon" to _pS(_uM("fontSize" to 18, "color" to "#999999")), "@FONT-FACE" to _uM("0" to _uM("fontFamily" to "GenSenRounded", "src" to "url(\"/static/fonts/JCYT.ttf\")")))
            }
        
        /**
         * With this true, attributes the parent passes that are not declared props fall through to
         * the root view.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        /**
         * These names must match the strings passed to emit in setup for parent listeners to fire.
         */
        var emits: Map<String, Any?> = _uM("update:modelValue" to null, "clear" to null, "click" to null)
        /**
         * Defaults: maxlength 12, type text, placeholder set, showClose and showBorder on,
         * disabled and adjustPosition off.
         */
        var props = _nP(_uM("label" to _uM("type" to "String", "required" to false, "default" to null), "labelWidth" to _uM("type" to "Number", "required" to false, "default" to 100), "placeholder" to _uM("type" to "String", "required" to false, "default" to "请输入"), "modelValue" to _uM("type" to "String", "required" to false, "default" to ""), "disabled" to _uM("type" to "Boolean", "required" to false, "default" to false), "showClose" to _uM("type" to "Boolean", "required" to false, "default" to true), "showBorder" to _uM("type" to "Boolean", "required" to false, "default" to true), "type" to _uM("type" to "String", "required" to false, "default" to "text"), "maxlength" to _uM("type" to "Number", "required" to false, "default" to 12), "adjustPosition" to _uM("type" to "Boolean", "required" to false, "default" to false)))
        /**
         * This lists the same ten keys declared in props.
         */
        var propsNeedCastKeys = _uA(
            "label",
            "labelWidth",
            "placeholder",
            "modelValue",
            "disabled",
            "showClose",
            "showBorder",
            "type",
            "maxlength",
            "adjustPosition"
        )
        /**
         * No child components are registered; only built-in elements are rendered.
         */
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
