/*
 * Renders a tappable settings-style row: a white wrapper holding a row with an optional icon and a
 * label on the left, an arrow image on the right, and a bottom border only when showBorder is
 * true. Props are declared with their defaults in the companion's props map and read through
 * $props delegates. Setup builds the click handler and returns the render function that wires the
 * handler to the wrapper. Styles come from styles0 and are normalized lazily.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM

open class GenPagesMpComponentsCellCell : VueComponent {
    constructor(__ins: ComponentInternalInstance): super(__ins) {}
    /**
     * Each prop property is delegated to $props, so a read returns the value the parent passed or
     * the default declared in the props map below.
     */
    open var icon: String by `$props`
    open var label: String by `$props`
    open var arrowIcon: String by `$props`
    open var showBorder: Boolean by `$props`
    /**
     * needToken defaults to true, so a cell that does not set it goes to the login page when the
     * token is empty, even if it has a url.
     */
    open var needToken: Boolean by `$props`
    open var url: String by `$props`
    companion object {
        @Suppress("UNCHECKED_CAST", "USELESS_CAST")
        var setup = fun(__props: GenPagesMpComponentsCellCell): Any? {
            val __ins = getCurrentInstance()!!
            val __ctx = __ins.proxy as GenPagesMpComponentsCellCell
            val __renderCache = __ins.renderCache
            fun gen__px_fn(n: Number): String {
                return px(n)
            }
            val _px = ::gen__px_fn
            fun emit(name: String, vararg rest: Any?) {
                __ins.emit(name, *rest)
            }
            // A token-protected cell sends a logged-out user to the login page; otherwise it opens its url or emits "click".
            fun gen_handleClick_fn() {
                // The token check runs before the url check. For example, needToken=true, token ""
                // and url "/x" navigate to the login page, not to "/x".
                if (__props.needToken && state.token == "") {
                    navigateTo(NavigateToOptions(url = "/pages/mp/login/login"))
                    return
                }
                // The cell emits "click" only when url is empty and no login redirect happened.
                // The emitted name matches the single entry declared in emits.
                if (__props.url != "") {
                    navigateTo(NavigateToOptions(url = __props.url))
                    return
                }
                emit("click")
            }
            val handleClick = ::gen_handleClick_fn
            return fun(): Any? {
                // onClick sits on the outer wrapper, so a tap anywhere on the row, including the
                // icon and the arrow, runs handleClick. Horizontal padding is 24 passed through
                // px.
                return _cE("view", _uM("class" to "cell-wrapper", "style" to _nS(_uM("paddingLeft" to ("" + _px(24)), "paddingRight" to ("" + _px(24)))), "onClick" to handleClick), _uA(
                    _cE("view", _uM("class" to "cell", "style" to _nS(_uM("paddingTop" to ("" + _px(18)), "paddingBottom" to ("" + _px(18)), "borderBottomWidth" to if (__ctx.showBorder) { "" + _px(1) } else { "0" }, "borderBottomColor" to "#EEEEEE", "borderBottomStyle" to "solid"))), _uA(
                        _cE("view", _uM("class" to "cell-left"), _uA(
                            if (__ctx.icon != "") {
                                // The icon image is created only when icon is non-empty. Otherwise
                                // a v-if comment node takes its place, so the left view always has
                                // two children.
                                _cE("image", _uM("key" to 0, "src" to __ctx.icon, "class" to "cell-icon", "style" to _nS(_uM("width" to ("" + _px(20)), "height" to ("" + _px(20)), "marginRight" to ("" + _px(12)))), "mode" to "widthFix"), null, 12, _uA("src"))
                            } else {
                                _cC("v-if", true)
                            },
                            _cE("text", _uM("class" to "cell-label"), _tD(__ctx.label), 1)
                        )),
                        _cE("image", _uM("src" to __ctx.arrowIcon, "class" to "cell-arrow", "style" to _nS(_uM("width" to ("" + _px(16)), "height" to ("" + _px(32))))), null, 12, _uA("src"))
                    ), 4)
                ), 4)
            }
        }
        /**
         * styles0 builds a fresh map on every read. The lazy delegate runs the normalization once,
         * on first access, and reuses the result.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0))
        }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM("click" to null)
        /**
         * A parent that passes nothing gets an empty label, no icon, the default arrow svg, no
         * border, needToken true and an empty url.
         */
        var props: Map<String, Map<String, Any?>> = _nP(_uM("icon" to _uM("type" to "String", "default" to ""), "label" to _uM("type" to "String", "default" to ""), "arrowIcon" to _uM("type" to "String", "default" to "/static/my/icon-arrow-right.svg"), "showBorder" to _uM("type" to "Boolean", "default" to false), "needToken" to _uM("type" to "Boolean", "default" to true), "url" to _uM("type" to "String", "default" to "")))
        /**
         * Lists all six declared props, in the same order as the props map.
         */
        var propsNeedCastKeys: UTSArray<String> = _uA(
            "icon",
            "label",
            "arrowIcon",
            "showBorder",
            "needToken",
            "url"
        )
        var components: Map<String, CreateVueComponent> = _uM()
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Besides the class rules, the map carries an @FONT-FACE entry that registers the
                // GenSenRounded family from a bundled ttf file.
                return _uM("cell-wrapper" to _pS(_uM("backgroundColor" to "#FFFFFF")), "cell" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between")), "cell-left" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center")), "cell-icon" to _pS(_uM("flexShrink" to 0)), "cell-label" to _pS(_uM("fontSize" to 16, "color" to "#333333", "lineHeight" to 1.2)), "cell-arrow" to _pS(_uM("flexShrink" to 0)), "@FONT-FACE" to _uM("0" to _uM("fontFamily" to "GenSenRounded", "src" to "url(\"/static/fonts/JCYT.ttf\")")))
            }
    }
}
