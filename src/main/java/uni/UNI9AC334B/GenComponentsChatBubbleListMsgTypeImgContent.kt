/*
 * Renders one image message inside a chat bubble, sized to fit half of a width injected from an
 * ancestor. The setup function creates the state the parts share: a loading flag, the bubble's box
 * size and the resolved image URL. A watcher on src fills in that state, and the returned render
 * function reads it. The watcher moves remote images into a local cache, then reads the image's
 * dimensions to size the box. A placeholder GIF shows while loading, and tapping the finished
 * image opens a preview.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.extapi.previewImage
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.WatchOptions
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.nextTick
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.reactive
import io.dcloud.uniapp.vue.watch
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.Map
import io.dcloud.uts.Math
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.UTSRegExp
import io.dcloud.uts.console
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise
import io.dcloud.uts.compareTo
import io.dcloud.uts.div
import io.dcloud.uts.plus
import io.dcloud.uts.times
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import uts.sdk.modules.DCloudUniMedia.GetImageInfoSuccess
import uts.sdk.modules.DCloudUniPreviewImage.PreviewImageOptions

open class GenComponentsChatBubbleListMsgTypeImgContent : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {}

    open var src: String by `$props`

    companion object {
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        /**
         * src is the only prop and is declared as a required String.
         */
        var props: Map<String, Map<String, Any?>> = _nP(_uM("src" to _uM("type" to "String", "required" to true)))
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
        var setup: (GenComponentsChatBubbleListMsgTypeImgContent) -> Any? = fun(props: GenComponentsChatBubbleListMsgTypeImgContent): Any? {
            val instance = getCurrentInstance()!!
            val ctx = instance.proxy as GenComponentsChatBubbleListMsgTypeImgContent
            val cache = instance.renderCache
            // Falls back to a ref holding 0 when no ancestor provides shareWidthPX.
            val shareWidthPX = io.dcloud.uniapp.vue.inject<Ref<Number>>("shareWidthPX", null) ?: ref<Number>(0)
            fun gen__px_fn(num: Number): String {
                return px(num)
            }
            val _px = ::gen__px_fn
            val lodding = ref(true)
            // Starting box size, used until calcSize runs with the real dimensions.
            val chatImageBoxCSS = reactive(ChatImageCSS(px(166.67), px(116.67)))
            val imageUrl = ref("")
            // The limit is half the share width, floored. With a share width of 301, size is 150.
            // A 600x300 image has its longer side scaled to 150, using ratio 0.25, giving 150px by
            // 75px. A 40x80 image gets a square 50px box and loses its aspect ratio. A 100x120
            // image keeps its own size.
            fun gen_calcSize_fn(width: Number, height: Number) {
                val size = Math.floor(shareWidthPX.value * 0.5)
                val minSize: Number = 50
                // Oversized is checked before undersized, so the minimum never applies to a scaled
                // image. With size 150, a 400x20 image becomes 150px by round(7.5) = 8px.
                if (width > size || height > size) {
                    if (width > height) {
                        val ratio = size / width
                        chatImageBoxCSS.width = size + "px"
                        chatImageBoxCSS.height = Math.round(height * ratio) + "px"
                    } else {
                        val ratio = size / height
                        chatImageBoxCSS.width = Math.round(width * ratio) + "px"
                        chatImageBoxCSS.height = size + "px"
                    }
                } else if (width < minSize || height < minSize) {
                    chatImageBoxCSS.width = minSize + "px"
                    chatImageBoxCSS.height = minSize + "px"
                } else {
                    chatImageBoxCSS.width = width + "px"
                    chatImageBoxCSS.height = height + "px"
                }
            }
            val calcSize = ::gen_calcSize_fn
            // The preview holds only the single current URL, so one image is shown.
            val onClick = fun() {
                previewImage(PreviewImageOptions(urls = _uA(
                    imageUrl.value
                )))
            }
            // immediate makes this run on mount with the first src. An empty src returns before
            // the loading flag changes, so the placeholder stays visible.
            watch(fun(): String { return props.src }, fun(src: String): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    var url: String
                    if (src == null || src == "") {
                        return@w
                    }
                    url = src
                    lodding.value = true
                    // Remote images are downloaded into the local cache first
                    if (UTSRegExp("^https?:\\/\\/", "").test(src)) {
                        // url is replaced with the path that getFilefromUrlAddCache resolves to.
                        url = await(getFilefromUrlAddCache(src))
                    }
                    // If the image info can't be read, the error is logged and the box keeps its
                    // previous size. The image is still shown, because the two assignments below
                    // run after the try block.
                    try {
                        val res: GetImageInfoSuccess = await(getImageInfo(url))
                        // Resizing is deferred to the next tick, so it can land after imageUrl and
                        // lodding are set below.
                        nextTick(fun() {
                            calcSize(res.width, res.height)
                        })
                    } catch (e: Throwable) {
                        console.error("获取图片信息失败:", e)
                    }
                    imageUrl.value = url
                    lodding.value = false
                })
            }, WatchOptions(immediate = true))
            return fun(): Any? {
                return _cE("view", _uM("class" to "msg-image-item"), _uA(
                    _cE("view", _uM("class" to "chat-image-box", "style" to _nS("height:" + chatImageBoxCSS.height + ";width:" + chatImageBoxCSS.width + ";border-radius:" + _px(4.17) + ";padding:" + _px(1.67) + ";")), _uA(
                        if (isTrue(lodding.value)) {
                            // The placeholder has a fixed 100px width and is centred horizontally
                            // by its auto margin.
                            _cE("image", _uM("key" to 0, "src" to "/static/lottie/lodding.gif", "style" to _nS(_uM("width" to "100px", "height" to "100px", "margin" to "0 auto")), "mode" to "widthFix"), null, 4)
                        } else {
                            // The keys 0 and 1 let the renderer tell the two branches apart. With
                            // widthFix the image fills the box width and its height follows the
                            // image's aspect ratio.
                            _cE("image", _uM("key" to 1, "style" to _nS("width:100%;border-radius:" + _px(3.33) + ";"), "onClick" to onClick, "class" to "chat-image", "mode" to "widthFix", "src" to imageUrl.value), null, 12, _uA("src"))
                        }
                    ), 4)
                ))
            }
        }
        /**
         * Built once, on first access, from styles0.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        /**
         * A getter, so each read builds a fresh map; styles reads it only once.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM(
                    "msg-image-item" to _pS(_uM("display" to "flex", "flexDirection" to "column")),
                    "chat-image-box" to _pS(_uM("backgroundColor" to "#F3F3D9", "display" to "flex", "flexDirection" to "column", "justifyContent" to "center", "paddingTop" to 2, "paddingRight" to 2, "paddingBottom" to 2, "paddingLeft" to 2, "position" to "relative", "borderTopLeftRadius" to 5, "borderTopRightRadius" to 5, "borderBottomRightRadius" to 5, "borderBottomLeftRadius" to 5)),
                    "chat-image" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "borderTopLeftRadius" to 5, "borderTopRightRadius" to 5, "borderBottomRightRadius" to 5, "borderBottomLeftRadius" to 5))
                )
            }
    }
}
