/*
 * Renders one styled view around whatever is passed in its default slot. It has no props, events
 * or state of its own, so all content and behaviour come from the parent.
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
import io.dcloud.uniapp.vue.renderSlot
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM

/**
 * The purple card the question components are drawn on; what it holds comes through the default
 * slot.
 */
open class GenComponentsSquarePurpleBg : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins)
    companion object {
        var setup: (GenComponentsSquarePurpleBg) -> Any? = fun(__props: GenComponentsSquarePurpleBg): Any? {
            val __ins = getCurrentInstance()!!
            // The proxy gives access to $slots, which is read again on each render so slot changes
            // show.
            val __ctx = __ins.proxy as GenComponentsSquarePurpleBg
            return fun(): Any? {
                return _cE("view", _uM("class" to "square-purple-bg"), _uA(
                    renderSlot(__ctx.`$slots`, "default")
                ))
            }
        }
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // flex 1 1 0% makes the card take the free space of a column parent, and relative
                // position lets children be placed absolutely inside it.
                return _uM("square-purple-bg" to _pS(_uM("position" to "relative", "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "display" to "flex", "flexDirection" to "column", "backgroundColor" to "#6A689C", "borderRadius" to 48)))
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
