/*
 * Wraps its slot in a tappable flex view and counts quick taps in closure variables local to each
 * setup call, so every instance counts on its own. Taps are timed with Date.now(); once the count
 * reaches five, the counter resets and the dev page is pushed.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.renderSlot
import io.dcloud.uts.Date
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.compareTo
import io.dcloud.uts.minus

/**
 * 开发者入口：包住页面内容（default 插槽），连续快速点击 5 次（每次间隔不超过 1.5 秒）打开开发者页面。
 */
open class GenComponentsDevTriggerDevTrigger : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {}
    companion object {
        var setup: (GenComponentsDevTriggerDevTrigger) -> Any? = fun(__props: GenComponentsDevTriggerDevTrigger): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenComponentsDevTriggerDevTrigger
            // These are plain variables, not refs, so changing them never re-renders.
            var count = 0
            var lastTap: Number = 0
            val handleTap = fun() {
                val now = Date.now()
                // A tap within 1500 ms of the last one extends the run, and a longer gap starts
                // over at 1. E.g. taps at t, t+1000 and t+2400 count 1, 2, 3, but a tap at t+4000
                // falls back to 1.
                count = if (now - lastTap <= 1500) count + 1 else 1
                lastTap = now
                if (count >= 5) {
                    // Resetting before navigating means a sixth quick tap starts a new run instead
                    // of opening the page again.
                    count = 0
                    navigateTo(NavigateToOptions(url = "/pages/dev/dev"))
                }
            }
            return fun(): Any? {
                return _cE("view", _uM("class" to "dev-trigger", "onClick" to handleTap), _uA(
                    renderSlot(_ctx.`$slots`, "default")
                ))
            }
        }
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("dev-trigger" to _pS(_uM("flex" to 1, "display" to "flex", "flexDirection" to "column")))
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = _uA()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
