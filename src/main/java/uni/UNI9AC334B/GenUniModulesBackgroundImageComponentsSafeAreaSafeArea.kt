package uni.UNI9AC334B

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.renderSlot
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM

open class GenUniModulesBackgroundImageComponentsSafeAreaSafeArea : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {}
    open override fun `$render`(): Any? {
        val _cache = this.`$`.renderCache
        with (this) {
            return _cE("view", _uM("class" to "uni-pligin__safe-area-inset"), _uA(
                renderSlot(`$slots`, "default")
            ))
        }
    }
    companion object {
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("uni-pligin__safe-area-inset" to _pS(_uM("position" to "relative", "paddingBottom" to "env(safe-area-inset-bottom)", "paddingTop" to "env(safe-area-inset-top)", "paddingLeft" to "env(safe-area-inset-left)", "paddingRight" to "env(safe-area-inset-right)", "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%")))
            }
        
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any>> = _uM()
        var emits: Map<String, Any> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
