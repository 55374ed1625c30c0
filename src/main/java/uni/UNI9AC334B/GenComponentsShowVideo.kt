/*
 * Shows one video in a bordered box sized from a width injected by an ancestor, and lets the
 * parent set its source, muting, autoplay and full-screen direction. When src changes, an
 * immediate watcher hides the box, awaits a file for the URL, probes it for size and thumbnail,
 * sizes the player through calcSize and then shows it, and may enter full screen and play. The
 * render function reads the refs that setup writes. The full-screen and ended handlers reach the
 * player through a VideoContext found by a fixed element id. A per-URL flag map drops a repeat
 * request for a source that is still being prepared.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.extapi.createVideoContext
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.WatchOptions
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.injectWithoutGeneric
import io.dcloud.uniapp.vue.nextTick
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.vShow
import io.dcloud.uniapp.vue.watch
import io.dcloud.uniapp.vue.withDirectives
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.Map
import io.dcloud.uts.Math
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.UTSRegExp
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.div
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus
import io.dcloud.uts.setTimeout
import io.dcloud.uts.times
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniMedia.GetVideoInfoSuccess
import uts.sdk.modules.DCloudUniVideo.RequestFullScreenOptions
import uts.sdk.modules.DCloudUniVideo.UniVideoFullScreenChangeEvent
import uts.sdk.modules.DCloudUniVideo.VideoContext

/**
 * Vue component whose props are read through delegated properties, while its state, handlers and
 * render function are all built inside the companion's setup.
 */
open class GenComponentsShowVideo(__ins: ComponentInternalInstance): VueComponent(__ins) {
    open var src: String by `$props`
    open var muted: Boolean by `$props`
    open var autoplay: Boolean by `$props`
    /**
     * Only the value 1 is told apart: 1 maps to a full-screen direction of 0, and any other number
     * maps to 90.
     */
    open var fullScreenDirection: Number by `$props`
    companion object {
        var setup: (__props: GenComponentsShowVideo) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenComponentsShowVideo
            val _cache = __ins.renderCache
            fun emit(event: String, vararg args: Any?) {
                __ins.emit(event, *args)
            }
            // Ref supplied by an ancestor; calcSize reads it on each call, so the size follows its
            // value at that moment.
            val shareWidthPX = injectWithoutGeneric("shareWidthPX") as Ref<Number>
            // Holds true for a source while it is being prepared and false once that attempt ends,
            // so only a repeat of the same URL in flight is dropped.
            val downloadingMap: Map<String, Boolean> = Map<String, Boolean>()
            // Created lazily, either by playEnded or by the autoplay path, so it may still be null
            // when the player is shown without autoplay.
            var videoContext: VideoContext? = null
            // Must match the id given to the video element in the render function, or
            // createVideoContext cannot find the player.
            val videoId = "inline-video-player"
            val videoBoxWidth = ref<Number>(0)
            val videoBoxHeight = ref<Number>(0)
            val videoWidth = ref<Number>(0)
            val videoHeight = ref<Number>(0)
            val videoUrl = ref("")
            val thumbTempFilePath = ref("")
            val isFullScreen = ref(false)
            val videoBoxVisible = ref(false)
            // Stop and exit full screen are deferred to the next tick, but the ended event is
            // emitted at once, before they run.
            fun gen_playEnded_fn() {
                if (videoContext == null) {
                    videoContext = createVideoContext(videoId, null)
                }
                nextTick(fun(){
                    videoContext?.stop()
                    videoContext?.exitFullScreen()
                }
                )
                emit("ended")
            }
            val playEnded = ::gen_playEnded_fn
            // Fits the video into 90% of the shared width while keeping its aspect ratio;
            // the box around it adds the border on both sides.
            fun gen_calcSize_fn(width: Number, height: Number) {
                // With a shared width of 400, max is floor(360.0) = 360.
                val max = Math.floor(shareWidthPX.value * 0.9)
                val borderWidth: Number = 4
                // A square video is not landscape, so it takes the second branch and both sides
                // become max.
                val isLandscape = width > height
                if (isLandscape) {
                    val scale = max / width
                    // If max or the rounded other side is 0, nothing is updated and the previous
                    // sizes stay. For example, 1920x1080 at max 360 gives scale 0.1875, height
                    // round(202.5) = 203, and a box of 368x211.
                    if (max > 0 && Math.round(height * scale) > 0) {
                        videoWidth.value = max
                        videoHeight.value = Math.round(height * scale)
                        videoBoxWidth.value = videoWidth.value + (borderWidth * 2)
                        videoBoxHeight.value = videoHeight.value + (borderWidth * 2)
                        return
                    }
                }
                 else {
                    // Portrait example: 1080x1920 at max 360 gives width round(202.5) = 203,
                    // height 360, and a box of 211x368.
                    val scale = max / height
                    if (max > 0 && Math.round(width * scale) > 0) {
                        videoWidth.value = Math.round(width * scale)
                        videoHeight.value = max
                        videoBoxWidth.value = videoWidth.value + (borderWidth * 2)
                        videoBoxHeight.value = videoHeight.value + (borderWidth * 2)
                    }
                }
            }
            val calcSize = ::gen_calcSize_fn
            // Probes the current videoUrl again on each full-screen change and refreshes the
            // poster. Leaving full screen zeroes the video size, and the calcSize on the next tick
            // sets it back from the probed width and height.
            fun gen_fullScreenChange_fn(e: UniVideoFullScreenChangeEvent): UTSPromise<UTSPromise<Unit>> {
                return wrapUTSPromise(suspend {
                    isFullScreen.value = e.detail.fullScreen
                    val res: GetVideoInfoSuccess = await(getVideoInfo(videoUrl.value))
                    thumbTempFilePath.value = res.thumbTempFilePath as String
                    if (!e.detail.fullScreen) {
                        videoWidth.value = 0
                        videoHeight.value = 0
                    }
                     else {
                        videoBoxVisible.value = true
                    }
                    nextTick(fun(){
                        calcSize(res.width, res.height)
                    }
                    )
                }
                )
            }
            val fullScreenChange = ::gen_fullScreenChange_fn
            watch(fun(): String {
                return __props.src
            }
            , fun(newVal: String, oldVal: String?): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    // The watch is immediate, so this also runs on mount, with no oldVal; a missing,
                    // non-string or empty src leaves the player untouched.
                    if (newVal == null || UTSAndroid.`typeof`(newVal) != "string" || newVal == "") {
                        return@w
                    }
                    // A source still marked as in progress is skipped; a different URL is not
                    // blocked and runs alongside it.
                    if (downloadingMap.get(newVal) == true) {
                        console.log("视频正在下载中，忽略此次请求:", newVal)
                        return@w
                    }
                    downloadingMap.set(newVal, true)
                    // The box stays hidden until one of the outcome paths below sets it visible
                    // again.
                    videoBoxVisible.value = false
                    // This await is outside the try, so only the probe and sizing steps below fall
                    // into the catch.
                    val filePath = await(getFilefromUrlAddCache(newVal))
                    try {
                        if (filePath != "" && !UTSRegExp("^https?:\\/\\/", "").test(filePath)) {
                            val res: GetVideoInfoSuccess = await(getVideoInfo(filePath))
                            thumbTempFilePath.value = res.thumbTempFilePath as String
                            // The size is set before the src, so the element gets its new
                            // dimensions together with the new file. The in-progress flag is
                            // cleared only here, one tick after the probe.
                            nextTick(fun(){
                                calcSize(res.width, res.height)
                                videoUrl.value = filePath
                                downloadingMap.set(newVal, false)
                                if (__props.autoplay) {
                                    nextTick(fun(){
                                        // The context is looked up one more tick later, after the
                                        // element has been rendered with the new src.
                                        videoContext = createVideoContext(videoId, null)
                                        val direction = if (numberEquals(__props.fullScreenDirection, 1)) {
                                            0
                                        }
                                         else {
                                            90
                                        }
                                        // The two 100 ms delays make the order request full
                                        // screen, then about 200 ms after this callback play and
                                        // show the box.
                                        setTimeout(fun(){
                                            videoContext?.requestFullScreen(RequestFullScreenOptions(direction))
                                            setTimeout(fun(){
                                                videoContext?.play()
                                                videoBoxVisible.value = true
                                            }
                                            , 100)
                                        }
                                        , 100)
                                    }
                                    )
                                }
                                 else {
                                    videoBoxVisible.value = true
                                }
                            }
                            )
                        }
                         else {
                            // Elvis only replaces null, so an empty filePath is kept as is.
                            videoUrl.value = filePath ?: newVal
                            calcSize(600, 600)
                            console.log("视频下载失败或路径无效，无法计算宽高")
                            downloadingMap.set(newVal, false)
                            videoBoxVisible.value = true
                        }
                    }
                     catch (err: Throwable) {
                        console.error("获取视频信息失败:", err)
                        videoUrl.value = filePath ?: newVal
                        // No size was probed, so the same fixed square as the fallback is used.
                        calcSize(600, 600)
                        downloadingMap.set(newVal, false)
                        videoBoxVisible.value = true
                    }
                }
                )
            }
            , WatchOptions(immediate = true))
            val hideVideo = ref(false)
            // The video element gets the same 0 or 90 direction mapping as the autoplay path, plus
            // native controls and HTTP caching. Its src, poster and size come from the refs the
            // watcher fills in.
            return fun(): Any? {
                // The outer box, including its border, is shown only while videoBoxVisible is
                // true. Its size is the video size plus the 4 px border on each side.
                return _cE("view", _uM("class" to "show-video-wrapper"), _uA(
                    withDirectives(_cE("view", _uM("class" to "video-box", "style" to _nS(_uM("width" to (videoBoxWidth.value + "px"), "height" to (videoBoxHeight.value + "px")))), _uA(
                        if (isTrue(!hideVideo.value)) {
                            // hideVideo is false in all of the shown code, so this branch always
                            // renders the bordered video.
                            _cE("view", _uM("key" to 0, "class" to "video-border", "style" to _nS(_uM("width" to (videoWidth.value + "px"), "height" to (videoHeight.value + "px")))), _uA(
                                _cE("view", _uM("class" to "video-wrapper"), _uA(
                                    withDirectives(_cE("video", _uM("class" to "show-video", "style" to _nS(_uM("width" to (videoWidth.value + "px"), "height" to (videoHeight.value + "px"))), "id" to videoId, "http-cache" to true, "muted" to __props.muted, "direction" to (if (numberEquals(__props.fullScreenDirection, 1)) {
                                        0
                                    } else {
                                        90
                                    }), "controls" to true, "autoplay" to __props.autoplay, "src" to videoUrl.value, "onFullscreenchange" to fullScreenChange, "onEnded" to playEnded, "poster" to thumbTempFilePath.value), null, 44, _uA("muted", "direction", "autoplay", "src", "poster")), _uA(
                                        _uA(
                                            vShow,
                                            !hideVideo.value
                                        )
                                    ))
                                ))
                            ), 4)
                        }
                         else {
                            _cC("v-if", true)
                        }
                    ), 4), _uA(
                        _uA(
                            vShow,
                            videoBoxVisible.value
                        )
                    ))
                ))
            }
        }

        /**
         * Normalised once, on first access, from the raw map in styles0.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // The 4 px border on video-border matches the borderWidth that calcSize adds twice
                // to each side of the box.
                return _uM("show-video-wrapper" to _pS(_uM("width" to "100%", "height" to "100%", "display" to "flex", "justifyContent" to "center", "alignItems" to "center", "position" to "relative")), "video-box" to _pS(_uM("display" to "flex", "justifyContent" to "center", "alignItems" to "center")), "show-video" to _pS(_uM("width" to "100%", "height" to "100%", "borderTopLeftRadius" to 16, "borderTopRightRadius" to 16, "borderBottomRightRadius" to 16, "borderBottomLeftRadius" to 16)), "video-border" to _pS(_uM("boxSizing" to "content-box", "display" to "flex", "justifyContent" to "center", "alignItems" to "center", "borderTopLeftRadius" to 20, "borderTopRightRadius" to 20, "borderBottomRightRadius" to 20, "borderBottomLeftRadius" to 20, "borderTopWidth" to 4, "borderRightWidth" to 4, "borderBottomWidth" to 4, "borderLeftWidth" to 4, "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#7853B2", "borderRightColor" to "#7853B2", "borderBottomColor" to "#7853B2", "borderLeftColor" to "#7853B2")), "video-wrapper" to _pS(_uM("width" to "100%", "height" to "100%")), "video-fixed" to _pS(_uM("position" to "fixed", "zIndex" to 9999)))
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        /**
         * ended is the only declared event and is raised by playEnded.
         */
        var emits: Map<String, Any?> = _uM("ended" to null)
        /**
         * src is the only required prop. The others default to false, false and 0, so
         * fullScreenDirection falls back to a direction of 90.
         */
        var props = _nP(_uM("src" to _uM("type" to "String", "required" to true), "muted" to _uM("type" to "Boolean", "default" to false), "autoplay" to _uM("type" to "Boolean", "default" to false), "fullScreenDirection" to _uM("type" to "Number", "default" to 0)))
        /**
         * Lists the non-string props whose incoming values are cast to their declared types.
         */
        var propsNeedCastKeys = _uA(
            "muted",
            "autoplay",
            "fullScreenDirection"
        )
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
