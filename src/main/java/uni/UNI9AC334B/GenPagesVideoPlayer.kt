/*
 * Shows a full-page video player that plays a URL passed in when the page is opened, with an
 * optional poster image, and closes itself from an overlay button. The setup function keeps two
 * pieces of state, the video URL and the poster path. The onLoad handler decodes both from the
 * page parameters before the first play. The render function it returns reads that state into the
 * video element. The close handler stops playback through the element found by its id, clears the
 * URL, then dismisses the dialog page.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.extapi.closeDialogPage
import io.dcloud.uniapp.extapi.getElementById_2
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.decodeURIComponent
import uts.sdk.modules.DCloudUniVideo.UniVideoElement

open class GenPagesVideoPlayer : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    companion object {
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props: Map<String, Map<String, Any?>> = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
        /**
         * Built once on first access from styles0, then reused by every instance of the page.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        var setup: (__props: GenPagesVideoPlayer) -> Any? = fun(__props: GenPagesVideoPlayer): Any? {
            
            // Only valid while setup runs; the non-null assertion fails if no component instance
            // is current.
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesVideoPlayer;
            
            val _cache = __ins.renderCache;
            val url = ref<String>("");
            val thumbTempFilePath = ref<String>("");
            onLoad(fun(param: OnLoadOptions) {
                // A missing parameter leaves the ref at "", so the video gets no source or poster;
                // an encoded value such as "a%2Fb" becomes "a/b".
                if (param["url"] != null) {
                    val encodedUrl = param["url"]!!;
                    // If decoding yields null, the ref keeps its previous value.
                    decodeURIComponent(encodedUrl)?.let {
                        url.value = it;
                    }
                }
                if (param["thumbTempFilePath"] != null) {
                    val encodedThumbTempFilePath = param["thumbTempFilePath"]!!;
                    decodeURIComponent(encodedThumbTempFilePath)?.let {
                        thumbTempFilePath.value = it;
                    }
                }
            }
            );
            // Stops the video before clearing the URL, so playback ends before the source changes;
            // if no element with id "video" exists, it only clears the URL and closes.
            val closeVideo = fun() {
                val videoElement = getElementById_2("video") as UniVideoElement?;
                if (videoElement != null) {
                    videoElement.stop();
                }
                url.value = "";
                closeDialogPage(null);
            }
            ;
            val hidden = ref(false);
            // The render function reads the refs through unref, so it runs again when url or
            // thumbTempFilePath changes.
            return fun(): Any? {
                return _cE("view", _uM("class" to "video-player-wrapper"), _uA(
                    if (isTrue(!unref(hidden))) {
                        // The id must stay "video" because closeVideo finds the element by it;
                        // flag 8 with the list marks poster and src as the only props compared on
                        // re-render.
                        _cE("video", _uM("key" to 0, "id" to "video", "class" to "video-player", "autoplay" to true, "controls" to true, "show-fullscreen-btn" to false, "poster" to unref(thumbTempFilePath), "src" to unref(url)), null, 8, _uA(
                            "poster",
                            "src"
                        ))
                    } else {
                        _cC("v-if", true)
                    }
                    ,
                    _cE("view", _uM("class" to "video-player-close")),
                    _cE("image", _uM("onClick" to closeVideo, "class" to "video-player-close-image", "src" to "/static/images/btn/close.png", "mode" to "widthFix"))
                ))
            }
            ;
        }
        ;
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // The close image sits at 60 inside a 50-wide circle placed at 50, so 50 + (50 −
                // 30) / 2 = 60 centres the 30-wide icon.
                return _uM("video-player-wrapper" to _pS(_uM("backgroundColor" to "#000000", "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "justifyContent" to "center", "alignContent" to "center")), "video-player" to _pS(_uM("width" to "100%", "height" to "100%")), "video-player-close" to _pS(_uM("width" to 50, "height" to 50, "position" to "absolute", "top" to 50, "right" to 50, "borderTopLeftRadius" to 50, "borderTopRightRadius" to 50, "borderBottomRightRadius" to 50, "borderBottomLeftRadius" to 50, "backgroundColor" to "#ffffff33", "display" to "flex", "justifyContent" to "center", "alignContent" to "center")), "video-player-close-image" to _pS(_uM("height" to 30, "width" to 30, "position" to "absolute", "top" to 60, "right" to 60)));
            }
    }
}
