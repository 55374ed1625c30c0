/*
 * Renders a course card that shows a cover image, a title, and a small status image pinned to the
 * card's top-right corner. The six props are read through `$props` delegation. `setup` derives the
 * status image path in a `computed` and returns a render function that reads the props each time
 * it runs. The style maps below define the card's classes, and `props` supplies the defaults used
 * when a parent omits a value.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.Map
import io.dcloud.uts.numberEquals
import io.dcloud.uts._uA
import io.dcloud.uts._uM

open class GenPagesCourseComponentsCourseItem : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins)
    /**
     * Each prop property reads and writes the matching key in `$props`, so these accessors are
     * valid only after the component instance exists.
     */
    open var imageSrc: String by `$props`
    open var title: String by `$props`
    open var subtitle: String by `$props`
    open var progressCurrent: Number by `$props`
    open var progressTotal: Number by `$props`
    open var status: Number by `$props`
    companion object {
        /**
         * Runs once per instance and returns the render function. The computed value and cache it
         * creates are captured in the closure and reused on every re-render.
         */
        var setup = fun(props: GenPagesCourseComponentsCourseItem): Any {
            // The current instance must exist here, because `setup` is called while the component
            // is being created; the `!!` would throw otherwise.
            var __ins = getCurrentInstance()!!
            val __ctx = __ins.proxy as GenPagesCourseComponentsCourseItem
			val __props = props!!
            val _cache = __ins.renderCache
            // Recomputes only when `status` changes. Codes 0, 1, 2 and 4 have their own branches.
            // For example, status 3 or 7 falls through to the else branch and yields the same
            // image as 0.
            val currentCursor = computed(fun(): String {
                val status = __props.status
                when {
                    numberEquals(status, 0) ->                            return "/static/images/cursor/unstart.png"
                    numberEquals(status, 1) ->                            return "/static/images/cursor/in-progress.png"
                    numberEquals(status, 2) ->                            return "/static/images/cursor/done.png"
                    // Status 4 shares the image of status 2, so the two codes look identical on
                    // the card.
                    numberEquals(status, 4) ->                            return "/static/images/cursor/done.png"
                    else ->                            return "/static/images/cursor/unstart.png"
                }
            }
            )
            // The render function builds a root view with two children: an image container holding
            // the cover, and a content container holding the title. The cursor image is the third
            // child and is positioned absolutely over the card.
            val render = fun(): Any {
                // Flag 8 with the list ["src"] marks `src` as the only dynamic prop to compare on
                // updates. Flag 1 on the title text marks its text content as dynamic.
                return _cE("view", _uM("class" to "course-item"), _uA(
                    _cE("view", _uM("class" to "image-container"), _uA(
                        _cE("image", _uM("class" to "course-image", "src" to __ctx.imageSrc, "mode" to "aspectFill"), null, 8, _uA(
                            "src"
                        ))
                    )), 
                    _cE("view", _uM("class" to "content-container"), _uA(
                        _cE("text", _uM("class" to "title"), _tD(__ctx.title), 1)
                    )), 
                    _cE("image", _uM("class" to "cursor-image", "src" to unref(currentCursor), "mode" to "aspectFit"), null, 8, _uA(
                        "src"
                    ))
                ))
            }
            return render
        }
        /**
         * The shared stylesheet is normalized from `styles0` on first access and then kept, so
         * later reads do not rebuild it.
         */
        val styles: Map<String, Map<String, Map<String, Any?>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        /**
         * Each access to this getter builds a fresh map.
         */
        val styles0: Map<String, Map<String, Map<String, Any?>>>
            get() {
                // Sizes are plain numbers, such as a 110 by 110 cover and 15 padding on each side.
                // The cursor image relies on the card's `relative` position to sit 10 from the
                // right edge and 25 from the top.
                return _uM("course-item" to _pS(_uM("backgroundColor" to "#ffffff", "boxShadow" to "0 4px 4px rgba(0, 0, 0, 0.06)", "paddingTop" to 15, "paddingRight" to 15, "paddingBottom" to 15, "paddingLeft" to 15, "borderTopLeftRadius" to 20, "borderTopRightRadius" to 20, "borderBottomRightRadius" to 20, "borderBottomLeftRadius" to 20, "display" to "flex", "marginBottom" to 22, "flexDirection" to "row", "position" to "relative")), "image-container" to _pS(_uM("width" to 110, "height" to 110, "borderTopLeftRadius" to 20, "borderTopRightRadius" to 20, "borderBottomRightRadius" to 20, "borderBottomLeftRadius" to 20, "backgroundColor" to "#f5f5f5", "display" to "flex", "alignItems" to "flex-start", "justifyContent" to "center")), "course-image" to _pS(_uM("width" to 110, "height" to 110)), "content-container" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "marginLeft" to 15, "display" to "flex", "alignItems" to "flex-start", "flexDirection" to "column")), "title" to _pS(_uM("fontSize" to 20, "marginTop" to 10, "paddingRight" to 70, "fontWeight" to "bold", "color" to "#102D3F", "fontFamily" to "GenSenRounded", "lineHeight" to 1.2)), "subtitle" to _pS(_uM("fontSize" to 13, "color" to "#C6C6C6", "marginTop" to 4, "paddingRight" to 50)), "progress-bar" to _pS(_uM("marginTop" to 8, "display" to "flex", "flexDirection" to "row", "alignItems" to "center", "width" to "100%")), "progress-track" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to 8, "borderTopLeftRadius" to 4, "borderTopRightRadius" to 4, "borderBottomRightRadius" to 4, "borderBottomLeftRadius" to 4, "backgroundColor" to "#5FE6C4", "overflow" to "hidden")), "progress-fill" to _pS(_uM("height" to "100%", "borderTopLeftRadius" to 4, "borderTopRightRadius" to 4, "borderBottomRightRadius" to 4, "borderBottomLeftRadius" to 4, "backgroundColor" to "#1EAF8B")), "progress-text" to _pS(_uM("fontSize" to 12, "color" to "#1EAF8B", "marginLeft" to 8, "minWidth" to 28, "textAlign" to "right")), "cursor-image" to _pS(_uM("width" to 70, "height" to 25, "position" to "absolute", "right" to 10, "top" to 25)))
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        /**
         * Each prop declares a type and a default. With no `status` passed, the default of 0
         * selects the not-started image. With no `title`, the text shows a non-empty placeholder.
         */
        var props = _nP(_uM("imageSrc" to _uM("type" to "String", "default" to ""), "title" to _uM("type" to "String", "default" to "课程标题"), "subtitle" to _uM("type" to "String", "default" to ""), "progressCurrent" to _uM("type" to "Number", "default" to 0), "progressTotal" to _uM("type" to "Number", "default" to 0), "status" to _uM("type" to "Number", "default" to 0)))
        /**
         * Lists all six props as keys whose incoming values are cast to their declared types.
         */
        var propsNeedCastKeys = _uA(
            "imageSrc",
            "title",
            "subtitle",
            "progressCurrent",
            "progressTotal",
            "status"
        )
        /**
         * No child components are registered, and the `emits` map above declares no events.
         */
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
