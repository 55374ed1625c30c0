/*
 * Draws an empty, absolutely positioned strip along the bottom of its parent, whose inset
 * box-shadow darkens its lower edge. It takes no props: setup builds one reactive inline style
 * once per instance and returns a render function that reuses it.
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
import io.dcloud.uniapp.vue.reactive
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uts.Map
import io.dcloud.uts._uM
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uO

open class GenComponentsInsideShadowBottom : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins)

    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (GenComponentsInsideShadowBottom) -> Any? = { __props: GenComponentsInsideShadowBottom ->
            run {
                val __ins = getCurrentInstance()!!
                val _ctx = __ins.proxy as GenComponentsInsideShadowBottom
                val _cache = __ins.renderCache
                // The inset shadow's negative vertical offset (-2) places the 2-blur shadow on the
                // strip's bottom edge. The colour's last two hex digits set its alpha.
                val shadowStyle = reactive(_uO("height" to px(8), "box-shadow" to ("inset 0 " + px(-2) + " " + px(2) + " 0 #00000066")))
                val __returned__ = run {
                    return@run fun(): Any? {
                        return _cE("view", _uM("class" to "bottom-shadow", "style" to _nS(shadowStyle)), null, 4 /* STYLE */)
                    }
                }
                return@run __returned__
            }
        }
        var inheritAttrs = true
        var props: Map<String, Map<String, Any?>> = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray<String>()
        var emits: Map<String, Any> = _uM()
        var components: Map<String, CreateVueComponent> = _uM<String, CreateVueComponent>()
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // pointerEvents none lets touches pass through to what lies beneath, and zIndex 1
                // raises the strip above content with a lower zIndex. The shadow therefore
                // overlays content without blocking input to it.
                return _uM("bottom-shadow" to _pS(_uM("width" to "100%", "position" to "absolute", "bottom" to 0, "zIndex" to 1, "pointerEvents" to "none")))
            }
        var inject: Map<String, Map<String, Any>> = _uM()
    }
}
