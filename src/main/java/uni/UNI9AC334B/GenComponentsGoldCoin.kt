/*
 * Draws a badge showing a coin count: a coin image, then a bordered pill holding two gradient
 * lines, the count text and a star image. The setup function runs once per component instance. It
 * builds the inline size and spacing styles, then returns a render function that uses them to
 * build the node tree. Colors, flex layout and gradients come from the class rules in styles0. The
 * props map declares the single coinCount prop.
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
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uniapp.vue.unref
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts._uO

// Gold coin badge: coin icon, count label with decorative lines, and a star icon.
open class GenComponentsGoldCoin : VueComponent {
    constructor(__ins: ComponentInternalInstance, ) : super(__ins) {
    }

    /**
     * Delegated to the props container, so reads always return the value passed in by the parent,
     * or the declared default.
     */
    open var coinCount: Number by `$props`

    companion object {
        /**
         * The style objects are created before the render function is returned, so every render of
         * the same instance reuses them instead of allocating new ones.
         */
        var setup: (GenComponentsGoldCoin) -> Any? = fun(props: GenComponentsGoldCoin): Any? {
            // The non-null assertion throws if this is invoked outside an active component setup,
            // where no current instance exists.
            val __ins = getCurrentInstance()!!;
            val _ctx = __ins.proxy as GenComponentsGoldCoin;
            val _cache = __ins.renderCache;
            val wrapperStyle = reactive(_uO(
               "marginRight" to px(20),
               "height" to px(40)
           ))
           // The negative right margin pulls the pill 8 units under the coin; the zIndex of 1 on
           // gold-coin-icon keeps the coin drawn on top.
           val goldCoinSize = reactive(_uO(
               "width" to px(35),
               "height" to px(35),
               "marginRight" to px(-8)
           ))
           // The left padding of 12 is larger than the right padding of 8 to leave room for the
           // overlapped coin edge; the corner order top-left, top-right, bottom-right, bottom-left
           // rounds only the right side.
           val actualCoinCountWarpperStyle = reactive(_uO(
               "height" to px(25),
               "padding" to "0 " + px(8) + " 0 " + px(12),
               "borderRadius" to "0 " + px(50) + " " + px(50) + " 0"
              ,"border" to px(2) + " solid #7853B2"
           ))
           val actualCoinCountStyle = reactive(_uO(
               "fontSize" to px(12)
           ))
           // The negative right margin of 4 lets the star extend into half of the pill's right
           // padding of 8.
           val starSize = reactive(_uO(
               "width" to px(15),
               "height" to px(15),
               "marginLeft" to px(4),
               "marginRight" to px(-4)
           ))
           // Pinned to the top-left corner with its right end rounded; styles0 gives it 45% width
           // and a transparent-to-purple gradient.
           val leftDecorativeLineStyle = reactive(_uO(
                "top" to px(1),
                "left" to px(1),
                "borderRadius" to "0 " + px(10) + " " + px(10) + " 0",
                "height" to px(1)
           ))
           // Mirrors the left line at the bottom-right corner; its styles0 gradient runs toward
           // orange instead.
           val rightDecorativeLineStyle = reactive(_uO(
                "bottom" to px(1),
                "right" to px(1),
                "height" to px(1),
                "borderRadius" to px(10) + " 0 0 " + px(10)
            ));
            // The count is read here rather than in setup, so each render picks up the current
            // prop value.
            return fun(): Any? {
                return _cE("view", _uM("class" to "gold-coin-warpper", "style" to _nS(unref(wrapperStyle))), _uA(
                    _cE("image", _uM("class" to "gold-coin-icon", "style" to _nS(unref(goldCoinSize)), "src" to "/static/images/btn/gold-coin.png"), null, 4),
                    _cE("view", _uM("class" to "coin-count-warpper", "style" to _nS(unref(actualCoinCountWarpperStyle))), _uA(
                        _cE("view", _uM("class" to "decorative-line-left", "style" to _nS(unref(leftDecorativeLineStyle))), null, 4),
                        _cE("view", _uM("class" to "decorative-line-right", "style" to _nS(unref(rightDecorativeLineStyle))), null, 4),
                        _cE("text", _uM("class" to "coin-count", "style" to _nS(unref(actualCoinCountStyle))), _tD(props.coinCount), 5),
                        _cE("image", _uM("class" to "gold-coin-star", "style" to _nS(unref(starSize)), "src" to "/static/images/btn/gold-coin-star.png"), null, 4)
                    ), 4)
                ), 4);
            }
        }
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy { _nCS(_uA(
            styles0
        )) }
        open var inheritAttrs = true
        open var inject: Map<String, Map<String, Any?>> = _uM()
        open var emits: Map<String, Any?> = _uM()
        /**
         * A parent that omits coinCount gets 0 shown in the pill.
         */
        open var props: Map<String, Map<String, Any?>> = _nP(_uM("coinCount" to _uM("type" to "Number", "default" to 0)))
        
        open var propsNeedCastKeys: UTSArray<String> = _uA(
            "coinCount"
        )
        open var components: Map<String, CreateVueComponent> = _uM()
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("gold-coin-warpper" to _pS(_uM("display" to "flex", "alignItems" to "center", "flexDirection" to "row", "position" to "relative")), "gold-coin-icon" to _pS(_uM("position" to "relative", "zIndex" to 1)), "coin-count-warpper" to _pS(_uM("display" to "flex", "justifyContent" to "flex-start", "alignItems" to "center", "flexDirection" to "row", "backgroundImage" to "none", "backgroundColor" to "#ffffff")), "coin-count" to _pS(_uM("color" to "#7853B2", "fontWeight" to "700", "fontFamily" to "GenSenRounded", "lineHeight" to 1.2)), "gold-coin-star" to _pS(_uM("flexShrink" to 0)), "decorative-line-left" to _pS(_uM("position" to "absolute", "width" to "45%", "backgroundImage" to "linear-gradient(to right, #FFFFFF00, #7853B2ff)", "backgroundColor" to "rgba(0,0,0,0)")), "decorative-line-right" to _pS(_uM("position" to "absolute", "width" to "45%", "backgroundImage" to "linear-gradient(to left, #FFFFFF00, #FFB81Eff)", "backgroundColor" to "rgba(0,0,0,0)")));
            }
    }
}
