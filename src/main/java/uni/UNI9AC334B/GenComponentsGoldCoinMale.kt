/*
 * Renders a row with a fixed image next to a rounded, bordered box that shows the numeric
 * coinCount prop followed by a fixed unit text. The companion setup runs once per instance: it
 * builds five reactive inline style objects and returns a render function that reads them, plus
 * the current prop, on every call. The inline objects carry sizes and offsets, while the static
 * class rules in styles0 carry layout, colours and fonts.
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
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.Map
import io.dcloud.uts._uM
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uO

open class GenComponentsGoldCoinMale : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins)
    /**
     * Delegated to the props map, so each read returns the value the parent currently passes, or 0
     * from the default declared in props.
     */
    open var coinCount: Number by `$props`

    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (GenComponentsGoldCoinMale) -> Any? = { __props: GenComponentsGoldCoinMale ->
            run {
                val __ins = getCurrentInstance()!!
                val _ctx = __ins.proxy as GenComponentsGoldCoinMale
                val _cache = __ins.renderCache
                // The style objects are made here, outside the returned render function, so every
                // re-render reuses the same objects instead of allocating new ones.
                val wrapperStyle = reactive(_uO("marginRight" to px(20), "height" to px(50)))
                // The negative right margin pulls the count box 15 under the icon. Together with
                // the icon's relative position and zIndex 1 from styles0, this draws the icon on
                // top of the box's left edge.
                val iconStyle = reactive(_uO("width" to px(30), "height" to px(40), "marginRight" to px(-15), "top" to px(-4)))
                // Padding order is top, right, bottom, left, so the box gets 8 on the right and 16
                // on the left, where the icon overlaps it. The radius rounds only the top-right
                // and bottom-right corners.
                val countWrapperStyle = reactive(_uO("height" to px(25), "padding" to ("0 " + px(8) + " 0 " + px(16)), "borderRadius" to ("0 " + px(50) + " " + px(50) + " 0"), "border" to (px(2) + " solid #74DCC9")))
                val countStyle = reactive(_uO("fontSize" to px(14), "marginTop" to px(2)))
                val unitStyle = reactive(_uO("fontSize" to px(10), "marginTop" to px(2)))
                return@run fun(): Any? {
                    return _cE("view", _uM("class" to "gold-coin-warpper", "style" to _nS(unref(wrapperStyle))), _uA(
                        _cE("image", _uM("class" to "gold-coin-icon", "style" to _nS(unref(iconStyle)), "src" to "/static/images/btn/male.png"), null, 4 /* STYLE */),
                        _cE("view", _uM("class" to "coin-count-warpper", "style" to _nS(unref(countWrapperStyle))), _uA(
                            _cE("text", _uM("class" to "coin-count", "style" to _nS(unref(countStyle))), _tD(__props.coinCount), 5 /* TEXT, STYLE */),
                            _cE("text", _uM("class" to "coin-unit", "style" to _nS(unref(unitStyle))), " 岁", 4 /* STYLE */)
                        ), 4 /* STYLE */)
                    ), 4 /* STYLE */)
                }
            }
        }
        var inheritAttrs = true
        var props: Map<String, Map<String, Any?>> = _nP(_uM("coinCount" to _uM("type" to "Number", "default" to 0)))
        var propsNeedCastKeys: UTSArray<String> = _uA(
            "coinCount"
        )
        var emits: Map<String, Any> = _uM()
        var components: Map<String, CreateVueComponent> = _uM<String, CreateVueComponent>()
        /**
         * Built on first access only. styles0 builds a fresh map on every read, so going through
         * this lazy value avoids rebuilding it.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("gold-coin-warpper" to _pS(_uM("display" to "flex", "alignItems" to "center", "flexDirection" to "row", "position" to "relative")), "gold-coin-icon" to _pS(_uM("position" to "relative", "zIndex" to 1)), "coin-count-warpper" to _pS(_uM("display" to "flex", "justifyContent" to "flex-start", "alignItems" to "center", "flexDirection" to "row", "boxSizing" to "border-box", "backgroundImage" to "none", "backgroundColor" to "#ffffff")), "coin-count" to _pS(_uM("color" to "#74DCC9", "fontWeight" to "700", "fontFamily" to "GenSenRounded", "lineHeight" to 1.2, "marginBottom" to 2)), "coin-unit" to _pS(_uM("fontWeight" to "700", "color" to "#74DCC9", "fontFamily" to "GenSenRounded", "marginBottom" to 2, "lineHeight" to 1.2)))
            }
        var inject: Map<String, Map<String, Any>> = _uM()
    }
}
