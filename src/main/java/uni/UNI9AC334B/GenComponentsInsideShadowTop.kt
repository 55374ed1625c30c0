/*
 * Renders a single non-interactive strip across the top of its parent, with an inset box-shadow
 * built from px() values. The setup function builds a reactive style object once per instance. It
 * then returns a render function that reads that object on every render. The strip's class styles
 * come from the companion's style maps.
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
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts._uO

open class GenComponentsInsideShadowTop : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins)
    companion object {
        var setup: (GenComponentsInsideShadowTop) -> Any? = fun(__props: GenComponentsInsideShadowTop): Any? {
            val __ins = getCurrentInstance()!!;
            val __ctx = __ins.proxy as GenComponentsInsideShadowTop;
            val _cache = __ins.renderCache;
            // The style object is built once in setup, so every render reuses it. Each size passes
            // through px() before being joined into the box-shadow string.
            val shadowStyle = reactive(_uO("height" to px(8), "box-shadow" to "inset 0 " + px(2)  + " " + px(2)  + " 0 #ffffffcc"));
            return fun(): Any? {
                // unref reads the reactive style object, and _nS turns it into the inline style
                // applied together with the top-shadow class.
                return _cE("view", _uM("class" to "top-shadow", "style" to _nS(unref(shadowStyle))), null, 4);
            }
        }
        ;
        
        
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // zIndex 1 keeps the strip above siblings. pointerEvents none lets touches pass
                // through to whatever lies beneath it.
                return _uM("top-shadow" to _pS(_uM("width" to "100%", "position" to "absolute", "top" to 0, "zIndex" to 1, "pointerEvents" to "none")))
            }
        
        var inheritAttrs = true;
        var inject: Map<String, Map<String, Any?>> = _uM();
        var emits: Map<String, Any?> = _uM();
        var props = _nP(_uM());
        var propsNeedCastKeys: UTSArray<String> = UTSArray();
        var components: Map<String, CreateVueComponent> = _uM();
    }
}
