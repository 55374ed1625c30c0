/*
 * Renders a wooden task board that appears only while the task list in `state` has at least one
 * entry. The panel is a rounded, shadowed wrapper with a wood-grain background image. Inside it
 * sit the InsideShadowTop and InsideShadowBottom components, four corner nail images, and one text
 * row per task: its detail, then a "[current/required]" counter colored by that task's status.
 * `setup` builds a render closure that re-reads `state` on every render. The companion object
 * gives the runtime this component's styles and its empty props, emits, inject and components
 * maps.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.reactive
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.withSlotCtx
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts._uO
import io.dcloud.uts.numberEquals

open class GenComponentsTaskList : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins)
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenComponentsTaskList) -> Any? = fun(_self: GenComponentsTaskList): Any? {
            val __ins = getCurrentInstance()!!
            val __ctx = __ins.proxy as GenComponentsTaskList
            val _cache = __ins.renderCache
            // Progress color by task status; a missing status counts as pending
            fun genStatusColorFn(status: Number?): String {
                // Matching is by numeric value through numberEquals: 0 or null gives "#F4B400", 1
                // gives "#34A853", -1 gives "#EA4335", and any other code, such as 2, falls
                // through to "#000".
                if (status == null || numberEquals(status, 0)) return "#F4B400"
                if (numberEquals(status, 1)) return "#34A853"
                if (numberEquals(status, -1)) return "#EA4335"
                return "#000"
            }
            // One reactive object styles both the wrapper view and the background image, so both
            // get the same border radius.
            val taskStyle = reactive<UTSJSONObject>(_uO("border-radius" to px(20)))
            val renderTaskList__scoped = fun(): Any? {
                val _component_background_image = resolveEasyComponent("background-image", GenUniModulesBackgroundImageComponentsBackgroundImageBackgroundImageClass)
                // A non-zero length renders the board; a length of 0 takes the else branch and
                // shows nothing visible.
                return if (!numberEquals(unref(state).taskList.length, 0)) {
                    // Key 0 keeps this branch distinct from the placeholder comment node when the
                    // list empties or refills.
                    _cE("view", _uM("key" to 0, "class" to "task-list"), _uA(
                        _cE("view", _uM("class" to "task-list-wrapper", "style" to _nS(unref(taskStyle))), _uA(
                            _cV(_component_background_image, _uM("style" to _nS(unref(taskStyle)), "image-style" to _uO("opacity" to 0.3), "src" to "/static/images/task-list/wood-grain.webp"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                return _uA(
                                    _cV(unref(GenComponentsInsideShadowTopClass)),
                                    _cV(unref(GenComponentsInsideShadowBottomClass)),
                                    _cE("image", _uM("style" to _nS(_uM("position" to "absolute", "top" to "15px", "left" to "15px", "width" to "8px", "height" to "8px")), "src" to "/static/images/task-list/nail.png"), null, 4 /* STYLE */),
                                    _cE("image", _uM("style" to _nS(_uM("position" to "absolute", "top" to "15px", "right" to "15px", "width" to "8px", "height" to "8px")), "src" to "/static/images/task-list/nail.png"), null, 4 /* STYLE */),
                                    _cE("image", _uM("style" to _nS(_uM("position" to "absolute", "bottom" to "15px", "left" to "15px", "width" to "8px", "height" to "8px")), "src" to "/static/images/task-list/nail.png"), null, 4 /* STYLE */),
                                    _cE("image", _uM("style" to _nS(_uM("position" to "absolute", "bottom" to "15px", "right" to "15px", "width" to "8px", "height" to "8px")), "src" to "/static/images/task-list/nail.png"), null, 4 /* STYLE */),
                                    _cE("view", _uM("class" to "task-list-content"), _uA(
                                        _cE(Fragment, null, RenderHelpers.renderList(unref(state).taskList, fun(task, __key, __index, _cached): Any {
                                            return _cE("view", _uM("class" to "task-list-item"), _uA(
                                                _cE("text", _uM("class" to "task-list-text"), _uA(
                                                    _tD(task.detail),
                                                    _cE("text", _uM("class" to "task-list-text task-list-progress", "style" to _nS(_uM("color" to genStatusColorFn(task.status)))), " [" + _tD(task.current) + "/" + _tD(task.required) + "]", 5 /* TEXT, STYLE */)
                                                ))
                                            ))
                                        }), 256 /* UNKEYED_FRAGMENT */)
                                    ))
                                )
                            }), "_" to 1), 8 /* PROPS */, _uA(
                                "style"
                            ))
                        ), 4 /* STYLE */)
                    ))
                } else {
                    // Comment node standing in for the board while the list is empty.
                    _cC("v-if", true)
                }
            }
            return renderTaskList__scoped
        }
        // Normalizes `styles0` once on first access and caches the result for the component
        // runtime.
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        // A getter, so each read builds a fresh map; `styles` reads it once through its lazy
        // delegate.
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("task-list" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "flexDirection" to "column", "flexWrap" to "nowrap", "width" to "100%", "zIndex" to 3, "paddingTop" to 5, "paddingRight" to 20, "paddingBottom" to 20, "paddingLeft" to 20)), "task-list-wrapper" to _pS(_uM("position" to "relative", "width" to "100%", "display" to "flex", "boxShadow" to "5px 5px 5px rgba(0, 0, 0, 0.25)", "flexDirection" to "row", "backgroundImage" to "linear-gradient(to right, #9D7FCD, #a988dc)", "backgroundColor" to "rgba(0,0,0,0)")), "task-list-content" to _pS(_uM("paddingTop" to 16, "paddingRight" to 50, "paddingBottom" to 16, "paddingLeft" to 50)), "task-list-text" to _pS(_uM("fontFamily" to "GenSenRounded", "fontSize" to 13, "lineHeight" to 1.2, "color" to "#ffffff", "fontWeight" to "700")), "task-list-progress" to _pS(_uM("paddingLeft" to 20, "color" to "#FADF6B")))
            }
        // The component declares no props, emits or injections, and with inheritAttrs true any
        // attributes passed to it fall through to the root view.
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = _uA()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
