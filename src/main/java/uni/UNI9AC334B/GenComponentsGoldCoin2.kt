/*
 * Renders a coin badge: a round coin image that half-overlaps a white pill, bordered and rounded
 * on the right, which shows the coinCount prop and a fixed unit label. setup derives reactive
 * inline style objects once from a few pixel constants. It then returns a render function that
 * reads props.coinCount on every render. Class styles come from styles0 and are merged once,
 * lazily, into styles. The companion also declares coinCount as a Number prop with default 0.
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
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts._uO

open class GenComponentsGoldCoin2 : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {}
    // Prop values are read from and written to the component's props map
    private val coinCountDelegate: Map<String, Any?> = `$props`
    open var coinCount: Number
        get() {
            // The cast throws if the entry is missing or holds a non-Number, so the prop default
            // matters.
            return coinCountDelegate["coinCount"] as Number
        }
        set(value) {
            coinCountDelegate["coinCount"] = value
        }
    companion object {
        var setup: (GenComponentsGoldCoin2) -> Any? = fun(props: GenComponentsGoldCoin2): Any? {
            // The non-null assertion throws unless setup runs while a component instance is being
            // set up.
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenComponentsGoldCoin2
            val _cache = __ins.renderCache
            val borderWidth = 2
            val coinImgSizeNum = 50
            val margin = 20
            val fontSize = 14
            val unitFontSize = 10
            val containerStyle = reactive(_uO("marginRight" to px(margin), "height" to px(coinImgSizeNum)))
            // The integer division gives 50 / 2 = 25, so the negative margin pulls the pill 25
            // left under half the coin. zIndex 1 in gold-coin-icon keeps the coin on top.
            val coinIconStyle = reactive(_uO("width" to px(coinImgSizeNum), "height" to px(coinImgSizeNum), "marginRight" to px(-coinImgSizeNum / 2)))
            // Left padding 26 clears the 25 of coin overlap. The radius is only on the right
            // corners and equals the coin size, so that end is fully rounded.
            val coinCountWarpperStyle = reactive(_uO("height" to px(25), "padding" to "0 " + px(8) + " 0 " + px(26), "borderRadius" to "0 " + px(coinImgSizeNum) + " " + px(coinImgSizeNum) + " 0", "border" to px(borderWidth) + " solid #7853B2"))
            // Shifting text down by the border width offsets the top border's thickness.
            val coinCountValueStyle = reactive(_uO("fontSize" to px(fontSize), "marginTop" to px(borderWidth)))
            val coinCountUnitStyle = reactive(_uO("fontSize" to px(unitFontSize), "marginTop" to px(borderWidth)))
            return fun(): Any? {
                // coinCount is read inside the render function rather than in setup, so a changed
                // prop appears on the next render.
                return _cE("view", _uM("class" to "gold-coin-warpper", "style" to _nS(unref(containerStyle))), _uA(_cE("image", _uM("class" to "gold-coin-icon", "style" to _nS(unref(coinIconStyle)), "src" to "/static/images/btn/gold-coin2.png"), null, 4), _cE("view", _uM("class" to "coin-count-warpper", "style" to _nS(unref(coinCountWarpperStyle))), _uA(_cE("text", _uM("class" to "coin-count", "style" to _nS(unref(coinCountValueStyle))), _tD(props.coinCount), 5), _cE("text", _uM("class" to "coin-unit", "style" to _nS(unref(coinCountUnitStyle))), " 光年币", 4)), 4)), 4)
            }
        }
        /**
         * lazy makes _nCS process styles0 only on first access of styles.
         */
        private val stylesDelegate: Lazy<Map<String, Map<String, Map<String, Any>>>> = lazy(fun(): Map<String, Map<String, Map<String, Any>>> {
            return _nCS(_uA(
                styles0
            ))
        })
        open val styles: Map<String, Map<String, Map<String, Any>>>
            get() {
                return stylesDelegate.value
            }
        /**
         * The getter builds a fresh map on every access, which stylesDelegate avoids repeating.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("gold-coin-warpper" to _pS(_uM("display" to "flex", "alignItems" to "center", "flexDirection" to "row", "position" to "relative")), "gold-coin-icon" to _pS(_uM("position" to "relative", "zIndex" to 1)), "coin-count-warpper" to _pS(_uM("display" to "flex", "justifyContent" to "flex-start", "alignItems" to "center", "flexDirection" to "row", "boxSizing" to "border-box", "backgroundImage" to "none", "backgroundColor" to "#ffffff")), "coin-count" to _pS(_uM("color" to "#7853B2", "fontWeight" to "700", "fontFamily" to "GenSenRounded", "lineHeight" to 1.2)), "coin-unit" to _pS(_uM("fontSize" to 10, "fontWeight" to "700", "color" to "#7853B2", "fontFamily" to "GenSenRounded", "lineHeight" to 1.2)))
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        /**
         * A parent that omits coinCount gets 0, which also keeps the Number cast in the getter
         * from failing.
         */
        var props: Map<String, Map<String, Any?>> = _nP(_uM("coinCount" to _uM("type" to "Number", "default" to 0)))
        var propsNeedCastKeys: UTSArray<String> = _uA(
            "coinCount"
        )
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
