/*
 * Wraps whatever the default slot holds in a bar pinned to the bottom edge across the full width,
 * with the children laid out in a row. It has no props, events or state. Spacing comes from inline
 * px paddings, and position comes from the layout-footer class.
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
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM

/**
 * 页面底栏：固定在底部的白色操作区，内容为 default 插槽。
 */
open class GenPagesMpComponentsLayoutFooter : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {}
    companion object {
        var setup: (GenPagesMpComponentsLayoutFooter) -> Any? = fun(__props: GenPagesMpComponentsLayoutFooter): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesMpComponentsLayoutFooter
            return fun(): Any? {
                // Padding is set inline through px: 12 at the top, 24 on each side and 34 at the
                // bottom, so the bottom gap is the largest.
                return _cE("view", _uM("class" to "layout-footer", "style" to _nS(_uM("paddingTop" to px(12), "paddingBottom" to px(34), "paddingLeft" to px(24), "paddingRight" to px(24)))), _uA(
                    renderSlot(_ctx.`$slots`, "default")
                ), 4)
            }
        }
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Fixed with left, right and bottom at 0, so the bar stays put while a scroll-view
                // beneath it moves.
                return _uM("layout-footer" to _pS(_uM("position" to "fixed", "left" to 0, "right" to 0, "bottom" to 0, "display" to "flex", "flexDirection" to "row", "alignItems" to "center", "backgroundColor" to "#FFFFFF")))
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = _uA()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
