/*
 * Shows a game card, made of a background, a scroll, a cover image loaded from the src prop and
 * the title, with a button that opens a dialog page rendering a web URL. Setup keeps one imageUrl
 * ref. A watcher on src runs immediately and on every change: it loads the cover into that ref
 * and, when autoplay is true, calls openPage after the next tick. openPage adds query parameters
 * taken from state to the url prop, base64-encodes the result and passes it to the webview-render
 * dialog page. While autoplay is true, the card and its footer are hidden.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.extapi.openDialogPage as uni_openDialogPage
import io.dcloud.uniapp.framework.extapi.OpenDialogPageOptions
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.WatchOptions
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.nextTick
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uniapp.vue.vShow
import io.dcloud.uniapp.vue.watch
import io.dcloud.uniapp.vue.withDirectives
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.Map
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.btoa
import io.dcloud.uts.console
import io.dcloud.uts.encodeURIComponent
import io.dcloud.uts.wrapUTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts._uO

open class GenComponentsGameMsg : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {}
    /**
     * The five props are read through the `$props` delegate; their required flags and defaults
     * come from the props map in the companion object.
     */
    open var src: String by `$props`
    open var title: String by `$props`
    open var deed: String by `$props`
    open var url: String by `$props`
    open var autoplay: Boolean by `$props`
    companion object {
        /**
         * Runs once per component instance and returns the render function, which closes over
         * imageUrl and openPage, so both live as long as the instance.
         */
        var setup: (GenComponentsGameMsg) -> Any? = fun(props: GenComponentsGameMsg): Any? {
            val __ins = getCurrentInstance()!!
            val __ctx = __ins.proxy as GenComponentsGameMsg
            val _cache = __ins.renderCache
            // Stays empty until the watcher's fetch resolves; it is bound to the game-cover
            // image's src, so the cover is blank until then.
            val imageUrl = ref("")
            // Both the footer button's click and the autoplay path reach this, so it must work
            // with no event argument.
            fun openPage() {
                // An empty url makes the button do nothing, and autoplay then opens nothing
                // either.
                if (props.url == "") {
                    return;
                }
                val url = props.url;
                // When there is no context or no nickname, the empty string is encoded, so the
                // page still gets a nickname parameter.
                var encodeNickName: String? = encodeURIComponent(state.context?.nickname ?: "");
                if (encodeNickName == null) {
                    encodeNickName = "";
                }
                // The last argument picks "test" when isDev() returns true and "prod" otherwise.
                val pageQuery = PageQuery(encodeNickName, state.currentTripId, state.token, true, if (isDev()) {
                    "test";
                } else {
                    "prod";
                });
                // Only the url is base64-encoded, which makes the whole target URL with its own
                // query string travel as one parameter; title and deed are appended as given.
                val encodeUrl = btoa(extendParams(url, pageQuery));
                // The two branches build the same page URL except for the deed part. For example,
                // title "A" with an empty deed yields
                // "...&title=A&isDialog=true&showNavBar=false&url=" followed by the encoded URL.
                if (props.deed != null && props.deed != "") {
                    uni_openDialogPage(OpenDialogPageOptions(url = "/pages/webview-render?type=htmlURL" + "&confirm=true" + "&title=" + props.title + "&isDialog=true" + "&deed=" + props.deed + "&showNavBar=false" + "&url=" + encodeUrl));
                } else {
                    uni_openDialogPage(OpenDialogPageOptions(url = "/pages/webview-render?type=htmlURL" + "&confirm=true" + "&title=" + props.title + "&isDialog=true" + "&showNavBar=false" + "&url=" + encodeUrl));
                }
            }
            ;
            // Because immediate is true, the first run uses the initial src during setup. Each
            // later src change reloads the cover and, when autoplay is true, opens the page again.
            watch({
                props.src;
            }, fun(src: String): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    // Leaves imageUrl unchanged when the value is missing or not a string.
                    if (src == null || UTSAndroid.`typeof`(src) != "string") {
                        return@w;
                    }
                    try {
                        // If the fetch throws, the error is only logged, imageUrl keeps its old
                        // value and openPage is not called.
                        imageUrl.value = `await`(getFilefromUrlAddCache(src));
                        // Waits until the render using the new image has been applied before the
                        // dialog may open.
                        nextTick(fun(){
                            if (props.autoplay) {
                                openPage();
                            }
                        });
                    } catch (e: Throwable) {
                        console.error(e);
                    }
                });
            }, WatchOptions(
                immediate = true
            ));
            // The render function builds the tree again on each update; imageUrl.value and the
            // props read here are what trigger re-renders.
            return fun(): Any? {
                val _component_background_image = resolveEasyComponent("background-image", GenUniModulesBackgroundImageComponentsBackgroundImageBackgroundImageClass);
                // The fragment has two siblings, the card and the footer. vShow hides both while
                // autoplay is true, but they stay mounted.
                return _cE(Fragment, null, _uA(
                    withDirectives(_cE("view", _uM("class" to "show-image-wrapper"), _uA(
                        _cE("view", _uM("style" to _nS(_uM("position" to "absolute", "top" to "0", "width" to "70%", "height" to "100%"))), _uA(
                            _cV(_component_background_image, _uM("imageStyle" to _uO("opacity" to 0.8), "src" to "/static/images/game/galaxy_bg.webp"))
                        ), 4 /* STYLE */),
                        _cE("view", _uM("class" to "game-cover-wrapper"), _uA(
                            _cE("view", _uM("class" to "game-content"), _uA(
                                _cE("image", _uM("class" to "game-scroll", "src" to "/static/images/game/scroll_bg.webp", "mode" to "widthFix")),
                                _cE("image", _uM("class" to "game-cover", "src" to imageUrl.value, "mode" to "widthFix"), null, 8 /* PROPS */, _uA(
                                    "src"
                                )),
                                _cE("view", _uM("class" to "game-content-title"), _uA(
                                    _cE("text", _uM("class" to "game-title"), _tD(props.title), 1 /* TEXT */)
                                ))
                            ))
                        ))
                    ), 512 /* NEED_PATCH */), _uA(
                        _uA(
                            vShow,
                            !props.autoplay
                        )
                    )),
                    withDirectives(_cE("view", _uM("class" to "game-footer"), _uA(
                        _cE("image", _uM("class" to "djjr-btn", "onClick" to ::openPage, "src" to "/static/images/btn/djjr-btn.png", "mode" to "widthFix"))
                    ), 512 /* NEED_PATCH */), _uA(
                        _uA(
                            vShow,
                            !props.autoplay
                        )
                    ))
                ), 64 /* STABLE_FRAGMENT */);
            }
            ;
        }
        ;
        /**
         * Built lazily from styles0, so the normalization runs once per class.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        /**
         * This getter builds a new map on every read; the lazy styles property above reads it
         * once.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("show-image-wrapper" to _pS(_uM("width" to "100%", "height" to "100%", "display" to "flex", "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column", "justifyContent" to "center", "alignItems" to "center")), "game-cover-wrapper" to _pS(_uM("width" to "100%", "height" to "100%", "position" to "relative")), "game-scroll" to _pS(_uM("width" to "60%")), "djjr-btn" to _pS(_uM("width" to 120, "height" to 40)), "game-content" to _pS(_uM("width" to "100%", "height" to "100%", "display" to "flex", "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column", "justifyContent" to "center", "alignItems" to "center")), "game-footer" to _pS(_uM("width" to "100%", "height" to 60, "display" to "flex", "flexDirection" to "column", "justifyContent" to "center", "alignItems" to "center")), "show-image" to _pS(_uM("marginTop" to "auto", "marginRight" to "auto", "marginBottom" to "auto", "marginLeft" to "auto", "boxSizing" to "border-box", "width" to "100%", "height" to "100%")), "game-bg" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "width" to "100%", "height" to "100%")), "game-cover" to _pS(_uM("position" to "absolute", "top" to "20%", "width" to "30%", "height" to "30%")), "game-title" to _pS(_uM("color" to "#b14700ff", "fontFamily" to "GenSenRounded", "width" to "100%", "fontSize" to 16, "fontWeight" to "bold", "textAlign" to "center", "lineHeight" to 1.2)), "game-content-title" to _pS(_uM("width" to "100%", "height" to "30%", "display" to "flex", "flexDirection" to "column", "justifyContent" to "center", "alignItems" to "center", "bottom" to "20%", "position" to "absolute")));
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any>> = _uM()
        /**
         * No events are declared; the component acts only by opening the dialog page.
         */
        var emits: Map<String, Any?> = _uM()
        /**
         * src, title and url must be passed. deed defaults to "" and autoplay defaults to false,
         * so an omitted deed takes the branch without the deed parameter.
         */
        var props: Map<String, Map<String, Any?>> = _nP(_uM("src" to _uM("type" to "String", "required" to true), "title" to _uM("type" to "String", "required" to true), "deed" to _uM("type" to "String", "required" to false, "default" to ""), "url" to _uM("type" to "String", "required" to true), "autoplay" to _uM("type" to "Boolean", "default" to false)))
        /**
         * These are the two props that have defaults, listed so their values are cast to the
         * declared types.
         */
        var propsNeedCastKeys: UTSArray<String> = _uA(
            "deed",
            "autoplay"
        )
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
