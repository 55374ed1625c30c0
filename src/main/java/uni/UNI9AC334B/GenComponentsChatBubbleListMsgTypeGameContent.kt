/*
 * Renders a game message as a tappable card in a chat bubble, showing a title, a summary and a
 * cover image taken from the required src prop. setup turns src into a GameMsgType through the
 * gameData computed and starts loadCover. loadCover stores the cover's resolved address in the
 * coverUrl ref. The returned render function reads gameData and coverUrl. A tap sends the game's
 * content link, extended with query data from state and base64-encoded, to a dialog webview page.
 * Layout comes from inline style computeds, and a small class stylesheet sets fonts and line
 * height.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.extapi.openDialogPage
import io.dcloud.uniapp.framework.extapi.OpenDialogPageOptions
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.btoa
import io.dcloud.uts.console
import io.dcloud.uts.encodeURIComponent
import io.dcloud.uts.globalError
import io.dcloud.uts.gson.reflect.TypeToken
import io.dcloud.uts.wrapUTSPromise
import io.dcloud.uts.await
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts._uO

open class GenComponentsChatBubbleListMsgTypeGameContent : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {}
    /**
     * Delegated to the component's props map, so it always reflects the latest value passed by the
     * parent.
     */
    open var src: String by `$props`
    companion object {
        var setup: (__props: GenComponentsChatBubbleListMsgTypeGameContent) -> Any? = fun(__props): Any? {
            var __ins = getCurrentInstance()!!;
            val _ctx = __ins.proxy as GenComponentsChatBubbleListMsgTypeGameContent;
            val _cache = __ins.renderCache;
            // Parse the src prop into a GameMsgType, falling back to an empty one
            var gameData = computed(fun(): GameMsgType {
                val source: Any? = __props.src;
                var result: GameMsgType? = null;
                // A null source skips parsing entirely and goes straight to the empty fallback
                // below.
                if (source != null) {
                    try {
                        // A string is parsed as JSON directly; any other value is serialized with
                        // JSON.stringify first and then parsed, so an object-shaped prop yields
                        // the same result.
                        if (UTSAndroid.`typeof`(source) == "string") {
                            // The per-thread error slot is cleared before each parse and set to
                            // the exception on failure; the inner catch swallows the error, so
                            // result stays null.
                            globalError.put(Thread.currentThread().name, null);
                            try {
                                result = JSON.getCacheParseGson().fromJson<GameMsgType>(source as String, object : TypeToken<GameMsgType>() {}.type);
                            }
                             catch (e: Exception) {
                                globalError.put(Thread.currentThread().name, e);
                            }
                        } else {
                            val text = JSON.stringify(source);
                            globalError.put(Thread.currentThread().name, null);
                            try {
                                result = JSON.getCacheParseGson().fromJson<GameMsgType>(text, object : TypeToken<GameMsgType>() {}.type);
                            }
                             catch (e: Exception) {
                                globalError.put(Thread.currentThread().name, e);
                            }
                        }
                    }
                     catch (e: Throwable) {
                        console.log("【Error】数据转换错误: 源数据：", source, "错误信息:", e);
                    }
                }
                // The five-empty-string fallback means the template never sees a null message, so
                // a missing or malformed src renders a blank card.
                return result ?: GameMsgType("", "", "", "", "");
            }
            );
            var coverUrl = ref("");
            fun gen_loadCover_fn(): UTSPromise<Unit> {
                return wrapUTSPromise {
                    val cover = gameData.value.cover;
                    // A missing or empty cover clears coverUrl so the image shows nothing rather
                    // than a stale cover.
                    if (cover == null || cover == "") {
                        coverUrl.value = "";
                        return@wrapUTSPromise;
                    }
                    try {
                        // If getFilefromUrlAddCache throws, the catch assigns the original cover
                        // string, so the image still gets a source.
                        coverUrl.value = await(getFilefromUrlAddCache(cover));
                    }
                     catch (e: Throwable) {
                        console.log("[GameContent] 加载封面失败:", e);
                        coverUrl.value = cover;
                    }
                }
            }
            val loadCover = ::gen_loadCover_fn;
            fun gen_clickGame_fn() {
                val content = gameData.value.content;
                // Without content there is nothing to open, so the tap is ignored.
                if (content == null || content == "") {
                    return;
                }
                // The query passes the URI-encoded nickname (empty when state has no context), the
                // current trip id, the token, false, and "test" or "prod" depending on isDev().
                // extendParams combines this with content. btoa then base64-encodes the result
                // before it is appended as the url parameter of the webview page.
                openDialogPage(OpenDialogPageOptions(url = "/pages/webview-render?type=htmlURL&confirm=true" + "&title=" + gameData.value.title + "&isDialog=true&showNavBar=false&url=" + btoa(extendParams(content, PageQuery(encodeURIComponent(state.context?.nickname ?: "") ?: "", state.currentTripId, state.token, false, if (isDev()) {
                    "test"
                } else {
                    "prod"
                })))));
            }
            val clickGame = ::gen_clickGame_fn;
            // The load starts without being awaited, so the first render shows an empty image
            // until coverUrl is set. It reads gameData once at this point.
            loadCover();
            // These style computeds read no reactive state, so each keeps the same object for the
            // component's lifetime.
            val cardStyle = computed(fun(): UTSJSONObject {
                return _uO("backgroundColor" to "#F3F3D9", "borderRadius" to px(8), "overflow" to "hidden", "width" to px(280));
            }
            );
            val contentStyle = computed(fun(): UTSJSONObject {
                return _uO("display" to "flex", "flexDirection" to "row", "padding" to px(12));
            }
            );
            val infoStyle = computed(fun(): UTSJSONObject {
                return _uO("flex" to 1, "display" to "flex", "flexDirection" to "column", "justifyContent" to "center", "paddingRight" to px(10));
            }
            );
            val titleStyle = computed(fun(): UTSJSONObject {
                return _uO("fontSize" to px(16), "color" to "#7853B2", "fontWeight" to "bold", "marginBottom" to px(6), "lines" to 1, "textOverflow" to "ellipsis");
            }
            );
            val summaryStyle = computed(fun(): UTSJSONObject {
                return _uO("fontSize" to px(12), "color" to "#999", "lines" to 2, "textOverflow" to "ellipsis");
            }
            );
            val coverStyle = computed(fun(): UTSJSONObject {
                return _uO("width" to px(60), "height" to px(60), "borderRadius" to px(4));
            }
            );
            return fun(): Any? {
                // The patch flags mark only the text nodes, the styles and the image's src as
                // dynamic. A change to coverUrl therefore re-patches just that attribute.
                return _cE("view", _uM("class" to "game-card", "style" to _nS(cardStyle.value), "onClick" to clickGame), _uA(_cE("view", _uM("class" to "game-content", "style" to _nS(contentStyle.value)), _uA(_cE("view", _uM("class" to "game-info", "style" to _nS(infoStyle.value)), _uA(_cE("text", _uM("class" to "game-title", "style" to _nS(titleStyle.value)), _tD(gameData.value.title), 5), _cE("text", _uM("class" to "game-summary", "style" to _nS(summaryStyle.value)), _tD(gameData.value.summary), 5)), 4), _cE("image", _uM("class" to "game-cover", "style" to _nS(coverStyle.value), "mode" to "aspectFill", "src" to coverUrl.value), null, 12, _uA("src"))), 4)), 4);
            }
            ;
        }
        ;
        /**
         * Built lazily from styles0, so the class stylesheet is normalized once, on first access.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("game-title" to _pS(_uM("fontFamily" to "GenSenRounded", "lineHeight" to 1.2)), "game-summary" to _pS(_uM("fontFamily" to "GenSenRounded", "lineHeight" to 1.2)));
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        /**
         * The prop is declared as a required String, though gameData also accepts a non-string
         * value by stringifying it.
         */
        var props = _nP(_uM("src" to _uM("type" to "String", "required" to true)))
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
