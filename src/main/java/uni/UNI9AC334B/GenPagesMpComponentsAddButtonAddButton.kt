/*
 * A reusable button component: a centered row holding an icon image and a text label, sized and
 * colored from its props. Each prop is read through the `$props` delegates. `setup` runs once per
 * instance and returns a render closure that re-reads those props through `_ctx` on every render.
 * Taps on the root view are re-emitted as a bare "click" event. Layout comes from the class styles
 * in the companion, while size, color and icon values are applied as inline styles.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uts.Map
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared._tD

@Suppress("UNCHECKED_CAST", "USELESS_CAST", "INAPPLICABLE_JVM_NAME", "UNUSED_ANONYMOUS_PARAMETER")
open class GenPagesMpComponentsAddButtonAddButton : VueComponent {
    /**
     * Width and height are typed `Any` because their declarations accept either a number or a
     * string.
     */
    constructor(__ins: ComponentInternalInstance) : super(__ins) {}

    open var width: Any by `$props`

    open var height: Any by `$props`

    open var icon: String by `$props`

    open var iconSize: Number by `$props`

    open var text: String by `$props`

    open var backgroundColor: String by `$props`

    open var textColor: String by `$props`
    companion object {
        /**
         * Captures the current instance once, so every helper and the returned render function
         * share the same proxy, render cache and emit target.
         */
        var setup: (GenPagesMpComponentsAddButtonAddButton) -> Any? = fun(props: GenPagesMpComponentsAddButtonAddButton): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesMpComponentsAddButtonAddButton
            val _cache = __ins.renderCache
            fun emit(event: String, vararg args: Any) {
                __ins.emit(event, *args)
            }
            fun gen__px_fn(n: Number): String {
                return px(n)
            }
            val _px = ::gen__px_fn
            // Numbers are converted to px, strings are used as given
            val getSize = fun(value: Any?): String {
                // Example: the default height 70 is a number and goes through `_px`, while the
                // default width "90%" is returned unchanged.
                return if (UTSAndroid.`typeof`(value) == "number") {
                    "" + _px(value as Number)
                } else {
                    value as String
                }
            }
            // Emits "click" with no payload, matching the only event declared in `emits`.
            fun gen_handleClick_fn() {
                emit("click")
            }
            val handleClick = ::gen_handleClick_fn
            return fun(): Any? {
                // The root's inline width and height come from `getSize`, and its corner radius is
                // fixed at 8. The icon is a square whose sides are both `iconSize`, with an 8 gap
                // before the text.
                return _cE("view", _uM("class" to "mp-button", "style" to _nS(_uM("width" to getSize(_ctx.width), "height" to getSize(_ctx.height), "background" to _ctx.backgroundColor, "borderRadius" to "" + _px(8))), "onClick" to handleClick), _uA(
                    _cE("image", _uM("class" to "button-icon", "src" to _ctx.icon, "style" to _nS(_uM("width" to "" + _px(_ctx.iconSize), "height" to "" + _px(_ctx.iconSize), "marginRight" to "" + _px(8)))), null, 12, _uA(
                        "src"
                    )),
                    _cE("text", _uM("class" to "button-text", "style" to _nS(_uM("color" to _ctx.textColor))), _tD(_ctx.text), 5)
                ), 4)
            }
        }
        /**
         * Built once on first access from `styles0`, whose getter creates a fresh map each time it
         * is read.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy { 
            _nCS(_uA(
                styles0
            ))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // The class keys match the classes used in the render tree, and the row flex
                // layout centers the icon and label.
                return _uM("mp-button" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "button-icon" to _pS(_uM("flexShrink" to 0)), "button-text" to _pS(_uM("lineHeight" to 1.2)), "@FONT-FACE" to _uM("0" to _uM("fontFamily" to "GenSenRounded", "src" to "url(\"/static/fonts/JCYT.ttf\")")))
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM("click" to null)
        /**
         * Only width and height accept both Number and String, which is why `getSize` checks the
         * type. Every prop is optional and has a default.
         */
        var props = _nP(_uM("width" to _uM("type" to _uA(
            "Number",
            "String"
        ), "required" to false, "default" to "90%"), "height" to _uM("type" to _uA(
            "Number",
            "String"
        ), "required" to false, "default" to 70), "icon" to _uM("type" to "String", "required" to false, "default" to "/static/my/icon-add-accent.svg"), "iconSize" to _uM("type" to "Number", "required" to false, "default" to 32), "text" to _uM("type" to "String", "required" to false, "default" to "选择报名学生"), "backgroundColor" to _uM("type" to "String", "required" to false, "default" to "#FFFFFF"), "textColor" to _uM("type" to "String", "required" to false, "default" to "#FA6401")))
        var propsNeedCastKeys = _uA(
            "width",
            "height",
            "icon",
            "iconSize",
            "text",
            "backgroundColor",
            "textColor"
        )
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
