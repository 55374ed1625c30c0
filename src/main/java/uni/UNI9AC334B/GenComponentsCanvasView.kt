/*
 * Hosts a web-view and passes messages both ways between it and the surrounding page. Changes to
 * the msg prop are sent into the web page by running a postMessage script, and messages posted by
 * the page are parsed into OnMsgType commands, which are answered or emitted as events. setup
 * creates the source ref, registers two watchers and returns the render function. The element
 * handle is only captured on mount, so sendMsg drops anything it is given before then.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.extapi.getDeviceInfo
import io.dcloud.uniapp.extapi.getElementById
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.WatchOptions
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.resolveComponent
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.watch
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.console
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts._uO

import uts.sdk.modules.DCloudUniWebView.UniWebViewElement
import uts.sdk.modules.DCloudUniWebView.UniWebViewErrorEvent
import uts.sdk.modules.DCloudUniWebView.UniWebViewMessageEvent

/**
 * Component whose url and msg props are read through the `$props` delegate; all behaviour is built
 * in the companion setup function.
 */
open class GenComponentsCanvasView : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins)
    open var url: String by `$props`
    open var msg: String by `$props`
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenComponentsCanvasView) -> Any? = fun(__props: GenComponentsCanvasView): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenComponentsCanvasView
            val _cache = __ins.renderCache
            val srcRef = ref("") // 当前 WebView 的地址
            // Stays null until onMounted runs; sendMsg checks it, so messages sent earlier, or
            // null messages, are silently dropped.
            var webviewElement: UniWebViewElement? = null
            onMounted(fun(){
                webviewElement = getElementById("canvas-webview") as UniWebViewElement
            }
            )
            val sendMsg = fun(msg: String?){
                if (msg != null && webviewElement != null) {
                    // msg is inserted as-is, so it must already be JavaScript source; the JSON
                    // text built by the command handlers becomes an object literal here.
                    val js = "(function(){ window.postMessage(${msg}, '*'); })();"
                    console.log(js,"postMessage")
                    webviewElement?.evalJS(js);
                }
            }
            // 监听 msg 变化，实时发送给 WebView

            watch(fun(): String {
                return __props.msg
            }
            , fun(newMsg: String?){
                console.log(__props, __props.msg, __props.url, "----------------------------------")
                sendMsg(newMsg)
            }
            )
            // 监听 url 变化，动态更新 WebView 的地址（含挂载时的初始地址）

            watch(fun(): String {
                return __props.url
            }
            , fun(newUrl: String){
                srcRef.value = newUrl
            }
            , WatchOptions(immediate = true))
            // 处理 WebView 发来的消息

            val onMessage = fun(event: UniWebViewMessageEvent){
                console.log("Canvas WebView message:", event.detail.data)
                for(data in event.detail.data){
                    val value = data?.let { it ->
                        try {
                            // A string entry is parsed directly, while any other entry is first
                            // stringified and then parsed into OnMsgType; a parse failure is
                            // logged and yields null, so that entry is skipped.
                            when(UTSAndroid.`typeof`(it)){
                                "string" -> {
                                    return@let JSON.parse<OnMsgType>(it as String)
                                }
                                else -> {
                                    return@let JSON.parse<OnMsgType>(JSON.stringify(it))
                                }
                            }
                        } catch (e: Throwable) {
                            console.log("【Error】数据转换错误: 源数据：", it, "错误信息:", e)
                            return@let null
                        }
                    }
                    if(value == null) {
                        continue
                    }
                    // Dispatches on cmd, and unknown commands are ignored. Each reply repeats the
                    // request's cmd with a data payload, for example
                    // {"cmd":"native_getToken","data":<state.token>}.
                    if(value?.cmd == "native_getAppInfo") {
                        // Only deviceId comes from the device; deviceType and acceptLanguage are
                        // fixed values.
                        var res = _uO("cmd" to "native_getAppInfo", "data" to _uO("deviceId" to getDeviceInfo().deviceId, "deviceType" to "pad", "acceptLanguage" to "zh-CN"))
                        sendMsg(JSON.stringify(res))
                    } else if(value?.cmd == "native_getToken") {
                        var res = _uO("cmd" to "native_getToken", "data" to state.token)
                        sendMsg(JSON.stringify(res))
                    } else if(value?.cmd == "native_send_deed") {

                        // Expects data to be a String and forwards it as the payload of the deed
                        // event declared in emits; nothing is sent back to the page.
                        __ins.emit("deed", value.data as String);
                    } else if(value?.cmd == "native_getTripId") {

                        var res = _uO("cmd" to "native_getTripId", "data" to state.currentTripId)
                        sendMsg(JSON.stringify(res))

                    }
                }
            }

            val onError = fun(err: UniWebViewErrorEvent){
                console.log("Canvas WebView error:", JSON.stringify(err.detail))
            }
            // The web-view id must match the one looked up in onMounted, or sendMsg never gets an
            // element; src is bound to srcRef and listed as the dynamic prop.
            return fun(): Any? {
                val _component_web_view = resolveComponent("web-view")
                return _cE("view", _uM("class" to "canvas-wrapper"), _uA(_cV(_component_web_view, _uM("id" to "canvas-webview", "src" to unref(srcRef), "horizontalScrollBarAccess" to false, "verticalScrollBarAccess" to false, "disable-user-select-menu" to true, "onMessage" to onMessage, "onError" to onError, "webview-styles" to _uO("progress" to false), "class" to "webview-content"), null, 8, _uA("src"))))
            }
        }
        /**
         * Built lazily from styles0 on first access.
         */
        val styles: Map<String, Map<String, Map<String, Any?>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        val styles0: Map<String, Map<String, Map<String, Any?>>>
            get() {
                return _uM("canvas-wrapper" to _pS(_uM("position" to "absolute", "width" to "100%", "height" to "100%", "zIndex" to 1)), "webview-content" to _pS(_uM("width" to "100%", "height" to "100%")))
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM("deed" to null)
        /**
         * url is marked required and msg optional; both default to an empty string.
         */
        var props: Map<String, Map<String, Any?>> = _nP(_uM("url" to _uM("type" to "String", "required" to true, "default" to ""), "msg" to _uM("type" to "String", "required" to false, "default" to "")))
        var propsNeedCastKeys: UTSArray<String> = _uA(
            "url",
            "msg"
        )
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
