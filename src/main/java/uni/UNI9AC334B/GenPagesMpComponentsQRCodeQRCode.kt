/*
 * A uni-app Vue component that draws a QR code onto a 2d canvas from its props: colours, text,
 * logo, padding, mode and the pd settings. Setup builds a per-instance canvas id and a square
 * size, then defines a drawer. The drawer copies the current props into QrcodeOptions, waits a
 * tick, gets the canvas context by that id and hands it to drawQrcode. The first draw runs on
 * mount, and watchers on every prop and on the size call the drawer again. The render function
 * returns a view and a canvas, both sized to that square.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.UniError
import io.dcloud.uniapp.extapi.createCanvasContextAsync
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.nextTick
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.watch
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uts.Date
import io.dcloud.uts.Map
import io.dcloud.uts.Math
import io.dcloud.uts.console
import io.dcloud.uts.plus
import io.dcloud.uts.setTimeout
import io.dcloud.uts.times
import io.dcloud.uts.toString
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import uts.sdk.modules.DCloudUniCanvas.CanvasContext
import uts.sdk.modules.DCloudUniCanvas.CreateCanvasContextAsyncOptions

@Suppress("UNCHECKED_CAST", "USELESS_CAST", "UNUSED_ANONYMOUS_PARAMETER")
open class GenPagesMpComponentsQRCodeQRCode : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins){}
    /**
     * Each prop reads through the $props map; when the parent leaves a prop out, its value is the
     * default from the props table below.
     */
    open var width: Number by `$props`
    open var height: Number by `$props`
    open var foreground: String by `$props`
    open var background: String by `$props`
    open var pdColor: String? by `$props`
    open var pdRadius: Number by `$props`
    open var text: String by `$props`
    open var logo: String by `$props`
    open var logoSize: Number by `$props`
    open var padding: Number by `$props`
    open var mode: String by `$props`
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenPagesMpComponentsQRCodeQRCode) -> Any? = fun(__props): Any? {
            // The !! throws if setup ever runs without a current component instance.
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesMpComponentsQRCodeQRCode
            val _cache = __ins.renderCache
            // A random value of 0.12345 gives floor(1234.5) = 1234 as the last part, so two
            // instances created together are unlikely to share a canvas id.
            val canvasId = ref("qrcode-" + Date.now().toString(10) + "-" + Math.floor(Math.random() * 10000).toString(10))
            // This ref is bound to the canvas element in the render function, but drawing finds
            // the canvas through canvasId instead.
            val canvasRef = ref(null)
            // the canvas is square, sized by the larger of width and height
            val size = computed(fun(): Number {
                // For example, width 200 and height 150 give a size of 200.
                return Math.max(__props.width, __props.height)
            })
            // The instance is captured now because the nextTick and setTimeout callbacks run after
            // setup has returned.
            val instance = getCurrentInstance()
            fun gen_drawer_fn() {
                // The options are a snapshot of the props at call time, so any later change needs
                // another drawer call; the watchers below make that call.
                val options = QrcodeOptions("H", __props.text, size.value, __props.foreground, __props.background, __props.padding, __props.logo, __props.logoSize, __props.mode, __props.pdColor, __props.pdRadius)
                // Waiting a tick lets a new size reach the canvas before its context is requested.
                nextTick(fun() {
                    if (instance != null && instance.proxy != null) {
                        // The context is looked up by canvasId within this component's proxy; on
                        // success the code is drawn, and on failure the error is only logged.
                        createCanvasContextAsync(CreateCanvasContextAsyncOptions(canvasId.value, instance.proxy as VueComponent, fun(context: CanvasContext) {
                            drawQrcode(context, options)
                        }, fun(err: UniError) {
                            console.log("创建canvas失败", err)
                        }))
                        // The return skips the fallback log below.
                        return
                    }
                    console.log("无法获取组件实例")
                })
            }
            val drawer = ::gen_drawer_fn
            // Each watcher redraws on its own, so a parent that changes text and logo together
            // causes two draws.
            watch(fun(): String? {
                return __props.pdColor
            }, fun() {
                drawer()
            })
            watch(fun(): Number {
                return __props.pdRadius
            }, fun() {
                drawer()
            })
            watch(fun(): String {
                return __props.foreground
            }, fun() {
                drawer()
            })
            watch(fun(): String {
                return __props.background
            }, fun() {
                drawer()
            })
            watch(fun(): String {
                return __props.text
            }, fun() {
                drawer()
            })
            watch(fun(): String {
                return __props.logo
            }, fun() {
                drawer()
            })
            watch(fun(): Number {
                return __props.logoSize
            }, fun() {
                drawer()
            })
            watch(fun(): String {
                return __props.mode
            }, fun() {
                drawer()
            })
            watch(fun(): Number {
                return __props.padding
            }, fun() {
                drawer()
            })
            // This watcher redraws only when the max changes: with width 200, height 150 to 180
            // keeps size at 200 and draws nothing.
            watch(fun(): Number {
                return size.value
            }, fun() {
                drawer()
            })
            // None of the watchers is immediate, so this is the only first draw.
            onMounted(fun() {
                // Harmony and iOS need a short delay before the canvas is ready
                val delay: Number = if (isHarmony() || isAppIOS()) 50 else 0
                // Even with a delay of 0, the drawer runs in a later task, not during mount.
                setTimeout(fun() {
                    drawer()
                }, delay)
            })
            return fun(): Any? {
                // The view and the canvas both take size in px, and the canvas uses the same value
                // for id and canvas-id. The flags 4 and 12, with the list of names, mark the style
                // and those two attributes as dynamic.
                return _cE("view", _uM("style" to _nS(_uM("width" to (unref(size) + "px"), "height" to (unref(size) + "px")))), _uA(
                    _cE("canvas", _uM("ref_key" to "canvasRef", "ref" to canvasRef, "canvas-id" to unref(canvasId), "type" to "2d", "id" to unref(canvasId), "style" to _nS(_uM("width" to (unref(size) + "px"), "height" to (unref(size) + "px")))), null, 12, _uA(
                        "canvas-id",
                        "id"
                    ))
                ), 4)
            }
        }
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA())
        }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        /**
         * No events are declared, so a failed draw is visible only in the console log.
         */
        var emits: Map<String, Any?> = _uM()
        /**
         * Every prop is optional. Defaults include 200 for width and height, text "qrcode", an
         * empty logo, logoSize 40, padding 5, mode "rect" and a null pdColor.
         */
        var props = _nP(_uM("width" to _uM("type" to "Number", "required" to false, "default" to 200), "height" to _uM("type" to "Number", "required" to false, "default" to 200), "foreground" to _uM("type" to "String", "required" to false, "default" to "#131313"), "background" to _uM("type" to "String", "required" to false, "default" to "#FFFFFF"), "pdColor" to _uM("type" to "String", "required" to false, "default" to null), "pdRadius" to _uM("type" to "Number", "required" to false, "default" to 0), "text" to _uM("type" to "String", "required" to false, "default" to "qrcode"), "logo" to _uM("type" to "String", "required" to false, "default" to ""), "logoSize" to _uM("type" to "Number", "required" to false, "default" to 40), "padding" to _uM("type" to "Number", "required" to false, "default" to 5), "mode" to _uM("type" to "String", "required" to false, "default" to "rect")))
        /**
         * Lists the same eleven names declared in props.
         */
        var propsNeedCastKeys = _uA(
            "width",
            "height",
            "foreground",
            "background",
            "pdColor",
            "pdRadius",
            "text",
            "logo",
            "logoSize",
            "padding",
            "mode"
        )
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
