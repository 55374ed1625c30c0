/*
 * Shows one image inside a purple bordered box sized to the shared width, and opens the image
 * preview when the image is tapped. The setup function watches the src prop from the start, awaits
 * getFilefromUrlAddCache for it and then sizes the image, either from getImageInfo or with a fixed
 * 600 by 600 fallback. calcSize writes four size refs that the render function reads for the box
 * and image styles. After each await the watcher compares its value with the current src and drops
 * results that a newer src has overtaken.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.extapi.previewImage as uni_previewImage
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.WatchOptions
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.injectWithoutGeneric
import io.dcloud.uniapp.vue.nextTick
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.watch
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uts.Map
import io.dcloud.uts.Math
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.UTSRegExp
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.div
import io.dcloud.uts.plus
import io.dcloud.uts.times
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniPreviewImage.PreviewImageOptions

open class GenComponentsShowImage : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins)

    open var src: String by `$props`
    companion object {
        var setup: (__props: GenComponentsShowImage) -> Any? = fun(__props: GenComponentsShowImage): Any? {
            var __ins = getCurrentInstance()!!
            var __ctx = __ins.proxy as GenComponentsShowImage
            var _cache = __ins.renderCache
            // The cast expects an ancestor to provide a Ref<Number> under this key; calcSize reads
            // its value each time it runs, not once at setup.
            val shareWidthPX = injectWithoutGeneric("shareWidthPX") as Ref<Number>
            // All four size refs start at 0, so the box and image render with zero width and
            // height until calcSize first runs.
            val imgBoxWidth = ref<Number>(0)
            val imgBoxHeight = ref<Number>(0)
            val imgWidth = ref<Number>(0)
            val imgHeight = ref<Number>(0)
            val imageUrl = ref("")
            // Fits the image into 90% of the shared width, keeping its aspect ratio; the box adds the border on both sides
            fun calcSize(srcWidth: Number, srcHeight: Number) {
                val maxWidth = Math.floor(shareWidthPX.value * 0.9)
                val border: Number = 4
                // Square images take the else branch, where the width works out to maxWidth,
                // giving a maxWidth square. Landscape example: with shareWidthPX at 400, maxWidth
                // is 360; a 1200x800 source gives ratio 0.3, image 360x240, box 368x248.
                if (srcWidth > srcHeight) {
                    val ratio = maxWidth / srcWidth
                    imgWidth.value = maxWidth
                    imgHeight.value = Math.round(srcHeight * ratio)
                    imgBoxWidth.value = imgWidth.value + border * 2
                    imgBoxHeight.value = imgHeight.value + border * 2
                } else {
                    // Portrait example: with maxWidth 360, an 800x1200 source gives width
                    // round(800 * 0.3) = 240 and height 360, so the box is 248x368.
                    imgWidth.value = Math.round(srcWidth * (maxWidth / srcHeight))
                    imgHeight.value = maxWidth
                    imgBoxWidth.value = imgWidth.value + border * 2
                    imgBoxHeight.value = imgHeight.value + border * 2
                }
            }
            // The preview gets a one-element list holding whatever imageUrl is when tapped, which
            // may be the cached path or the raw src.
            val onClick = fun() {
                uni_previewImage(PreviewImageOptions(urls = _uA(
                    imageUrl.value
                )))
            }

            // With immediate set, the handler also runs for the first src value, not only on later
            // changes.
            watch(fun(): String {
                return __props.src
            }, fun(newSrc: String): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    // Bad input returns before any ref is touched, so the previous image and size
                    // stay as they were.
                    if (newSrc == null || UTSAndroid.`typeof`(newSrc) != "string") {
                        return@w
                    }
                    try {
                        val cachedPath = await(getFilefromUrlAddCache(newSrc))
                        // A lookup overtaken by a newer src is dropped.
                        if (newSrc != __props.src) {
                            return@w
                        }
                        // The URL is set before any sizing, so the image can show at its old or
                        // zero size until calcSize runs.
                        imageUrl.value = cachedPath
                        val isHttp = UTSRegExp("^https?:\\/\\/", "").test(cachedPath)
                        // Remote paths get a fixed size instead of reading the image info
                        if (isHttp) {
                            // With shareWidthPX at 400, this gives a 360x360 image in a 368x368
                            // box.
                            calcSize(600, 600)
                            return@w
                        }
                        try {
                            val imgInfo = await(getImageInfo(cachedPath))
                            // This is a second stale check, because getImageInfo is awaited after
                            // the first one.
                            if (newSrc != __props.src) {
                                return@w
                            }
                            // calcSize is deferred to the next tick rather than called at once.
                            nextTick(fun() {
                                calcSize(imgInfo.width, imgInfo.height)
                            }
                            )
                        } catch (e: Throwable) {
                            // If reading the image info fails, imageUrl stays set to the cached
                            // path and the image gets the same fixed size as a remote one.
                            console.error("获取图片信息失败:", e)
                            calcSize(600, 600)
                        }
                    } catch (e: Throwable) {
                        // If the cache lookup fails, the raw src is shown and the size refs are
                        // left as they were, which is 0 on a first load.
                        console.error("图片加载失败:", e)
                        imageUrl.value = newSrc
                    }
                })
            }, WatchOptions(
                immediate = true
            ))
            // Only the box view and the image get inline sizes from the refs; the border view
            // grows to fill the box through its flex style.
            return fun(): Any? {
                return _cE("view", _uM("class" to "show-image-wrapper"), _uA(
                    _cE("view", _uM("class" to "show-image-box", "style" to _nS(_uM("width" to imgBoxWidth.value + "px", "height" to imgBoxHeight.value + "px"))), _uA(
                        _cE("view", _uM("class" to "show-image-border"), _uA(
                            _cE("image", _uM("class" to "show-image", "src" to imageUrl.value, "mode" to "widthFix", "onClick" to onClick, "style" to _nS(_uM("width" to imgWidth.value + "px", "height" to imgHeight.value + "px"))), null, 12, _uA(
                                "src"
                            ))
                        ))
                    ), 4)
                ))
            }
        }
        ;
        /**
         * The lazy delegate normalizes styles0 once, on first access.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy { _nCS(_uA(
            styles0
        )) }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        /**
         * src is declared as a required String prop, and the watcher reads it back through
         * __props.src.
         */
        var props = _nP(_uM("src" to _uM("type" to "String", "required" to true)))
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
        /**
         * The 4 px border width here matches the border value that calcSize adds on each side of
         * the image.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("show-image-wrapper" to _pS(_uM("width" to "100%", "height" to "100%", "display" to "flex", "flexDirection" to "column", "justifyContent" to "center", "alignItems" to "center")), "show-image-box" to _pS(_uM("display" to "flex", "justifyContent" to "center", "alignItems" to "center")), "show-image" to _pS(_uM("marginTop" to "auto", "marginRight" to "auto", "marginBottom" to "auto", "marginLeft" to "auto", "boxSizing" to "border-box", "borderTopLeftRadius" to 16, "borderTopRightRadius" to 16, "borderBottomRightRadius" to 16, "borderBottomLeftRadius" to 16)), "show-image-border" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "borderTopLeftRadius" to 20, "borderTopRightRadius" to 20, "borderBottomRightRadius" to 20, "borderBottomLeftRadius" to 20, "borderTopWidth" to 4, "borderRightWidth" to 4, "borderBottomWidth" to 4, "borderLeftWidth" to 4, "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#7853B2", "borderRightColor" to "#7853B2", "borderBottomColor" to "#7853B2", "borderLeftColor" to "#7853B2")))
            }
    }
}
