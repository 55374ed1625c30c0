/*
 * Shows a price row: the price prop, given as a string or a number, becomes a numeric computed
 * value, and a formatted string is made from it by formatPrice with the decimals prop. priceValue
 * drives two things. It decides whether the currency symbol and the amount are shown, and it feeds
 * totalPrice. The prefix label appears only when showPrev is true. The struck-through original
 * price appears only when originalPrice is non-null. The style map is built once, lazily, from
 * styles0.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.Map
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.compareTo
import io.dcloud.uts.isNaN
import io.dcloud.uts.parseFloat

open class GenPagesMpComponentsPricePrice : VueComponent {
    constructor(__ins: ComponentInternalInstance): super(__ins)
    @Suppress("UNCHECKED_CAST", "USELESS_CAST")
    open var price: Any? by `$props`
    @Suppress("UNCHECKED_CAST", "USELESS_CAST")
    open var prev: String by `$props`
    @Suppress("UNCHECKED_CAST", "USELESS_CAST")
    open var showPrev: Boolean by `$props`
    @Suppress("UNCHECKED_CAST", "USELESS_CAST")
    open var originalPrice: Any? by `$props`
    @Suppress("UNCHECKED_CAST", "USELESS_CAST")
    open var decimals: Number? by `$props`
    @Suppress("UNCHECKED_CAST", "USELESS_CAST")
    open var priceStyle: String by `$props`
    companion object {
        /**
         * The `!!` throws if setup runs while no component instance is current. The render closure
         * reads props through _ctx, while the computed values read the props argument.
         */
        var setup = fun(props: GenPagesMpComponentsPricePrice): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesMpComponentsPricePrice
            val __renderCache = __ins.renderCache
            fun pxFn(number: Number): String {
                return px(number)
            }
            // The function reference is used by the render closure only to compute the original
            // price's left padding.
            val _px = ::pxFn
            // -1 hides the price; negative amounts are shown as 0
            val priceValue = computed<Number>(fun(): Number {
                val priceVal = props.price
                // Price defaults to null, so with no price given the symbol and amount are hidden.
                if (priceVal == null) {
                    return -1
                }
                val priceNum: Number
                // A string such as "12.5" parses to 12.5, while "abc" gives NaN and so -1.
                if (UTSAndroid.`typeof`(props.price) == "string") {
                    priceNum = parseFloat(priceVal as String)
                    if (isNaN(priceNum)) {
                        return -1
                    }
                } else {
                    // The props declaration allows only String or Number, so any value that is not
                    // a string is taken to be a Number.
                    priceNum = priceVal as Number
                }
                // For example, -3 becomes 0 and is still shown, because only -1 hides the price.
                return if (priceNum < 0) {
                    0
                } else {
                    priceNum
                }
            }
            )
            // This is still evaluated when priceValue is -1, but the result is then not rendered.
            val totalPrice = computed<String>(fun(): String {
                return formatPrice(priceValue.value, props.decimals)
            }
            )
            // originalPrice goes to formatPrice as given, without priceValue's parsing or
            // clamping, and null yields an empty string.
            val originalPriceFormat = computed<String>(fun(): String {
                if (props.originalPrice == null) {
                    return ""
                }
                return formatPrice(props.originalPrice, props.decimals)
            }
            )
            // Each slot emits either a text node with a fixed key from 0 to 3 or a v-if comment
            // placeholder, so the child positions stay stable as conditions change.
            return fun(): Any? {
                return _cE("view", _uM("class" to "price-container"), _uA(
                    if (isTrue(_ctx.showPrev)) {
                        _cE("text", _uM("key" to 0, "class" to "price-prev"), _tD(_ctx.prev), 1)
                    } else {
                        _cC("v-if", true)
                    }
                    ,
                    if (priceValue.value >= 0) {
                        _cE("text", _uM("key" to 1, "class" to "price-symbol"), "¥")
                    } else {
                        _cC("v-if", true)
                    }
                    ,
                    if (priceValue.value >= 0) {
                        // The price is formatted from the clamped priceValue.
                        _cE("text", _uM("key" to 2, "class" to "price-value", "style" to _nS(_ctx.priceStyle)), _tD(totalPrice.value), 5)
                    } else {
                        _cC("v-if", true)
                    }
                    ,
                    if (_ctx.originalPrice != null) {
                        // This is prefixed "¥ " with a space, and its padding keeps it apart from
                        // the current price.
                        _cE("text", _uM("key" to 3, "class" to "original-price", "style" to _nS("padding-left:" + _px(10))), "¥ " + _tD(originalPriceFormat.value), 5)
                    } else {
                        _cC("v-if", true)
                    }
                    
                ))
            }
            
        }
        
        /**
         * _nCS runs once, on first access, and its result is cached.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        /**
         * Each read of this getter builds a new map.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Besides the class styles, this registers a custom font face under the
                // "@FONT-FACE" key.
                return _uM("price-container" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "flex-end")), "price-prev" to _pS(_uM("color" to "#FA6401", "lineHeight" to 1.2)), "price-symbol" to _pS(_uM("color" to "#FA6401", "lineHeight" to 1.2)), "price-value" to _pS(_uM("color" to "#FA6401", "lineHeight" to 1.2, "fontSize" to 24, "fontWeight" to "700")), "original-price" to _pS(_uM("color" to "#999999", "textDecorationLine" to "line-through", "lineHeight" to 1.2)), "@FONT-FACE" to _uM("0" to _uM("fontFamily" to "GenSenRounded", "src" to "url(\"/static/fonts/JCYT.ttf\")")))
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        /**
         * price, originalPrice and decimals default to null. prev defaults to a Chinese
         * total-price label, and showPrev defaults to false.
         */
        var props = _nP(_uM("price" to _uM("type" to _uA(
            "String",
            "Number"
        ), "required" to false, "default" to null), "prev" to _uM("type" to "String", "required" to false, "default" to "总价："), "showPrev" to _uM("type" to "Boolean", "required" to false, "default" to false), "originalPrice" to _uM("type" to _uA(
            "String",
            "Number"
        ), "required" to false, "default" to null), "decimals" to _uM("type" to "Number", "required" to false, "default" to null), "priceStyle" to _uM("type" to "String", "required" to false, "default" to "")))
        /**
         * All six declared props are listed here.
         */
        var propsNeedCastKeys = _uA(
            "price",
            "prev",
            "showPrev",
            "originalPrice",
            "decimals",
            "priceStyle"
        )
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
