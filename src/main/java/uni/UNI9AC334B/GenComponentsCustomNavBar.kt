/*
 * Renders a page navigation bar that works in one of two modes, chosen by the styleType prop. In
 * "old" mode it draws a full-width bar with a back button, a centred title and a "right" slot. In
 * any other mode it draws only a floating close button, and only when styleType is "new" and
 * needCloseBtn is true. Either button runs the same handler: it first emits "back", then leaves
 * the page if autoBack is true. The companion object holds the setup closure, the class styles and
 * the prop declarations with their defaults.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.framework.CSS_VAR_STATUS_BAR_HEIGHT
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.renderSlot
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM

/**
 * Each typed property reads and writes the component's shared `$props` map under its own key, so
 * setting one changes the prop the render closure sees.
 */
open class GenComponentsCustomNavBar : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins)
    private val titleDelegate = `$props`
    open var title: String
        get() {
            // The cast throws if the stored value is not a String; the declared default of ""
            // keeps it set when the parent passes nothing.
            return titleDelegate["title"] as String
        }
        set(value) {
            titleDelegate["title"] = value
        }
    private val showTitleDelegate = `$props`
    open var showTitle: Boolean
        get() {
            return showTitleDelegate["showTitle"] as Boolean
        }
        set(value) {
            showTitleDelegate["showTitle"] = value
        }
    private val styleTypeDelegate = `$props`
    open var styleType: String
        get() {
            return styleTypeDelegate["styleType"] as String
        }
        set(value) {
            styleTypeDelegate["styleType"] = value
        }
    private val autoBackDelegate = `$props`
    open var autoBack: Boolean
        get() {
            return autoBackDelegate["autoBack"] as Boolean
        }
        set(value) {
            autoBackDelegate["autoBack"] = value
        }
    private val needCloseBtnDelegate = `$props`
    open var needCloseBtn: Boolean
        get() {
            return needCloseBtnDelegate["needCloseBtn"] as Boolean
        }
        set(value) {
            needCloseBtnDelegate["needCloseBtn"] = value
        }
    companion object {
        /**
         * Setup runs once per instance and returns the render closure, which reads __props again
         * on every render so that prop changes reach the view.
         */
        var setup: (GenComponentsCustomNavBar) -> Any? = { __props: GenComponentsCustomNavBar ->
            val __ins = getCurrentInstance()!!
            val navBarInstance = __ins.proxy as GenComponentsCustomNavBar
            val renderCache = __ins.renderCache
            fun emit(event: String, vararg args: Any?){
                __ins.emit(event, *args)
            }
            fun gen_handleBack_fn(){
                // The event is emitted before any navigation, so a parent listener runs while this
                // page is still current.
                emit("back")
                // With autoBack false, leaving the page is up to the parent's "back" listener.
                if (__props.autoBack) {
                    uni_navigateBack(null)
                }
            }
            val handleBack = ::gen_handleBack_fn
            // "old" draws the full bar; "new" only a floating close button
            val __returned__ = { -> 
                if (__props.styleType == "old") {
                    // Inside this branch styleType is already "old", so the inner check always
                    // gives a height of "44px".
                    _cE("view", _uM("key" to 0, "class" to "custom-nav", "style" to _nS(_uM("height" to if (__props.styleType == "old"
                        ) {
                        "44px"
                    } 
                    else "0px"
                )
                )
                ), _uA(
                    _cE("view", _uM("class" to "nav-left"), _uA(
                        if (isTrue(__props.needCloseBtn)) {
                            // Key 0 is shared with the title view and the full bar, but each sits
                            // in a different parent or branch, so none of them clash.
                            _cE("view", _uM("key" to 0, "class" to "back-btn-old", "onClick" to handleBack), _uA(
                                _cE("image", _uM("class" to "back-icon", "src" to "/static/images/back.svg", "mode" to "aspectFit"))
                            )
                            )
                        }
                         else {
                            _cC("v-if", true)
                        }
                    )
                    ),
                    if (isTrue(__props.showTitle)) {
                        // The title view is absolutely positioned between 80-unit insets, so it
                        // stays centred whatever width the side areas take.
                        _cE("view", _uM("key" to 0, "class" to "nav-title"), _uA(
                            _cE("text", _uM("class" to "title-text"), _tD(__props.title), 1)
                        )
                        )
                    }
                     else {
                        _cC("v-if", true)
                    },
                    _cE("view", _uM("class" to "nav-right"), _uA(
                        renderSlot(navBarInstance.`$slots`, "right")
                    )
                    )
                    ), 4)
                } else {
                    // Any styleType other than "old" reaches this branch; for example "foo", or
                    // "new" with needCloseBtn false, renders no visible element.
                    if (isTrue(__props.styleType == "new" && __props.needCloseBtn)) {
                        // Key 1 tells this root apart from the key 0 bar of the other branch. The
                        // status-bar margin and z-index 10000 float the button above the page
                        // content.
                        _cE("view", _uM("key" to 1, "style" to _nS(_uA(
                            _uM("margin-top" to "var(--status-bar-height)"),
                            _uM("position" to "absolute", "left" to "16px", "z-index" to 10000)
                        )
                        )), _uA(
                            _cE("view", _uM("class" to "back-btn-new", "onClick" to handleBack), _uA(
                                _cE("text", _uM("class" to "back-text"), "关闭")
                            )
                            )
                        ), 4)
                    } else {
                        _cC("v-if", true)
                    }
                }
            }
            __returned__
        }
        /**
         * Built from styles0 on first access only, then reused.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        /**
         * This getter builds a new map on every read; styles reads it once.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM(
                    "custom-nav" to _pS(_uM("backgroundColor" to "rgba(0,0,0,0)", "width" to "100%", "marginTop" to CSS_VAR_STATUS_BAR_HEIGHT, "display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "position" to "relative")),
                    "nav-left" to _pS(_uM("height" to "100%", "flexShrink" to 0, "paddingLeft" to 16)),
                    "nav-right" to _pS(_uM("flexShrink" to 0, "paddingRight" to 16)),
                    "nav-title" to _pS(_uM("position" to "absolute", "left" to 80, "right" to 80, "display" to "flex", "justifyContent" to "center", "alignItems" to "center")),
                    "title-text" to _pS(_uM("fontSize" to 16, "color" to "#333333", "fontWeight" to "500", "overflow" to "hidden", "textOverflow" to "ellipsis", "whiteSpace" to "nowrap")),
                    "back-btn-old" to _pS(_uM("width" to 25, "display" to "flex", "justifyContent" to "center", "alignItems" to "center", "marginTop" to "15rpx")),
                    "back-icon" to _pS(_uM("width" to 25, "height" to 25)),
                    "back-btn-new" to _pS(_uM("marginTop" to 20, "width" to 60, "backgroundColor" to "rgba(0,0,0,0.5)", "borderTopLeftRadius" to 16, "borderTopRightRadius" to 16, "borderBottomRightRadius" to 16, "borderBottomLeftRadius" to 16, "display" to "flex", "justifyContent" to "center", "alignItems" to "center")),
                    "back-text" to _pS(_uM("color" to "#ffffff", "fontSize" to 14, "paddingTop" to 4, "paddingRight" to 12, "paddingBottom" to 4, "paddingLeft" to 12))
                )
            }
        /**
         * Attributes that are not declared as props still pass through to the root element.
         */
        var inheritAttrs = true;
        var inject: Map<String, Map<String, Any>> = _uM()
        /**
         * "back" is the only declared event, and handleBack emits it with no arguments.
         */
        var emits: Map<String, Any?> = _uM(
            "back" to null
        )
        /**
         * With no props passed, the bar uses "old" style, shows an empty title and a back button,
         * and navigates back on tap.
         */
        var props = _nP(_uM("title" to _uM("type" to "String", "default" to ""), "showTitle" to _uM("type" to "Boolean", "default" to true), "styleType" to _uM("type" to "String", "default" to "old"), "autoBack" to _uM("type" to "Boolean", "default" to true), "needCloseBtn" to _uM("type" to "Boolean", "default" to true)))
        /**
         * All five props are listed here, matching the casts that the property getters make.
         */
        var propsNeedCastKeys: UTSArray<String> = _uA(
            "title",
            "showTitle",
            "styleType",
            "autoBack",
            "needCloseBtn"
        )
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
