/*
 * Stacks three slots in a column: the header at its natural height, then a vertical scroll-view
 * that takes all remaining space for the default slot, then the footer. The only input is
 * safeHeight, which sizes a blank spacer appended after the default content.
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
 * 页面骨架：header 插槽在上，default 插槽在可滚动区域（底部留出 safeHeight 的空白，免被底栏遮住），
 * footer 插槽固定在底部。
 */
@Suppress("UNCHECKED_CAST", "USELESS_CAST")
open class GenPagesMpComponentsLayoutPage : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {}
    /**
     * Height of the bottom spacer, passed through px.
     */
    open var safeHeight: Number by `$props`
    companion object {
        var setup: (GenPagesMpComponentsLayoutPage) -> Any? = fun(__props: GenPagesMpComponentsLayoutPage): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesMpComponentsLayoutPage
            return fun(): Any? {
                return _cE("view", _uM("class" to "layout-page"), _uA(
                    renderSlot(_ctx.`$slots`, "header"),
                    _cE("scroll-view", _uM("class" to "layout-body", "scroll-y" to true), _uA(
                        renderSlot(_ctx.`$slots`, "default"),
                        _cE("view", _uM("style" to _nS(_uM("height" to px(_ctx.safeHeight)))), null, 4)
                    )),
                    renderSlot(_ctx.`$slots`, "footer")
                ))
            }
        }
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // layout-body with flex 1 makes the scroll area fill the height left over by the
                // header and footer.
                return _uM("layout-page" to _pS(_uM("flex" to 1, "display" to "flex", "flexDirection" to "column", "backgroundColor" to "#F9F9F9")), "layout-body" to _pS(_uM("flex" to 1)))
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM("safeHeight" to _uM("type" to "Number", "required" to false, "default" to 120)))
        var propsNeedCastKeys: UTSArray<String> = _uA("safeHeight")
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
