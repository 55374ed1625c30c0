/*
 * Renders a horizontal row with an image and a rounded, bordered pill that shows the numeric
 * coinCount prop followed by a fixed unit text. The setup closure builds the reactive inline style
 * objects once for each instance. It then returns a render function that reads those styles and
 * the prop on every render. The class styles in styles0 are normalized into styles once, on first
 * access.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.reactive
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts._uO

@Suppress("UNCHECKED_CAST", "USELESS_CAST")
open class GenComponentsGoldCoinFemale: VueComponent {
    constructor(instance: ComponentInternalInstance): super(instance) {}
    /**
     * Backed directly by $props, so the value comes from the parent or from the default of 0
     * declared in props.
     */
    open var coinCount: Number
        get() {
            return this.`$props`["coinCount"] as Number
        }
        set(value) {
            this.`$props`["coinCount"] = value
        }
    companion object {
        /**
         * Runs once per instance, so the style objects built here outside the returned function
         * are shared across renders instead of being rebuilt each time. The icon's marginRight of
         * px(-20) pulls the pill 20 units under the image. The pill's left padding is also px(20),
         * so the count text clears the overlap.
         */
        var setup: (GenComponentsGoldCoinFemale) -> Any? = { __props: GenComponentsGoldCoinFemale ->
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenComponentsGoldCoinFemale
            val _cache = __ins.renderCache
            val wrapperStyle = reactive<UTSJSONObject>(_uO("marginRight" to px(20), "height" to px(50)))
            val iconStyle = reactive<UTSJSONObject>(_uO("width" to px(30), "height" to px(40), "marginRight" to px(-20), "top" to px(5)))
            val countWrapperStyle = reactive<UTSJSONObject>(_uO("height" to px(25), "padding" to ("0 " + px(8) + " 0 " + px(20)), "borderRadius" to ("0 " + px(50) + " " + px(50) + " 0"), "border" to ("" + px(2) + " solid #F19B78")))
            val countStyle = reactive<UTSJSONObject>(_uO("fontSize" to px(14), "marginTop" to px(2)))
            val unitStyle = reactive<UTSJSONObject>(_uO("fontSize" to px(10), "marginTop" to px(2)))
            fun(): Any? {
                // The count text passes 5 rather than 4 as its last argument because its text
                // content, not only its style, depends on coinCount.
                return _cE("view", _uM("class" to "gold-coin-warpper", "style" to _nS(unref(wrapperStyle))), _uA(
                    _cE("image", _uM("class" to "gold-coin-icon", "style" to _nS(unref(iconStyle)), "src" to "/static/images/btn/female.png"), null, 4),
                    _cE("view", _uM("class" to "coin-count-warpper", "style" to _nS(unref(countWrapperStyle))), _uA(
                        _cE("text", _uM("class" to "coin-count", "style" to _nS(unref(countStyle))), _tD(__props.coinCount), 5),
                        _cE("text", _uM("class" to "coin-unit", "style" to _nS(unref(unitStyle))), " 岁", 4)
                    ), 4)
                ), 4)
            }
        }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        /**
         * coinCount is declared as a Number defaulting to 0, and propsNeedCastKeys lists it as the
         * only prop key.
         */
        var props = _nP(_uM("coinCount" to _uM("type" to "Number", "default" to 0)))
        var propsNeedCastKeys: UTSArray<String> = _uA(
            "coinCount"
        )
        var components: Map<String, CreateVueComponent> = _uM()
        /**
         * styles0 builds a new map on every call, so the lazy delegate keeps the normalized result
         * to a single build.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // The icon's zIndex of 1, together with relative positioning, keeps it drawn above
                // the pill it overlaps.
                return _uM("gold-coin-warpper" to _pS(_uM("display" to "flex", "alignItems" to "center", "flexDirection" to "row", "position" to "relative")), "gold-coin-icon" to _pS(_uM("position" to "relative", "zIndex" to 1)), "coin-count-warpper" to _pS(_uM("display" to "flex", "justifyContent" to "flex-start", "alignItems" to "center", "flexDirection" to "row", "boxSizing" to "border-box", "backgroundImage" to "none", "backgroundColor" to "#ffffff")), "coin-count" to _pS(_uM("color" to "#F19B78", "fontWeight" to "700", "fontFamily" to "GenSenRounded", "marginBottom" to 2, "lineHeight" to 1.2)), "coin-unit" to _pS(_uM("fontWeight" to "700", "color" to "#F19B78", "fontFamily" to "GenSenRounded", "lineHeight" to 1.2, "marginBottom" to 2)))
            }
    }
}
