/*
 * A dropdown menu component driven by a two-way boolean model. A watch on modelValue calls open or
 * close, and these switch two refs in turn: visible mounts the full-screen overlay, then isOpen
 * adds the "is-open" class a moment later; closing runs in reverse and waits 300 ms before
 * unmounting and emitting update:modelValue and close. Tapping the transparent mask closes the
 * menu, and tapping an item emits select with its value and index before closing. A computed style
 * places the panel from top, right and width props, which may be numbers or numeric strings. open
 * and close are also exposed so a parent holding a ref can call them directly.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.SetupContext
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.WatchOptions
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.setRefValue
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.watch
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.Map
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts._uO
import io.dcloud.uts.isNaN
import io.dcloud.uts.parseFloat
import io.dcloud.uts.setTimeout

@Suppress("UNCHECKED_CAST", "USELESS_CAST", "UNUSED_ANONYMOUS_PARAMETER", "UNUSED_VARIABLE")
public open class GenComponentsDropdownMenuDropdownMenu : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {
    }
    open var modelValue: Boolean by `$props`
    open var menuItems: UTSArray<MenuItem> by `$props`
    /**
     * top, right and width are typed Any because each prop accepts Number or String; they are only
     * turned into numbers inside the style computed in setup.
     */
    open var top: Any by `$props`
    open var right: Any by `$props`
    open var width: Any by `$props`
    /**
     * Reads the function that setup passed to __expose, so it can only be used after setup has
     * run.
     */
    open var open: () -> Unit
        get() {
            return unref(this.`$exposed`["open"]) as () -> Unit
        }
        set(value) {
            setRefValue(this.`$exposed`, "open", value)
        }
    open var close: () -> Unit
        get() {
            return unref(this.`$exposed`["close"]) as () -> Unit
        }
        set(value) {
            setRefValue(this.`$exposed`, "close", value)
        }
    @Suppress("UNCHECKED_CAST", "USELESS_CAST")
    companion object {
        /**
         * Builds the reactive state and the handlers, starts the modelValue watch, exposes open
         * and close, and returns the render function.
         */
        var setup: (__props: GenComponentsDropdownMenuDropdownMenu, __ctx: SetupContext) -> Any? = fun(__props, __ctx): Any? {
            val __expose = __ctx.expose
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenComponentsDropdownMenuDropdownMenu
            val _cache = __ins.renderCache
            val `$props` = __props
            // visible decides whether anything is rendered; isOpen only toggles the animated
            // class. Keeping them apart lets the panel mount first in its scaled-down, transparent
            // state and then change to the open state.
            val visible: Ref<Boolean> = ref(false)
            val isOpen: Ref<Boolean> = ref(false)
            val style = computed(fun(): UTSJSONObject {
                // Props may arrive as numbers or numeric strings; unparsable strings become 0
                fun toNumber(value: Any?): Number {
                    // For example, "24" gives 24 and "abc" gives NaN, which becomes 0; a Number is
                    // returned unchanged.
                    if (UTSAndroid.`typeof`(value) == "string") {
                        val num = parseFloat(value as String)
                        return if (isNaN(num)) {
                            0
                        }
                        else {
                            num
                        }
                    }
                    return value as Number
                }
                return _uO("top" to toNumber(`$props`.top), "right" to toNumber(`$props`.right), "width" to toNumber(`$props`.width), )
            }
            )
            // The 10 ms delay lets the panel render once without "is-open", so the scale and
            // opacity change has a starting state to move from.
            val open = fun(){
                visible.value = true
                setTimeout(fun(){
                    isOpen.value = true
                }
                , 10)
            }
            // isOpen is cleared first so the panel leaves its open state while still mounted; only
            // after 300 ms is it unmounted and the parent told through update:modelValue and
            // close.
            val close = fun(){
                isOpen.value = false
                setTimeout(fun(){
                    visible.value = false
                    __ins.emit("update:modelValue", false)
                    __ins.emit("close")
                }
                , 300)
            }
            // Emits before closing, so the parent gets the selection even if it ignores the later
            // close events.
            val handleItemClick = fun(value: String, index: Number){
                __ins.emit("select", value, index)
                close()
            }
            // immediate = true means a menu created with modelValue true opens on mount; an
            // initial false with nothing visible does nothing.
            watch(fun(): Boolean {
                return `$props`.modelValue
            }
            , fun(value: Boolean){
                if (value) {
                    open()
                }
                else if (visible.value) {
                    // A menu the user already closed has emitted its close; only a shown one closes.
                    close()
                }
            }
            , WatchOptions(immediate = true))
            // Exposed in addition to the prop, so a parent can open or close the menu
            // imperatively.
            __expose(_uM("open" to open, "close" to close))
            return fun(): Any? {
                // When visible is false, only a v-if comment placeholder is rendered, so no
                // overlay catches taps.
                return if (isTrue(visible.value)) {
                    // The wrapper is fixed over the whole screen at z-index 999, and its mask
                    // child receives every tap outside the panel, which closes the menu.
                    _cE("view", _uM("key" to 0, "class" to "dropdown-wrapper"), _uA(
                        _cE("view", _uM("class" to _nC(_uA(
                            "dropdown-mask",
                            _uM("is-open" to isOpen.value)
                        )), "onClick" to close), null, 2 /* CLASS */),
                        _cE("view", _uM("class" to _nC(_uA(
                            "dropdown-content",
                            _uM("is-open" to isOpen.value)
                        )), "style" to _nS(style.value)), _uA(
                            _cE("view", _uM("class" to "menu-list"), _uA(
                                _cE(Fragment, null, RenderHelpers.renderList(`$props`.menuItems, fun(item, index, __index, _cached): Any {
                                    // A new click closure is built on each render, so onClick is
                                    // listed as a dynamic prop with patch flag 8; a missing item
                                    // value is sent as an empty string.
                                    return _cE("view", _uM("key" to index, "class" to "menu-item", "hover-class" to "menu-item-hover", "onClick" to fun(){
                                        handleItemClick(item.value ?: "", index)
                                    }
                                    ), _uA(
                                        _cE("text", _uM("class" to "menu-item-text"), _tD(item.text), 1 /* TEXT */)
                                    ), 8 /* PROPS */, _uA(
                                        "onClick"
                                    ))
                                }
                                ), 128 /* KEYED_FRAGMENT */)
                            ))
                        ), 6 /* STYLE, CLASS */)
                    ))
                }
                else {
                    _cC("v-if", true)
                }
            }
        }
        /**
         * Normalised once, on first access, from the single styles0 table.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // dropdown-content starts at scale(0.8) and opacity 0, and ".is-open" raises it to
                // scale(1) and opacity 1; the top-right transform origin matches a panel placed by
                // top and right offsets. The mask is fully transparent, so it catches taps without
                // dimming the page.
                return _uM("dropdown-wrapper" to _pS(_uM("position" to "fixed", "top" to 0, "left" to 0, "right" to 0, "bottom" to 0, "width" to "100%", "height" to "100%", "pointerEvents" to "auto", "zIndex" to 999)), "dropdown-mask" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "right" to 0, "bottom" to 0, "width" to "100%", "height" to "100%", "backgroundColor" to "rgba(0,0,0,0)")), "dropdown-content" to _uM("" to _uM("position" to "absolute", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to 12, "borderTopRightRadius" to 12, "borderBottomRightRadius" to 12, "borderBottomLeftRadius" to 12, "boxShadow" to "0 4px 20px rgba(0, 0, 0, 0.15)", "overflow" to "hidden", "transform" to "scale(0.8)", "opacity" to 0, "transformOrigin" to "top right"), ".is-open" to _uM("transform" to "scale(1)", "opacity" to 1)), "menu-list" to _pS(_uM("paddingTop" to 8, "paddingRight" to 0, "paddingBottom" to 8, "paddingLeft" to 0)), "menu-item" to _pS(_uM("paddingTop" to 14, "paddingRight" to 20, "paddingBottom" to 14, "paddingLeft" to 20, "transitionProperty" to "backgroundColor", "transitionDuration" to "0.2s", "transitionTimingFunction" to "ease")), "menu-item-hover" to _pS(_uM("backgroundColor" to "#f5f5f5")), "menu-item-text" to _pS(_uM("fontSize" to 14, "color" to "#333333", "lineHeight" to 1.2)), "@FONT-FACE" to _uM("0" to _uM("fontFamily" to "GenSenRounded", "src" to "url(\"/static/fonts/JCYT.ttf\")")), "@TRANSITION" to _uM("menu-item" to _uM("property" to "backgroundColor", "duration" to "0.2s", "timingFunction" to "ease")))
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        /**
         * update:modelValue lets a parent bind the menu with v-model; close and select are
         * separate notifications.
         */
        var emits: Map<String, Any?> = _uM("update:modelValue" to null, "select" to null, "close" to null)
        /**
         * Defaults are top 80, right 20 and width 160. menuItems uses a factory, so each instance
         * gets its own empty array rather than a shared one.
         */
        var props = _nP(_uM("modelValue" to _uM("type" to "Boolean", "required" to true, "default" to false), "menuItems" to _uM("type" to "Array", "required" to true, "default" to fun(): UTSArray<Any?> {
            return UTSArray()
        }
        ), "top" to _uM("type" to _uA(
            "Number",
            "String"
        ), "required" to false, "default" to 80), "right" to _uM("type" to _uA(
            "Number",
            "String"
        ), "required" to false, "default" to 20), "width" to _uM("type" to _uA(
            "Number",
            "String"
        ), "required" to false, "default" to 160)))
        var propsNeedCastKeys: UTSArray<String> = _uA(
            "modelValue",
            "menuItems",
            "top",
            "right",
            "width"
        )
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
