/*
 * Draws a full-screen overlay with a dimming mask and a white panel, but never hides itself. The
 * close button and an allowed mask tap both just emit update:modelValue false, and the panel
 * disappears only when the parent writes that value back into modelValue. While modelValue is
 * false, nothing but a placeholder comment node is rendered, so slot content is not mounted. Size
 * and position come from props read on each render: placement picks a layout class, and width and
 * height become inline px values.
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
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.renderSlot
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM

/**
 * 弹出层：modelValue 控制显示（v-model），placement 为 bottom（底部弹出，默认）或 center；
 * width/height 为数字时按 px 换算；showHeader 时显示标题与关闭按钮；maskClosable 时点遮罩关闭。
 */
@Suppress("UNCHECKED_CAST", "USELESS_CAST")
open class GenPagesMpComponentsPopupPopup : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {}
    open var modelValue: Boolean by `$props`
    open var placement: String by `$props`
    open var width: Number? by `$props`
    open var height: Number? by `$props`
    open var title: String by `$props`
    open var showHeader: Boolean by `$props`
    open var maskClosable: Boolean by `$props`
    companion object {
        var setup: (GenPagesMpComponentsPopupPopup) -> Any? = fun(__props: GenPagesMpComponentsPopupPopup): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesMpComponentsPopupPopup
            // This only asks the parent to close. Without a v-model or update handler on the
            // parent side, the popup stays open.
            val close = fun() {
                __ins.emit("update:modelValue", false)
            }
            val handleMaskClick = fun() {
                // The mask respects maskClosable, while the × in the header closes regardless of
                // it. The mask is a sibling drawn before the panel, so taps on the panel do not
                // reach it.
                if (__props.maskClosable) {
                    close()
                }
            }
            return fun(): Any? {
                if (!_ctx.modelValue) {
                    return _cC("v-if", true)
                }
                // Width and height are set only when given; a null prop leaves that dimension to
                // the panel's content. For example, the support popup passes width 300 and no
                // height, so only the width is fixed.
                val style = _uM<String, Any?>()
                if (_ctx.width != null) {
                    style["width"] = px(_ctx.width!!)
                }
                if (_ctx.height != null) {
                    style["height"] = px(_ctx.height!!)
                }
                // placement is appended as popup-<placement>. bottom yields popup-bottom, which
                // pushes the panel to the bottom, and center yields popup-center. Any other value
                // matches no style and leaves the panel at the top of the column.
                return _cE("view", _uM("class" to _nC(_uA("popup-root", "popup-" + _ctx.placement))), _uA(
                    _cE("view", _uM("class" to "popup-mask", "onClick" to handleMaskClick)),
                    _cE("view", _uM("class" to "popup-panel", "style" to _nS(style)), _uA(
                        if (_ctx.showHeader) {
                            // With showHeader false there is no × button, which leaves the mask as
                            // the component's own close path.
                            _cE("view", _uM("key" to 0, "class" to "popup-header"), _uA(
                                _cE("text", _uM("class" to "popup-title"), _tD(_ctx.title), 1),
                                _cE("text", _uM("class" to "popup-close", "onClick" to close), "×")
                            ))
                        } else {
                            _cC("v-if", true)
                        },
                        renderSlot(_ctx.`$slots`, "default")
                    ), 4)
                ), 2)
            }
        }
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // zIndex 999 on the fixed root lifts the overlay above ordinary page content.
                return _uM("popup-root" to _pS(_uM("position" to "fixed", "left" to 0, "right" to 0, "top" to 0, "bottom" to 0, "zIndex" to 999, "display" to "flex", "flexDirection" to "column")), "popup-bottom" to _pS(_uM("justifyContent" to "flex-end")), "popup-center" to _pS(_uM("justifyContent" to "center", "alignItems" to "center")), "popup-mask" to _pS(_uM("position" to "absolute", "left" to 0, "right" to 0, "top" to 0, "bottom" to 0, "backgroundColor" to "rgba(0,0,0,0.5)")), "popup-panel" to _pS(_uM("backgroundColor" to "#FFFFFF", "borderRadius" to 12, "overflow" to "hidden")), "popup-header" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "paddingTop" to 16, "paddingRight" to 16, "paddingBottom" to 16, "paddingLeft" to 16)), "popup-title" to _pS(_uM("fontSize" to 16, "fontWeight" to "bold", "color" to "#333333")), "popup-close" to _pS(_uM("fontSize" to 20, "color" to "#999999")))
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM("update:modelValue" to null)
        /**
         * width and height default to null, which is what the null checks in the render function
         * test for.
         */
        var props = _nP(_uM("modelValue" to _uM("type" to "Boolean", "required" to false, "default" to false), "placement" to _uM("type" to "String", "required" to false, "default" to "bottom"), "width" to _uM("type" to "Number", "required" to false, "default" to null), "height" to _uM("type" to "Number", "required" to false, "default" to null), "title" to _uM("type" to "String", "required" to false, "default" to ""), "showHeader" to _uM("type" to "Boolean", "required" to false, "default" to true), "maskClosable" to _uM("type" to "Boolean", "required" to false, "default" to true)))
        var propsNeedCastKeys: UTSArray<String> = _uA("modelValue", "placement", "width", "height", "title", "showHeader", "maskClosable")
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
