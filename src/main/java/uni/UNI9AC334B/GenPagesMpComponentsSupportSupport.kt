/*
 * Holds one boolean, visible, and feeds it to a centred popup titled 联系客服 that shows fixed hours
 * and a phone line. Opening comes from the parent through the exposed open. Closing comes back
 * from the popup through its update:modelValue event, which writes visible.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.SetupContext
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.withSlotCtx
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM

/**
 * 联系客服：父组件经 ref 调用 open 打开客服联系方式弹窗。
 */
open class GenPagesMpComponentsSupportSupport : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {}
    companion object {
        var setup: (__props: GenPagesMpComponentsSupportSupport, __ctx: SetupContext) -> Any? = fun(__props, __ctx): Any? {
            val __expose = __ctx.expose
            val __ins = getCurrentInstance()!!
            // Starts closed; only open sets it to true.
            val visible = ref(false)
            val open = fun() {
                visible.value = true
            }
            // open is the only exposed member. A parent holding a ref can show the popup, but
            // hiding it relies on the popup's own × and mask tap, both left at their defaults
            // here.
            __expose(_uM("open" to open))
            return fun(): Any? {
                // This handler completes the popup's v-model: when the popup emits false, visible
                // becomes false and the next render of the popup returns only its placeholder.
                return _cV(unref(GenPagesMpComponentsPopupPopupClass), _uM("modelValue" to visible.value, "onUpdate:modelValue" to fun(value: Boolean) {
                    visible.value = value
                }, "placement" to "center", "width" to 300, "title" to "联系客服"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                    return _uA(
                        _cE("view", _uM("class" to "support-content"), _uA(
                            _cE("text", _uM("class" to "support-text"), "客服电话：400-000-0000"),
                            _cE("text", _uM("class" to "support-text"), "服务时间：9:00-18:00")
                        ))
                    )
                }), "_" to 1), 8, _uA("modelValue"))
            }
        }
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("support-content" to _pS(_uM("paddingTop" to 8, "paddingRight" to 20, "paddingBottom" to 24, "paddingLeft" to 20)), "support-text" to _pS(_uM("fontSize" to 15, "color" to "#333333", "lineHeight" to 1.8)))
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = _uA()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
