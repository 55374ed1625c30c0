/*
 * Builds a header bar with a back button on the left and, on the right, help and map buttons plus
 * a gold-coin counter. setup captures the component instance, defines the click handlers and style
 * objects, and returns render, which builds the element tree from them. Back leaves the current
 * page, help opens a dialog page with the help address passed in its query, and map emits
 * "map-click" for the parent to handle. The left-area and button styles are computed from reactive
 * base styles, so a change to headerStyle or btnStyle carries into every style derived from it.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.extapi.navigateBack
import io.dcloud.uniapp.extapi.openDialogPage
import io.dcloud.uniapp.framework.extapi.OpenDialogPageOptions
import io.dcloud.uniapp.runtime.UniPointerEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.reactive
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.unref
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts._uO
import io.dcloud.uts.btoa

open class GenComponentsTripHeaderBar: VueComponent {
    constructor(__ins: ComponentInternalInstance): super(__ins) {}
    companion object {
        var setup: (__props: GenComponentsTripHeaderBar) -> Any? = fun(__props): Any? {
            // getCurrentInstance only yields an instance while setup is running, and the !! throws
            // if it returns null.
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenComponentsTripHeaderBar
            val __cache = __ins.renderCache
            fun emit(event: String, vararg args: Any?) {
                __ins.emit(event, *args)
            }

            fun onHelpClick(e: UniPointerEvent) {
                // btoa base64-encodes the help URL so that its own "?", "&" and "=" characters
                // cannot be read as parameters of the outer query string.
                val helpDialogUrl = "/pages/webview-render?type=htmlURL&confirm=false&isDialog=true&url=" + btoa(config.HELP_PAGE_URL)
                openDialogPage(OpenDialogPageOptions(url = helpDialogUrl))
            }
            fun onMapClick(e: UniPointerEvent) {
                emit("map-click")
            }
            // Passing null uses navigateBack's default options, returning to the previous page on
            // the stack.
            val onBackClick = fun() {
                navigateBack(null)
            }
            val headerStyle = reactive(_uO("height" to px(60)))
            // assign writes into a fresh empty object first, so headerStyle stays unchanged; the
            // result is height 60 plus width 83.
            val leftStyle = computed(fun(): UTSJSONObject {
                return UTSJSONObject.assign(_uO(), headerStyle, _uO("width" to px(83)))
            })
            val btnStyle = reactive(_uO("margin-top" to px(2), "width" to px(35), "height" to px(49.5)))
            // Both button styles copy btnStyle and differ only in which side gets the 20 margin.
            val btnLeftStyle = computed(fun(): UTSJSONObject {
                return UTSJSONObject.assign(_uO(), btnStyle, _uO("margin-left" to px(20)))
            })
            val btnRightStyle = computed(fun(): UTSJSONObject {
                return UTSJSONObject.assign(_uO(), btnStyle, _uO("margin-right" to px(20)))
            })
            // Function references let render hand the handlers over as plain values.
            val onHelpClickRef = ::onHelpClick
            val onMapClickRef = ::onMapClick
            fun render(): Any? {
                return _cE("view", _uM("class" to "header-bar", "style" to _nS(unref(headerStyle))), _uA(_cE("view", _uM("class" to "left", "style" to _nS(unref(leftStyle))), _uA(_cE("image", _uM("class" to "top-btn top-btn-back", "onClick" to onBackClick, "style" to _nS(unref(btnLeftStyle)), "src" to "/static/images/btn/TopBtnBack.png", "alt" to ""), null, 4)), 4 /* STYLE */), _cE("view", _uM("class" to "right"), _uA(_cE("image", _uM("class" to "top-btn top-btn-help", "onClick" to onHelpClickRef, "style" to _nS(unref(btnRightStyle)), "src" to "/static/images/btn/TopBtnHelp.png", "alt" to ""), null, 4), _cE("image", _uM("class" to "top-btn top-btn-map", "onClick" to onMapClickRef, "style" to _nS(unref(btnRightStyle)), "src" to "/static/images/btn/TopBtnMap.png", "alt" to ""), null, 4), _cV(
                    unref(GenComponentsGoldCoinClass),
                    _uM("coinCount" to (if (unref(state).context != null) {
                        // When state.context is null the counter shows 0; the !! relies on context
                        // still being non-null right after the check.
                        unref(state).context!!.gold_coin
                    } else {
                        0
                    })),
                    null,
                    8 /* PROPS */,
                    _uA(
                        "coinCount"
                    )
                )))), 4 /* STYLE */)
            }
            // setup returns the render function rather than a tree, so it can be called again
            // whenever the rendered output must be rebuilt.
            return ::render
        }
        /**
         * lazy builds the style map on first access and keeps that result.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("header-bar" to _pS(_uM("zIndex" to 1000, "display" to "flex", "justifyContent" to "space-between", "flexDirection" to "row", "flexWrap" to "nowrap")), "right" to _pS(_uM("zIndex" to 1000, "display" to "flex", "justifyContent" to "space-between", "flexDirection" to "row", "flexWrap" to "nowrap")), "left" to _pS(_uM("flexShrink" to 0)))
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        /**
         * map-click is the only declared event, matching the one emit in onMapClick.
         */
        var emits: Map<String, Any?> = _uM("map-click" to null)
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
