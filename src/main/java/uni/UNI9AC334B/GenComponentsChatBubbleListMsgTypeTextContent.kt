/*
 * Renders a chat text bubble: a view box holding a selectable text element that shows whatever the
 * parent places in the default slot. Setup injects a shared width reference and derives the box's
 * padding, maximum width and corner radius from it. It then returns a render function that applies
 * those computed styles alongside the class styles defined in styles0.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.inject
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.renderSlot
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.plus
import io.dcloud.uts.times
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts._uO

open class GenComponentsChatBubbleListMsgTypeTextContent: VueComponent {
    constructor(__ins: ComponentInternalInstance): super(__ins)
    companion object {
        var setup: (__props: GenComponentsChatBubbleListMsgTypeTextContent) -> Any? = fun(__props: GenComponentsChatBubbleListMsgTypeTextContent): Any? {
            val __ins = getCurrentInstance()!!
            val __ctx = __ins.proxy as GenComponentsChatBubbleListMsgTypeTextContent
            val __renderCache = __ins.renderCache
            // With no ancestor providing "shareWidthPX", the width falls back to ref(0), so the
            // bubble's maxWidth becomes "0px".
            val shareWidthPX = inject<Ref<Number>?>("shareWidthPX", null) ?: ref(0)
            val boxStyle = computed<UTSJSONObject>(fun(): UTSJSONObject {
                // The bubble may take at most 60% of the shared width, so a width of 400 yields
                // "240px". The value recomputes whenever the injected ref changes.
                return _uO("padding" to px(8.2), "maxWidth" to (shareWidthPX.value * 0.6 + "px"), "borderRadius" to px(4.17))
            }
            )
            val textStyle = computed<UTSJSONObject>(fun(): UTSJSONObject {
                return _uO("fontSize" to px(15))
            }
            )
            return fun(): Any? {
                return _cE("view", _uM("style" to _nS(unref(boxStyle)), "class" to "chat-text-box"), _uA(_cE("text", _uM("class" to "chat-text", "style" to _nS(unref(textStyle)), "selectable" to true), _uA(renderSlot(__ctx.`$slots`, "default")), 4)), 4)
            }
        }

        // Normalized from styles0 once, on first access, and reused after that.
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0))
        }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any>> = _uM()
        var emits: Map<String, Any> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
        // Builds a new map on each read. Its keys match the class names used in the render
        // function.
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("chat-text-box" to _pS(_uM("backgroundColor" to "#F3F3D9")), "chat-text" to _pS(_uM("color" to "#7853B2", "fontWeight" to "400", "boxSizing" to "border-box", "fontFamily" to "GenSenRounded", "lineHeight" to 1.2)))
            }
    }
}
