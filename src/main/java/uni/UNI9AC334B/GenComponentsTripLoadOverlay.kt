/*
 * Renders a full-screen loading overlay while `show` is true, with a mascot image, a progress
 * track and a percentage label on a gradient background. The `progress` prop is clamped to 0–100
 * and drawn by setting a horizontal scale transform on the fill element through a template ref. A
 * watcher on progress updates the bar and emits "reached-full" once the rounded value hits 100. A
 * flag keeps that event to one per showing, and a watcher on `show` clears the flag each time the
 * overlay reappears. Styles come from one map that is normalized lazily.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.runtime.UniElement
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map
import io.dcloud.uts.Math

/**
 * The props are delegated to `$props`, so they reflect whatever the parent passes, with the
 * defaults from `props` below when a value is omitted.
 */
open class GenComponentsTripLoadOverlay(__ins: ComponentInternalInstance): VueComponent(__ins) {
    open var show: Boolean by `$props`
    open var progress: Number by `$props`
    open var mascotSrc: String by `$props`
    companion object {
        @Suppress("UNCHECKED_CAST", "USELESS_CAST")
        var setup: (__props: GenComponentsTripLoadOverlay) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenComponentsTripLoadOverlay
            val _cache = __ins.renderCache
            // Guards the one-shot event: once true, further full readings are ignored until the
            // `show` watcher sets it back to false.
            val reachedFullEmitted = ref<Boolean>(false)
            // Bound to the fill view by `ref_key` in the render function. While the overlay is
            // hidden that view is not rendered, so this can be null and width updates are skipped.
            val fillWidthRef = ref<UniElement?>(null)
            // Bounds only and does not round, e.g. -5 gives 0, 130 gives 100 and 42.6 stays 42.6.
            // Rounding happens later, at comparison and display.
            fun gen_clampProgress_fn(value: Number): Number {
                if (value < 0) {
                    return 0
                }
                return if (value > 100) {
                    100
                } else {
                    value
                }
            }
            val clampProgress = ::gen_clampProgress_fn
            fun gen_updateFillWidth_fn(percent: Number) {
                if (fillWidthRef.value == null) {
                    return
                }
                val safe = clampProgress(percent)
                // Maps percent to a scale factor, e.g. 42 gives 0.42. The `left center` transform
                // origin in the styles makes the bar grow from the left edge of the full-width
                // fill.
                val scaleX = safe / 100
                // The fill bar is scaled horizontally rather than resized
                fillWidthRef.value!!.style!!.setProperty("transform", "scaleX(" + scaleX.toString(10) + ")")
            }
            val updateFillWidth = ::gen_updateFillWidth_fn
            fun emit(event: String, vararg args: Any) {
                __ins.emit(event, *args)
            }
            fun gen_tryEmitReachedFull_fn() {
                if (reachedFullEmitted.value) {
                    return
                }
                // Rounding means 99.5 already counts as full, since it rounds to 100.
                val pct = Math.round(clampProgress(__props.progress ?: 0))
                if (pct >= 100) {
                    reachedFullEmitted.value = true
                    emit("reached-full")
                }
            }
            val tryEmitReachedFull = ::gen_tryEmitReachedFull_fn
            // Sets the initial bar position once the element tree, and so the ref, exists.
            onMounted(fun(){
                updateFillWidth(clampProgress(__props.progress ?: 0))
            }
            )
            watch(fun(): Number {
                return clampProgress(__props.progress ?: 0)
            }
            , fun(pct: Number){
                // The bar is updated on every change, but the event check below runs only at a
                // rounded 100 or more.
                updateFillWidth(pct)
                if (Math.round(pct) >= 100) {
                    tryEmitReachedFull()
                }
            }
            , WatchOptions(null, true))
            watch(fun(): Boolean {
                return __props.show
            }
            , fun(visible: Boolean){
                // Re-arms the one-shot event and re-syncs the bar on every reappearance, so a
                // progress that is already at 100 emits again for this showing. The fill element
                // is rendered only after this runs, so the bar is synced on the next tick.
                if (visible) {
                    reachedFullEmitted.value = false
                    nextTick(fun(){
                        updateFillWidth(clampProgress(__props.progress ?: 0))
                    }
                    )
                    // This check runs at once, not on the next tick, so the event can fire before
                    // the bar has been redrawn at full width.
                    if (Math.round(clampProgress(__props.progress ?: 0)) >= 100) {
                        tryEmitReachedFull()
                    }
                }
            }
            )
            // Text shown under the bar, e.g. progress 42.6 gives "43%" and a missing progress
            // gives "0%".
            val displayPct = computed(fun(): String {
                return "" + Math.round(clampProgress(__props.progress ?: 0)).toString(10) + "%"
            }
            )
            return fun(): Any? {
                // Reads `show` on each render, so hiding the overlay replaces the whole tree with
                // a placeholder comment node.
                return if (isTrue(_ctx.show)) {
                    _cE("view", _uM("key" to 0, "class" to "trip-load-root"), _uA(
                        _cE("view", _uM("class" to "trip-load-bg-wrap"), _uA(
                            _cV(unref(GenComponentsPageMintGradientBackgroundClass), _uM("show-corner-decor" to false), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                return _uA(
                                    _cE("view", _uM("class" to "trip-load-slot-wrap"), _uA(
                                        _cE("view", _uM("class" to "trip-load-inner"), _uA(
                                            _cE("image", _uM("class" to "trip-load-mascot", "src" to _ctx.mascotSrc, "mode" to "widthFix"), null, 8, _uA(
                                                "src"
                                            )),
                                            _cE("view", _uM("class" to "trip-load-track"), _uA(
                                                _cE("view", _uM("class" to "trip-load-fill-width", "ref_key" to "fillWidthRef", "ref" to fillWidthRef), null, 512)
                                            )),
                                            _cE("text", _uM("class" to "trip-load-pct"), _tD(displayPct.value), 1)
                                        ))
                                    ))
                                )
                            }
                            ), "_" to 1))
                        ))
                    ))
                } else {
                    _cC("v-if", true)
                }
            }
        }
        /**
         * Normalized on first access and reused after that, built from the single `styles0` map.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        @Suppress("UNCHECKED_CAST", "USELESS_CAST")
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // The fixed position with zero insets and a zIndex of 20000 lets the root cover
                // the page. The fill is full width and is only scaled. The `@TRANSITION` entry
                // repeats the 0.35s ease-out transform transition for the fill, so each scale
                // change animates instead of jumping.
                return _uM("trip-load-root" to _pS(_uM("position" to "fixed", "left" to 0, "top" to 0, "right" to 0, "bottom" to 0, "width" to "100%", "height" to "100%", "zIndex" to 20000, "display" to "flex", "flexDirection" to "column")), "trip-load-bg-wrap" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "width" to "100%", "minHeight" to 0, "display" to "flex", "flexDirection" to "column")), "trip-load-slot-wrap" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "width" to "100%", "minHeight" to 0, "display" to "flex", "flexDirection" to "row", "justifyContent" to "center", "alignItems" to "stretch")), "trip-load-inner" to _pS(_uM("flexShrink" to 0, "width" to "50%", "minHeight" to 0, "display" to "flex", "flexDirection" to "column", "justifyContent" to "center", "alignItems" to "center", "paddingLeft" to 40, "paddingRight" to 40)), "trip-load-mascot" to _pS(_uM("width" to "55%", "maxWidth" to 320, "marginBottom" to 32)), "trip-load-track" to _pS(_uM("position" to "relative", "width" to "72%", "minWidth" to 120, "maxWidth" to 400, "height" to 12, "boxSizing" to "border-box", "borderTopLeftRadius" to 999, "borderTopRightRadius" to 999, "borderBottomRightRadius" to 999, "borderBottomLeftRadius" to 999, "borderTopWidth" to 2, "borderRightWidth" to 2, "borderBottomWidth" to 2, "borderLeftWidth" to 2, "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "rgba(255,255,255,0.75)", "borderRightColor" to "rgba(255,255,255,0.75)", "borderBottomColor" to "rgba(255,255,255,0.75)", "borderLeftColor" to "rgba(255,255,255,0.75)", "overflow" to "hidden", "flexShrink" to 0, "backgroundColor" to "rgba(18,48,58,0.42)")), "trip-load-fill-width" to _pS(_uM("position" to "absolute", "left" to 0, "top" to 0, "bottom" to 0, "width" to "100%", "transformOrigin" to "left center", "backgroundColor" to "#ffb81e", "borderTopLeftRadius" to 999, "borderTopRightRadius" to 999, "borderBottomRightRadius" to 999, "borderBottomLeftRadius" to 999, "transitionProperty" to "transform", "transitionDuration" to "0.35s", "transitionTimingFunction" to "ease-out")), "trip-load-pct" to _pS(_uM("marginTop" to 10, "fontSize" to 14, "color" to "rgba(255,255,255,0.92)", "fontWeight" to "600")), "@TRANSITION" to _uM("trip-load-fill-width" to _uM("property" to "transform", "duration" to "0.35s", "timingFunction" to "ease-out")))
            }
        var inheritAttrs: Boolean = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        /**
         * Declares "reached-full" as the only event, emitted with no arguments by
         * `tryEmitReachedFull`.
         */
        var emits: Map<String, Any?> = _uM("reached-full" to null)
        /**
         * Only `show` is required. `progress` defaults to 0, and `mascotSrc` defaults to a bundled
         * static image path.
         */
        var props: Map<String, Map<String, Any?>> = _nP(_uM("show" to _uM("type" to "Boolean", "required" to true), "progress" to _uM("type" to "Number", "required" to false, "default" to 0), "mascotSrc" to _uM("type" to "String", "required" to false, "default" to "/static/images/upgrade/upgrade-ll.png")))
        /**
         * All three props are listed for casting, so values from the parent are converted to the
         * declared Boolean, Number and String types.
         */
        var propsNeedCastKeys: UTSArray<String> = _uA(
            "show",
            "progress",
            "mascotSrc"
        )
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
