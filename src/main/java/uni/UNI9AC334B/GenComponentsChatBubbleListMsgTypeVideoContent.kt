/*
 * Shows a video chat message as a thumbnail sized to the video, with a play overlay that opens a
 * player dialog. Setup watches the src prop right away and on every change: http(s) addresses go
 * through getFilefromUrlAddCache, then getVideoInfo supplies the thumbnail and the dimensions that
 * genCalcSize turns into box width and height. A loading gif renders until that run ends, then the
 * thumbnail and mask replace it. The largest side is capped at half of the injected shared width.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.extapi.*
import io.dcloud.uniapp.framework.extapi.OpenDialogPageOptions
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.WatchOptions
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map
import io.dcloud.uts.Math
import io.dcloud.uts.UTSRegExp
import io.dcloud.uts.console

open class GenComponentsChatBubbleListMsgTypeVideoContent : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {}
    open var src: String by `$props`
    companion object {
        var setup: (GenComponentsChatBubbleListMsgTypeVideoContent) -> Any? = fun(__props: GenComponentsChatBubbleListMsgTypeVideoContent): Any? {
            val __ins = getCurrentInstance()!!;
            val _ctx = __ins.proxy as GenComponentsChatBubbleListMsgTypeVideoContent;
            val _cache = __ins.renderCache;
            // If no ancestor provides shareWidthPX, a ref holding 0 is used, which makes maxSize
            // in genCalcSize 0.
            var shareWidth = inject<Ref<Number>>("shareWidthPX", null) ?: ref<Number>(0);
            var imageUrl = ref("");
            var videoPath = ref("");
            // Default box size, in effect until the first successful getVideoInfo call resizes it.
            var boxWidth = ref(px(166.67));
            var boxHeight = ref(px(116.67));
            // Starts true so the loading gif is what renders on the first frame.
            var loading = ref(true);
            // Fits the box to the video's aspect ratio, bounded by half the shared width.
            fun genCalcSize(width: Number, height: Number): Unit {
                // For example, a shared width of 300 gives maxSize 150.
                var maxSize = Math.floor(shareWidth.value * 0.5);
                var minSize: Number = 50;
                // When both sides fit, they are used as given, but if either is under 50 the box
                // becomes a 50x50 square and the aspect is lost: 40x120 with maxSize 150 gives
                // 50x50.
                if (width <= maxSize && height <= maxSize) {
                    if (width >= minSize && height >= minSize) {
                        boxWidth.value = "" + width + "px";
                        boxHeight.value = "" + height + "px";
                    } else {
                        boxWidth.value = "" + minSize + "px";
                        boxHeight.value = "" + minSize + "px";
                    }
                } else if (width > height) {
                    val r = maxSize / width;
                    boxWidth.value = "" + maxSize + "px";
                    boxHeight.value = "" + Math.round(height * r) + "px";
                } else {
                    val r = maxSize / height;
                    boxWidth.value = "" + Math.round(width * r) + "px";
                    boxHeight.value = "" + maxSize + "px";
                }
            }
            val calcSize = ::genCalcSize;
            fun openVideo() {
                // The path is encoded because it becomes a query value; the thumbnail path is
                // appended without encoding.
                var encodedUrl = encodeURIComponent(videoPath.value);
                openDialogPage(OpenDialogPageOptions(url = "/pages/videoPlayer?url=" + encodedUrl + "&thumbTempFilePath=" + imageUrl.value));
            }
            // immediate = true makes the watcher run once during setup with the initial src, not
            // only on later changes.
            watch({ __props.src }, fun(newVal: String): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    // An empty src returns before loading is touched, so the gif and default size
                    // stay as they are.
                    if (newVal == null || newVal == "") {
                        return@w;
                    }
                    loading.value = true;
                    var fileUrl: String = "";
                    if (UTSRegExp("^https?:\\/\\/", "").test(newVal)) {
                        fileUrl = await(getFilefromUrlAddCache(newVal))
                    } else {
                        fileUrl = newVal;
                    }
                    // Set before getVideoInfo so the player can still open the file if reading its
                    // info fails.
                    videoPath.value = fileUrl;
                    try {
                        var videoInfo = await(getVideoInfo(fileUrl));
                        // An empty or null thumbnail leaves imageUrl with its previous value.
                        if (videoInfo.thumbTempFilePath != null && videoInfo.thumbTempFilePath != "") {
                            imageUrl.value = videoInfo.thumbTempFilePath!!;
                        }
                        calcSize(videoInfo.width, videoInfo.height);
                    } catch (e: Throwable) {
                        console.error("[VideoContent] 获取视频信息失败:", e);
                    } finally{
                        // Runs on success and failure alike, so the gif is replaced either way; an
                        // error thrown by the cache helper above happens outside this try.
                        loading.value = false;
                    }
                }
                );
            }, WatchOptions(immediate = true));
            return fun(): Any? {
                // The outer view's inline style carries the computed box size; the trailing 4 is
                // Vue's patch flag for a dynamic style.
                return createElementVNode("view", utsMapOf("class" to "msg-image-item", "style" to normalizeStyle(utsMapOf("width" to boxWidth.value, "height" to boxHeight.value))), utsArrayOf(
                    createElementVNode("view", _uM("class" to "chat-image-box"), utsArrayOf(
                        if (isTrue(loading.value)) {
                            // Keys 0 and 1 let the renderer tell the loading branch from the
                            // thumbnail branch.
                            createElementVNode("image", _uM("key" to 0, "class" to "loading-img", "src" to "/static/lottie/lodding.gif", "mode" to "widthFix"))
                        } else {
                            createElementVNode(Fragment, _uM("key" to 1), utsArrayOf(
                                createElementVNode("image", _uM("class" to "chat-image", "mode" to "aspectFill", "src" to imageUrl.value), null, 8, utsArrayOf(
                                    "src"
                                )),
                                createElementVNode("view", _uM("class" to "video-mask", "onClick" to fun(){
                                    openVideo();
                                }), utsArrayOf(
                                    createElementVNode("image", _uM("class" to "play-btn", "src" to "/static/images/chat-bubble-list/play.png", "onClick" to withModifiers(fun(){
                                        openVideo();
                                    }
                                    , utsArrayOf(
                                        "stop"
                                    ))))
                                ))
                            ), 64)
                        }
                    ))
                ), 4);
            }
            ;
        }
        ;
        var inheritAttrs = true;
        var inject: Map<String, Map<String, Any?>> = utsMapOf();
        var emits: Map<String, Any?> = utsMapOf();
        /**
         * src is a required String prop, which the watcher reads.
         */
        var props = _nP(utsMapOf("src" to utsMapOf("type" to "String", "required" to true)));
        var propsNeedCastKeys = utsArrayOf<String>();
        var components: Map<String, CreateVueComponent> = utsMapOf();
        /**
         * Built once from styles0 on first access.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // The mask is a semi-transparent black layer over the thumbnail, centering the
                // play button.
                return _uM("msg-image-item" to _pS(_uM("display" to "flex", "flexDirection" to "column", "backgroundColor" to "#F3F3D9", "borderTopLeftRadius" to "8rpx", "borderTopRightRadius" to "8rpx", "borderBottomRightRadius" to "8rpx", "borderBottomLeftRadius" to "8rpx", "overflow" to "hidden")), "chat-image-box" to _pS(_uM("width" to "100%", "height" to "100%", "position" to "relative", "display" to "flex", "justifyContent" to "center", "alignItems" to "center")), "loading-img" to _pS(_uM("width" to 50, "height" to 50)), "chat-image" to _pS(_uM("width" to "100%", "height" to "100%")), "video-mask" to _pS(_uM("position" to "absolute", "backgroundColor" to "#00000055", "width" to "100%", "height" to "100%", "top" to 0, "left" to 0, "display" to "flex", "justifyContent" to "center", "alignItems" to "center")), "play-btn" to _pS(_uM("width" to "60rpx", "height" to "60rpx")));
            }
    }
}
