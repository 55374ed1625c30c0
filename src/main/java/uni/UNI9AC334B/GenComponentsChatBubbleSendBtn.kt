/*
 * Renders a send button as two stacked images that swap while a touch is held, and emits a "send"
 * event the moment a touch starts. Setup creates the pressed flag and touch handlers, then returns
 * a render function that reads that flag, so each press and release re-renders. The companion
 * object holds the style table, the declared event and the other component options.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.reactive
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.vShow
import io.dcloud.uniapp.vue.withDirectives
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts._uO

open class GenComponentsChatBubbleSendBtn : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {}
    companion object {
        var setup: (__props: GenComponentsChatBubbleSendBtn) -> Any? = fun(__props: GenComponentsChatBubbleSendBtn): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenComponentsChatBubbleSendBtn
            val _cache = __ins.renderCache
            fun emit(event: String, vararg args: Any?) {
                __ins.emit(event, *args)
            }
            val isTouch = ref(false)
            val inputValue = ref("")
            fun gen_btnTap_fn() {
                // Sets the pressed state before emitting, so the pressed image shows from touch
                // start; the event fires on touch start, not on release.
                isTouch.value = true
                emit("send", inputValue.value)
            }
            val btnTap = ::gen_btnTap_fn
            fun gen_btnTapEnd_fn() {
                // Clearing the flag on touch end brings the enabled image back.
                isTouch.value = false
            }
            val btnTapEnd = ::gen_btnTapEnd_fn
            // Both images share this one reactive size object, 38.3 px square, which _nS
            // normalizes at render time.
            val style = reactive(_uO("width" to 38.3.px(), "height" to 38.3.px()))
            // The enabled image shows while idle, the disabled one while pressed
            return fun(): Any? {
                // vShow hides an image through display instead of removing it, so both stay
                // mounted and a touch end on the swapped-in image still reaches btnTapEnd.
                return _cE(Fragment, null, _uA(
                    withDirectives(_cE("image", _uM("onTouchend" to btnTapEnd, "onTouchstart" to btnTap, "class" to "send-btn-enabled", "style" to _nS(style), "src" to "/static/images/chat-bubble/send-btn-enabled.png", "mode" to ""), null, 36), _uA(
                        _uA(
                            vShow,
                            !isTouch.value
                        )
                    )),
                    withDirectives(_cE("image", _uM("onTouchend" to btnTapEnd, "onTouchstart" to btnTap, "style" to _nS(style), "class" to "send-btn-disabled", "src" to "/static/images/chat-bubble/send-btn-disabled.png", "mode" to ""), null, 36), _uA(
                        _uA(vShow, isTouch.value)
                    ))
                ), 64)
            }
        }
        
        /**
         * The lazy delegate builds this table once, on first access, by passing styles0 through
         * _nCS.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Only the pressed image gets a rule: scaled to 0.9, the 38.3 px image appears
                // about 34.5 px wide while held.
                return _uM("send-btn-disabled" to _pS(_uM("transform" to "scale(0.9)")))
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        /**
         * "send" is the only declared event, and its null value attaches no payload validator.
         */
        var emits: Map<String, Any?> = _uM("send" to null)
        var props = _nP(_uM())
        var propsNeedCastKeys = UTSArray<String>()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
