/*
 * Renders one course card whose lesson rows are rebuilt from the lessons prop whenever it changes.
 * A stringify/parse round trip turns each raw JSON object into a typed CourseCardLesson, and those
 * typed rows drive the expandable list. The open state lives locally in expanded, which is seeded
 * once from defaultExpanded, and every flip is reported to the parent. Events only go up: the card
 * never writes its props, so progress, mode and lessons stay owned by the parent.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.compareTo
import io.dcloud.uts.plus

/**
 * A course card of the course list: cover, title, description and progress (mode completed,
 * inProgress or locked), with its lessons (CourseCardLesson: order, title, state done / current /
 * upcoming, hint) shown when expanded. Tapping the card emits click, the expand row toggle
 * (expanded), a current lesson's 继续 continue(lesson).
 */
open class GenPagesCourseComponentsCourseExpandableCard : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {}
    open var imageSrc: String by `$props`
    open var title: String by `$props`
    open var description: String by `$props`
    open var mode: String by `$props`
    open var progress: Number by `$props`
    /**
     * Raw lesson objects, read in two ways: converted for display through lessonList, and passed
     * back unchanged in the continue event.
     */
    open var lessons: UTSArray<UTSJSONObject> by `$props`
    /**
     * Read only when setup runs, so changing it later does not expand or collapse an already
     * mounted card.
     */
    open var defaultExpanded: Boolean by `$props`
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenPagesCourseComponentsCourseExpandableCard) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesCourseComponentsCourseExpandableCard
            // Local copy of the open state; the toggle writes here, never to the prop.
            val expanded = ref(__props.defaultExpanded)
            // Recomputed whenever the lessons prop changes. The map keeps positions, so index n
            // here and in __props.lessons name the same lesson, which the continue handler relies
            // on.
            val lessonList = computed(fun(): UTSArray<CourseCardLesson> {
                return __props.lessons.map(fun(l: UTSJSONObject): CourseCardLesson {
                    // Serialising and reparsing copies the untyped object into the
                    // CourseCardLesson shape, so title, hint and state can be read as fields.
                    return JSON.parse<CourseCardLesson>(JSON.stringify(l))!!
                })
            })
            val onCardClick = fun() {
                __ins.emit("click")
            }
            val onToggle = fun() {
                // The value flips first and is emitted after, so the listener gets the new state:
                // a collapsed card emits true.
                expanded.value = !expanded.value
                __ins.emit("toggle", expanded.value)
            }
            val stateText = fun(state: String): String {
                // Any state other than done or current, unknown ones included, reads 未开始.
                return if (state == "done") "已完成" else if (state == "current") "学习中" else "未开始"
            }
            return fun(): Any? {
                return _cE("view", _uM("class" to "card"), _uA(
                    _cE("view", _uM("class" to "card-main", "onClick" to onCardClick), _uA(
                        _cE("image", _uM("class" to "card-image", "src" to _ctx.imageSrc, "mode" to "aspectFill")),
                        _cE("view", _uM("class" to "card-body"), _uA(
                            _cE("text", _uM("class" to "card-title"), _tD(_ctx.title), 1),
                            _cE("text", _uM("class" to "card-desc"), _tD(_ctx.description), 1),
                            if (_ctx.mode == "locked") {
                                // Locked cards show 未解锁 and ignore progress altogether.
                                _cE("text", _uM("key" to 0, "class" to "card-progress"), "未解锁")
                            } else {
                                // Any mode other than locked and completed, including the default
                                // inProgress, gets 进行中. Progress 40 gives 进行中 40%, and completed
                                // with 100 gives 已完成 100%.
                                _cE("text", _uM("key" to 1, "class" to "card-progress"), (if (_ctx.mode == "completed") "已完成 " else "进行中 ") + _tD(_ctx.progress) + "%", 1)
                            }
                        ))
                    )),
                    if (lessonList.value.length > 0) {
                        // The toggle row appears only when at least one lesson exists; otherwise
                        // only a placeholder comment node is rendered.
                        _cE("view", _uM("key" to 0, "class" to "card-toggle", "onClick" to onToggle), _uA(
                            _cE("text", _uM("class" to "card-toggle-text"), if (expanded.value) "收起课程" else "展开课程", 1)
                        ))
                    } else {
                        _cC("v-if", true)
                    },
                    if (expanded.value) {
                        _cE("view", _uM("key" to 1, "class" to "lesson-list"), _uA(
                            _cE(Fragment, null, RenderHelpers.renderList(lessonList.value, fun(lesson, index, __index, _cached): Any {
                                return _cE("view", _uM("key" to index, "class" to "lesson-row"), _uA(
                                    _cE("text", _uM("class" to "lesson-title"), _tD(lesson.title), 1),
                                    if (lesson.hint != null) _cE("text", _uM("key" to 0, "class" to "lesson-hint"), _tD(lesson.hint), 1) else _cC("v-if", true),
                                    if (lesson.state == "current") {
                                        // The payload is the original JSON object from the prop at
                                        // the same index, not the parsed CourseCardLesson, so
                                        // listeners receive whatever fields the parent supplied.
                                        _cE("view", _uM("key" to 1, "class" to "lesson-continue", "onClick" to fun() { __ins.emit("continue", __props.lessons[index]) }), _uA(_cE("text", null, "继续")))
                                    } else {
                                        // Rows that are not current show a status label instead of
                                        // a button.
                                        _cE("text", _uM("key" to 2, "class" to "lesson-state"), stateText(lesson.state), 1)
                                    }
                                ))
                            }), 128)
                        ))
                    } else {
                        _cC("v-if", true)
                    }
                ))
            }
        }
        /**
         * Built once, on first access, from styles0.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Returns a fresh map on each read; styles reads it only once.
                return _uM("card" to _pS(_uM("backgroundColor" to "#ffffff", "borderTopLeftRadius" to 20, "borderTopRightRadius" to 20, "borderBottomRightRadius" to 20, "borderBottomLeftRadius" to 20, "paddingTop" to 15, "paddingRight" to 15, "paddingBottom" to 15, "paddingLeft" to 15, "marginBottom" to 16)), "card-main" to _pS(_uM("display" to "flex", "flexDirection" to "row")), "card-image" to _pS(_uM("width" to 80, "height" to 80, "borderTopLeftRadius" to 14, "borderTopRightRadius" to 14, "borderBottomRightRadius" to 14, "borderBottomLeftRadius" to 14)), "card-body" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "marginLeft" to 12)), "card-title" to _pS(_uM("fontSize" to 18, "fontWeight" to "bold", "color" to "#102D3F")), "card-desc" to _pS(_uM("fontSize" to 13, "color" to "#999999", "marginTop" to 4)), "card-progress" to _pS(_uM("fontSize" to 12, "color" to "#1EAF8B", "marginTop" to 6)), "card-toggle" to _pS(_uM("marginTop" to 10, "alignItems" to "center")), "card-toggle-text" to _pS(_uM("fontSize" to 13, "color" to "#1EAF8B")), "lesson-row" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "paddingTop" to 8, "paddingBottom" to 8)), "lesson-title" to _pS(_uM("flexGrow" to 1, "fontSize" to 14, "color" to "#333333")), "lesson-hint" to _pS(_uM("fontSize" to 12, "color" to "#999999", "marginRight" to 8)), "lesson-state" to _pS(_uM("fontSize" to 12, "color" to "#999999")), "lesson-continue" to _pS(_uM("paddingTop" to 4, "paddingRight" to 12, "paddingBottom" to 4, "paddingLeft" to 12, "backgroundColor" to "#1EAF8B", "borderTopLeftRadius" to 12, "borderTopRightRadius" to 12, "borderBottomRightRadius" to 12, "borderBottomLeftRadius" to 12)))
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        /**
         * Declares the three events emitted by the setup above.
         */
        var emits: Map<String, Any?> = _uM("toggle" to null, "click" to null, "continue" to null)
        /**
         * The lessons default is a factory, so each card without the prop gets its own empty
         * array. Mode defaults to inProgress, so a card given neither mode nor progress reads 进行中
         * 0%.
         */
        var props = _nP(_uM("imageSrc" to _uM("type" to "String", "default" to ""), "title" to _uM("type" to "String", "default" to ""), "description" to _uM("type" to "String", "default" to ""), "mode" to _uM("type" to "String", "default" to "inProgress"), "progress" to _uM("type" to "Number", "default" to 0), "lessons" to _uM("type" to "Array", "default" to fun(): UTSArray<UTSJSONObject> {
            return UTSArray()
        }), "defaultExpanded" to _uM("type" to "Boolean", "default" to false)))
        var propsNeedCastKeys = _uA("imageSrc", "title", "description", "mode", "progress", "lessons", "defaultExpanded")
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
