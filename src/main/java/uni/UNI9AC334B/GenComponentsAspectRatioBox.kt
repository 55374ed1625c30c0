/*
 * Keeps a box's height equal to its measured width divided by `ratio`. When `sourceWidth` is
 * positive, it also lays out the default slot at that fixed width and scales it to fill the box.
 * The element ref, height and scale live in refs inside setup. A resize observer created after
 * mount, and a watch on both props, each call updateHeight, which recomputes the refs and emits a
 * resize event carrying width, height and scale. The render function reads those refs to rebuild
 * the inline styles.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.runtime.UniElement
import io.dcloud.uniapp.runtime.UniResizeObserver
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.watch
import io.dcloud.uniapp.vue.nextTick
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue.onUnmounted
import io.dcloud.uniapp.vue.renderSlot
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uts.Map
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts._uO
import io.dcloud.uts.compareTo
import io.dcloud.uts.div
import io.dcloud.uts.toString

open class GenComponentsAspectRatioBox : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {
    }
    open var ratio: Number by `$props`
    open var sourceWidth: Number by `$props`

    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenComponentsAspectRatioBox) -> Any? = fun(__props: GenComponentsAspectRatioBox): Any? {
            val __instance = getCurrentInstance()!!
            val __ctx = __instance.proxy as GenComponentsAspectRatioBox
            val __cache = __instance.renderCache
            fun emit(event: String, vararg args: Any?) {
                __instance.emit(event, *args)
            }
            val containerRef = ref<UniElement?>(null)
            val contentHeight = ref<Number>(0)
            val scaleRatio = ref<Number>(1.0)
            // Held in the setup closure so onUnmounted can disconnect it; stays null until the
            // post-mount tick runs.
            var resizeObserver: UniResizeObserver? = null
            // Height follows the container width and the ratio; content is scaled to fit when a source width is set
            fun updateHeight() {
                // The ref is bound only once the render has attached the element, so earlier calls
                // do nothing.
                if (containerRef.value == null) {
                    return
                }
                val containerWidth = containerRef.value!!.scrollWidth
                // For example, a 300 px wide container with ratio 1.5 gets a height of 200.
                contentHeight.value = containerWidth / __props.ratio
                // When sourceWidth is zero or less, scaleRatio keeps its previous value, which
                // starts at 1.0; with width 300 and sourceWidth 600 the scale becomes 0.5.
                if (__props.sourceWidth > 0) {
                    scaleRatio.value = containerWidth / __props.sourceWidth
                }
                emit("resize", _uO("width" to containerWidth, "height" to contentHeight.value, "scale" to scaleRatio.value))
            }
            watch(_uA(fun(): Number {
                return __props.ratio
            }
            , fun(): Number {
                return __props.sourceWidth
            })
            , fun() {
                // Deferred to the next tick so the width is read after the re-render caused by the
                // prop change.
                nextTick(fun() {
                    updateHeight()
                }
                )
            }
            )
            onMounted(fun() {
                nextTick(fun() {
                    // Created inside nextTick after mount so that containerRef already points at
                    // the rendered view.
                    resizeObserver = UniResizeObserver(fun(_) {
                        updateHeight()
                    }
                    )
                    if (containerRef.value != null) {
                        resizeObserver!!.observe(containerRef.value as UniElement)
                    }
                    // Computes the size once right away instead of waiting for the observer's
                    // first callback.
                    updateHeight()
                }
                )
            }
            )
            onUnmounted(fun() {
                resizeObserver?.disconnect()
            }
            )
            return fun(): Any? {
                return _cE("view", _uM("class" to "aspect-ratio-box", "style" to _nS(_uM("height" to contentHeight.value.toString(10) + "px")), "ref_key" to "container", "ref" to containerRef), _uA(
                    if (__ctx.sourceWidth > 0) {
                        // The inner view is sourceWidth wide and contentHeight / scale tall, so
                        // scaling from the top-left corner fills the box exactly; with height 200
                        // and scale 0.5 it is laid out at 600×400 and shown at 300×200.
                        _cE("view", _uM("key" to 0, "class" to "scale-content", "style" to _nS(_uM("transform" to "scale(" + scaleRatio.value.toString(10) + ")", "height" to (contentHeight.value / scaleRatio.value).toString(10) + "px", "width" to __ctx.sourceWidth.toString(10) + "px", "transformOrigin" to "top left"))), _uA(
                            renderSlot(__ctx.`$slots`, "default")
                        ), 4)
                    } else {
                        // Keys 0 and 1 tell the renderer these branches are different nodes when
                        // sourceWidth crosses zero.
                        renderSlot(__ctx.`$slots`, "default", _uM("key" to 1))
                    }
                ), 4)
            }
        }
        /**
         * Normalized once, on first access, from the raw style table below.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("aspect-ratio-box" to _pS(_uM("width" to "100%", "position" to "relative")), "scale-content" to _pS(_uM("width" to "100%", "height" to "100%", "position" to "relative")))
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM("resize" to null)
        /**
         * ratio is required and defaults to 1; sourceWidth is optional and defaults to 0, which
         * turns scaling off.
         */
        var props = _nP(_uM("ratio" to _uM("type" to "Number", "required" to true, "default" to 1), "sourceWidth" to _uM("type" to "Number", "required" to false, "default" to 0)))
        var propsNeedCastKeys = _uA(
            "ratio",
            "sourceWidth"
        )
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
