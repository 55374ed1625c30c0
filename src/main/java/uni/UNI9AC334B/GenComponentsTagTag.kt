/*
 * Renders the text prop inside a padded, rounded view with a small font. It has no state or
 * events, so changing text is the only way to update it.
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
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM

/**
 * A rounded label showing text; class and style given by the parent fall through to the root.
 */
open class GenComponentsTagTag : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {}
    /**
     * Read through $props, so the value follows the parent on each render.
     */
    open var text: String by `$props`
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenComponentsTagTag) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenComponentsTagTag
            return fun(): Any? {
                return _cE("view", _uM("class" to "tag-root"), _uA(
                    _cE("text", _uM("class" to "tag-text"), _tD(_ctx.text), 1)
                ))
            }
        }
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // No colours are set here, so background and text colour must come from the
                // parent's class or style.
                return _uM("tag-root" to _pS(_uM("paddingTop" to 4, "paddingRight" to 12, "paddingBottom" to 4, "paddingLeft" to 12, "borderTopLeftRadius" to 12, "borderTopRightRadius" to 12, "borderBottomRightRadius" to 12, "borderBottomLeftRadius" to 12)), "tag-text" to _pS(_uM("fontSize" to 12, "lineHeight" to 1.2)))
            }
        /**
         * With inheritAttrs true, attributes the parent passes that are not props land on the
         * tag-root view, the only root.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        /**
         * An omitted text renders an empty label instead of failing prop validation.
         */
        var props = _nP(_uM("text" to _uM("type" to "String", "default" to "")))
        var propsNeedCastKeys = _uA("text")
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
