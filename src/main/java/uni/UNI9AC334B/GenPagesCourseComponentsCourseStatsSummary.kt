/*
 * Renders a white card that shows four numeric props side by side: completed, in-progress, locked
 * and total lessons. Each one is a large value above a small label, and thin vertical dividers
 * separate the columns. The companion's setup looks up the current instance and returns a closure
 * that reads the props through that instance's proxy each time it runs. Props the parent leaves
 * out fall back to 0. The style table is built from styles0 and held in a lazily initialized map.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uts.Map
import io.dcloud.uts._uA
import io.dcloud.uts._uM

open class GenPagesCourseComponentsCourseStatsSummary : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {}
    /**
     * The four count properties delegate to `$props`, so their values always come from the parent,
     * and each is 0 when the parent omits it.
     */
    open var completedCount: Number by `$props`
    open var inProgressCount: Number by `$props`
    open var lockedCount: Number by `$props`
    open var totalLessons: Number by `$props`
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenPagesCourseComponentsCourseStatsSummary) -> Any? = fun(__props): Any? {
            // The `!!` throws if no instance is current, so setup must only run while this
            // component is being set up.
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesCourseComponentsCourseStatsSummary
            val _cache = __ins.renderCache
            // The closure reads `_ctx` on every call rather than copying the values here, so new
            // prop values appear on the next render.
            return fun(): Any? {
                // The card has four columns with three dividers between them. The last column
                // shows totalLessons twice: for totalLessons = 12 the value reads "12" and the
                // label reads "共12课". The trailing 1 appears only on text nodes whose content
                // comes from a prop.
                return _cE("view", _uM("class" to "stats-card"), _uA(
                    _cE("view", _uM("class" to "stats-col"), _uA(
                        _cE("text", _uM("class" to "stats-value"), _tD(_ctx.completedCount), 1),
                        _cE("text", _uM("class" to "stats-label"), "已完成")
                    )),
                    _cE("view", _uM("class" to "stats-v-divider")),
                    _cE("view", _uM("class" to "stats-col"), _uA(
                        _cE("text", _uM("class" to "stats-value"), _tD(_ctx.inProgressCount), 1),
                        _cE("text", _uM("class" to "stats-label"), "进行中")
                    )),
                    _cE("view", _uM("class" to "stats-v-divider")),
                    _cE("view", _uM("class" to "stats-col"), _uA(
                        _cE("text", _uM("class" to "stats-value"), _tD(_ctx.lockedCount), 1),
                        _cE("text", _uM("class" to "stats-label"), "未解锁")
                    )),
                    _cE("view", _uM("class" to "stats-v-divider")),
                    _cE("view", _uM("class" to "stats-col"), _uA(
                        _cE("text", _uM("class" to "stats-value"), _tD(_ctx.totalLessons), 1),
                        _cE("text", _uM("class" to "stats-label"), "共" + _tD(_ctx.totalLessons) + "课", 1)
                    ))
                ))
            }
        }
        /**
         * Because of `lazy`, styles0 is read only once, on first access, and every later read
         * reuses that result instead of rebuilding the map.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        /**
         * Each read of this getter builds a fresh map. In stats-col, flexGrow 1 with flexBasis 0%
         * and minWidth 0 gives the four columns equal widths whatever the digit count. The
         * dividers use flexShrink 0 so each keeps its 1px width, and the 3px they take together
         * comes out of the card's width before the columns share the rest.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("stats-card" to _pS(
                    _uM(
                        "display" to "flex",
                        "flexDirection" to "row",
                        "alignItems" to "center",
                        "width" to "100%",
                        "backgroundColor" to "#ffffff",
                        "borderTopLeftRadius" to 14,
                        "borderTopRightRadius" to 14,
                        "borderBottomRightRadius" to 14,
                        "borderBottomLeftRadius" to 14,
                        "boxShadow" to "0 4px 12px rgba(0, 0, 0, 0.08)",
                        "paddingTop" to 18,
                        "paddingRight" to 0,
                        "paddingBottom" to 18,
                        "paddingLeft" to 0,
                        "boxSizing" to "border-box"
                    )
                ), "stats-col" to _pS(
                    _uM(
                        "flexGrow" to 1,
                        "flexShrink" to 1,
                        "flexBasis" to "0%",
                        "display" to "flex",
                        "flexDirection" to "column",
                        "alignItems" to "center",
                        "justifyContent" to "center",
                        "paddingTop" to 0,
                        "paddingRight" to 4,
                        "paddingBottom" to 0,
                        "paddingLeft" to 4,
                        "minWidth" to 0
                    )
                ), "stats-value" to _pS(
                    _uM(
                        "fontSize" to 22,
                        "fontWeight" to "bold",
                        "color" to "#111111",
                        "lineHeight" to 1.3,
                        "marginBottom" to 6,
                        "textAlign" to "center"
                    )
                ), "stats-label" to _pS(
                    _uM(
                        "fontSize" to 13,
                        "fontWeight" to "normal",
                        "color" to "#666666",
                        "lineHeight" to 1.2,
                        "textAlign" to "center"
                    )
                ), "stats-v-divider" to _pS(
                    _uM(
                        "width" to 1,
                        "height" to 36,
                        "flexShrink" to 0,
                        "backgroundColor" to "#ebebeb"
                    )
                ));
            }
        /**
         * The declared emits and inject maps below are empty, so this component emits no events
         * and injects nothing.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        /**
         * Each prop is declared as Number with a default of 0, so an empty card reads 0, 0, 0 and
         * "共0课".
         */
        var props = _nP(
            _uM("completedCount" to _uM("type" to "Number", "default" to 0), "inProgressCount" to _uM("type" to "Number", "default" to 0), "lockedCount" to _uM("type" to "Number", "default" to 0), "totalLessons" to _uM("type" to "Number", "default" to 0))
        )
        /**
         * This list names the same four keys as the props map, so a prop added there would also
         * need adding here.
         */
        var propsNeedCastKeys = _uA(
            "completedCount",
            "inProgressCount",
            "lockedCount",
            "totalLessons"
        )
        /**
         * The component registers no child components, so the render closure uses only the
         * built-in view and text tags.
         */
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
