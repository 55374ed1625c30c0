/*
 * Course list page as a uni-app x Vue component. Setup creates reactive stat counters and two
 * fixed lesson arrays, defines the event handlers, and returns a render function that draws a
 * header with a back button, a stats summary and a scrolling column of three course cards
 * (completed, in progress, locked), all over a gradient background. The companion also holds the
 * page's style table, built lazily from styles0, and the component options the framework reads.
 * Setup has to run inside a current component instance, because it reads the proxy and render
 * cache from it.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.framework.CSS_VAR_STATUS_BAR_HEIGHT
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.withSlotCtx
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts._uO

/**
 * Page subclass whose behaviour sits entirely in the companion; the constructor only hands the
 * instance and renderer to Page.
 */
open class GenPagesCourseCourseList : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {
    }
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenPagesCourseCourseList) -> Any? = fun(__props): Any? {
            // The non-null assertion throws if setup is called outside component setup, when there
            // is no current instance.
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesCourseCourseList
            val _cache = __ins.renderCache
            // Initial counts match what is rendered below: 1 completed, 1 in-progress and 1 locked
            // card, and 3 lessons in each lesson list.
            val completedCount = ref<Number>(1)
            val inProgressCount = ref<Number>(1)
            val lockedCount = ref<Number>(1)
            val totalLessons = ref<Number>(3)
            // Lessons of the finished course: all done
            val lessonListCompleted = _uA(
                _uO("order" to 1, "title" to "第一课：认识火源", "state" to "done"),
                _uO("order" to 2, "title" to "第二课：取火与保存", "state" to "done"),
                _uO("order" to 3, "title" to "第三课：火的用途", "state" to "done")
            )
            // Lessons of the course in progress: one done, one current, one upcoming
            val lessonListUnlockCurrent = _uA(
                _uO("order" to 1, "title" to "第一课：认识火源", "state" to "done"),
                _uO("order" to 2, "title" to "第二课：取火与保存", "state" to "current", "hint" to "上次学到第8分钟"),
                _uO("order" to 3, "title" to "第三课：火的用途", "state" to "upcoming")
            )
            // Passes null options to navigateBack, so the API's defaults apply and the page
            // returns to the previous one in the stack.
            fun gen_goBack_fn() {
                uni_navigateBack(null)
            }
            // Function references are stored so that the render closure can pass them as event
            // props such as onClick.
            val goBack = ::gen_goBack_fn
            fun gen_onDemoCardClick_fn() {
            }
            val onDemoCardClick = ::gen_onDemoCardClick_fn
            fun gen_onLessonToggle_fn(expanded: Boolean) {
            }
            val onLessonToggle = ::gen_onLessonToggle_fn
            fun gen_onLessonContinue_fn(lesson: UTSJSONObject) {
            }
            val onLessonContinue = ::gen_onLessonContinue_fn
            // Reads the counters through unref on each render, so changing a ref's value updates
            // the stats summary on the next render.
            return fun(): Any? {
                return _cV(unref(GenComponentsPageMintGradientBackgroundClass), null, _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                    // The header and the stats slot use flexShrink 0 and keep their size. The
                    // scroll-view takes the remaining height through flex 1, with course-page
                    // setting flexBasis 0% and minHeight 0, so the cards scroll instead of
                    // stretching the page. The stats summary's trailing list names the props that
                    // change between renders. The in-progress card starts expanded and reports
                    // continue events, while the completed and locked cards report clicks.
                    return _uA(
                        _cE("view", _uM("class" to "course-header"), _uA(
                            _cE("view", _uM("class" to "status_bar")),
                            _cE("view", _uM("class" to "course-header-row"), _uA(
                                _cE("view", _uM("class" to "course-list-entry", "onClick" to goBack), _uA(
                                    _cE("image", _uM("class" to "course-list-entry-icon", "src" to "/static/images/course/left-arrow-white.svg", "mode" to "aspectFit")),
                                    _cE("text", _uM("class" to "course-list-entry-text"), "返回")
                                )),
                                _cE("view", _uM("class" to "course-list-header-titles"), _uA(
                                    _cE("text", _uM("class" to "course-header-sub-title-text"), "星火课堂"),
                                    _cE("text", _uM("class" to "course-header-title-text"), "课程列表")
                                ))
                            ))
                        )),
                        _cE("view", _uM("class" to "course-list-stats-slot"), _uA(
                            _cV(unref(GenPagesCourseComponentsCourseStatsSummaryClass), _uM("completed-count" to unref(completedCount), "in-progress-count" to unref(inProgressCount), "locked-count" to unref(lockedCount), "total-lessons" to unref(totalLessons)), null, 8, _uA("completed-count", "in-progress-count", "locked-count", "total-lessons"))
                        )),
                        _cE("scroll-view", _uM("class" to "course-page", "style" to _nS(_uM("flex" to "1"))), _uA(
                            _cE("view", _uM("class" to "course-list-scroll-inner"), _uA(
                                _cV(unref(GenPagesCourseComponentsCourseExpandableCardClass), _uM("image-src" to "/static/images/course/course-empty.png", "title" to "原始人的火", "description" to "我是课程介绍，示例文案用于展示排版效果。", "mode" to "completed", "progress" to 100, "lessons" to lessonListCompleted, "onToggle" to onLessonToggle, "onClick" to onDemoCardClick)),
                                _cV(unref(GenPagesCourseComponentsCourseExpandableCardClass), _uM("image-src" to "/static/images/course/course-empty.png", "title" to "原始人的火", "description" to "我是课程介绍，示例文案用于展示排版效果。", "mode" to "inProgress", "progress" to 40, "lessons" to lessonListUnlockCurrent, "default-expanded" to true, "onToggle" to onLessonToggle, "onContinue" to onLessonContinue)),
                                _cV(unref(GenPagesCourseComponentsCourseExpandableCardClass), _uM("image-src" to "/static/images/course/course-empty.png", "title" to "原始人的火", "description" to "完成上一课解锁", "mode" to "locked", "onClick" to onDemoCardClick))
                            ))
                        ), 4)
                    )
                }), "_" to 1))
            }
        }
        /**
         * Built on first access by normalizing the array of style tables with _nCS, then reused by
         * every later read.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0))
        }
        /**
         * The getter builds a new map on each call, and only the lazy styles reads it here.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // status_bar takes its height from the status bar CSS variable so the header row
                // sits below the system bar. @FONT-FACE registers the GenSenRounded family from
                // the bundled font, and the header texts use that family.
                return _uM("status_bar" to _pS(_uM("height" to CSS_VAR_STATUS_BAR_HEIGHT, "width" to "100%")), "course-list-stats-slot" to _pS(_uM("flexShrink" to 0, "width" to "100%", "paddingTop" to 0, "paddingRight" to 20, "paddingBottom" to 0, "paddingLeft" to 20, "marginTop" to 10, "marginRight" to 0, "marginBottom" to 10, "marginLeft" to 0, "boxSizing" to "border-box")), "course-page" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "backgroundColor" to "rgba(0,0,0,0)", "minHeight" to 0)), "course-header" to _pS(_uM("width" to "100%", "display" to "flex", "flexDirection" to "column", "paddingBottom" to 12, "flexShrink" to 0)), "course-header-row" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "flex-start", "justifyContent" to "space-between", "paddingTop" to 18, "paddingLeft" to 20, "paddingRight" to 20)), "course-list-header-titles" to _pS(_uM("display" to "flex", "flexDirection" to "column", "alignItems" to "flex-end", "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "minWidth" to 0)), "course-list-entry" to _pS(_uM("flexShrink" to 0, "paddingTop" to 8, "paddingRight" to 14, "paddingBottom" to 8, "paddingLeft" to 14, "backgroundColor" to "rgba(255,255,255,0.22)", "borderTopLeftRadius" to 20, "borderTopRightRadius" to 20, "borderBottomRightRadius" to 20, "borderBottomLeftRadius" to 20, "display" to "flex", "flexDirection" to "row", "alignItems" to "center")), "course-list-entry-icon" to _pS(_uM("width" to 8, "height" to 14, "marginRight" to 6, "flexShrink" to 0)), "course-list-entry-text" to _pS(_uM("color" to "#ffffff", "fontSize" to 14, "fontFamily" to "GenSenRounded", "fontWeight" to "700")), "course-header-sub-title-text" to _pS(_uM("color" to "#ffffff", "fontSize" to 16, "fontFamily" to "GenSenRounded", "lineHeight" to 1.2, "marginBottom" to 6)), "course-header-title-text" to _pS(_uM("color" to "#ffffff", "fontSize" to 40, "fontFamily" to "GenSenRounded", "fontWeight" to "bold", "lineHeight" to 1.2)), "course-list-scroll-inner" to _pS(_uM("minHeight" to 120, "paddingTop" to 20, "paddingRight" to 20, "paddingBottom" to 20, "paddingLeft" to 20)), "@FONT-FACE" to _uM("0" to _uM("fontFamily" to "GenSenRounded", "src" to "url(\"/static/fonts/JCYT.ttf\")")))
            }
        /**
         * When inheritAttrs is true, attributes not declared as props fall through to the root
         * element.
         */
        var inheritAttrs = true
        /**
         * The page injects nothing, emits no events and declares no props, so these maps stay
         * empty.
         */
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        /**
         * Empty because there are no props whose values need type casting.
         */
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        /**
         * Child components are referenced directly by their generated classes in the render
         * function, so none are registered here.
         */
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
