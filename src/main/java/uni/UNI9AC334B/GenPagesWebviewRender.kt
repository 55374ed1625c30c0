/*
 * Shows a web page or rendered markdown inside a web-view, picked by the query the page is opened
 * with. onLoad reads that query into local flags and calls renderPage. renderPage either points
 * the web-view's src at an http(s) address, loads HTML text straight into the element, or stores
 * markdown text in mdStr and switches src to the bundled markdown page. When that page finishes
 * loading, renderMD posts mdStr into it. Leaving is controlled by the shared allowBack and confirm
 * flags, which onBackPress, the confirm modal and a "page-close" message from the web content all
 * read or set before closing.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.extapi.closeDialogPage
import io.dcloud.uniapp.extapi.downloadFile
import io.dcloud.uniapp.extapi.getElementById
import io.dcloud.uniapp.extapi.navigateBack
import io.dcloud.uniapp.extapi.setNavigationBarTitle
import io.dcloud.uniapp.extapi.showModal
import io.dcloud.uniapp.framework.OnBackPressOptions
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.SetNavigationBarTitleOptions
import io.dcloud.uniapp.framework.onBackPress
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VNode
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.resolveComponent
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.UTSRegExp
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts._uO
import io.dcloud.uts.atob
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniModal.UniShowModalResult
import uts.sdk.modules.DCloudUniNetwork.DownloadFileFail
import uts.sdk.modules.DCloudUniNetwork.DownloadFileOptions
import uts.sdk.modules.DCloudUniNetwork.DownloadFileSuccess
import uts.sdk.modules.DCloudUniWebView.UniWebViewElement
import uts.sdk.modules.DCloudUniWebView.UniWebViewElementLoadDataOptions
import uts.sdk.modules.DCloudUniWebView.UniWebViewMessageEvent

/**
 * Page component whose state lives in the locals of setup, so every callback below shares one set
 * of variables per page instance.
 */
open class GenPagesWebviewRender(__ins: ComponentInternalInstance, __renderer: String?): Page(__ins, __renderer) {
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenPagesWebviewRender) -> Any = fun(__props: GenPagesWebviewRender): Any {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesWebviewRender
            val _cache = __ins.renderCache
            // Stays null until onMounted runs; renderMD and the htmlFile branch use safe calls, so
            // they do nothing before mounting.
            var webviewElement: UniWebViewElement? = null
            var mdStr = ""
            var url = ""
            // Defaults: allowBack false and confirm true, so a back press is blocked and answered
            // with the leave modal unless the query says otherwise.
            var allowBack = false
            var confirm = true
            var deed = ""
            var isDialog = false
            var showNavBar = ref(true)
            var needCloseBtn = ref(true)
            var type = "htmlURL"
            val src = ref("") // empty until a page is chosen, so setting the markdown page always loads it
            onMounted(fun(){
                webviewElement = getElementById("web-view") as UniWebViewElement?;
            })
            // Awaits readFile with "utf-8" and casts the result's data to String; if data is not a
            // String, the cast throws inside the promise.
            fun readFileText(filePath: String): UTSPromise<String> {
                return wrapUTSPromise(suspend w@{
                    val res = await(readFile(filePath, "utf-8"))
                    return@w res.data as String
                })
            }
            // ev.detail.data is a list, and each item is handled on its own. String items are
            // parsed as JSON directly, other items are stringified first, and the result is read
            // as CmdMsg. Null items and parse failures become null and are skipped. Only the
            // "page-close" command has an effect.
            fun handlePostMessage(ev: UniWebViewMessageEvent) {
                for (item in ev.detail.data) {
                    var msg = if (item != null) {
                        try {
                            if (UTSAndroid.`typeof`(item) == "string") {
                                JSON.parse<CmdMsg>(item as String)
                            } else {
                                JSON.parse<CmdMsg>(JSON.stringify(item))
                            }
                        }
                        catch (e: Throwable) {
                            console.log("【Error】数据转换错误: 源数据：", item, "错误信息:", e)
                            null
                        }
                    } else {
                        null
                    }
                    if (msg == null) {
                        continue
                    }
                    if (msg.cmd == "page-close") {
                        // 如果是关闭指令，则无需再次提示
                        allowBack = true
                        confirm = false
                        // The message's deed is written after the query's deed, so it wins: with
                        // query deed "a" and message deed "b", state.h5Deed ends as "b".
                        if (deed != "") {
                            state.h5Deed = deed
                        }
                        if (msg.deed != null && msg.deed != "") {
                            state.h5Deed = msg.deed
                        }
                        // A dialog page is closed with closeDialogPage instead of navigating back.
                        // The loop then goes on to the next item.
                        if (isDialog) {
                            closeDialogPage(null)
                            continue
                        }
                        navigateBack(null)?.finally(fun(){});
                    }
                }
            }
            fun renderMD() {
                // only the bundled markdown page understands the posted data
                if (src.value != "/static/mdRanderPage/index.html") {
                    return
                }
                // JSON.stringify turns {data: mdStr} into a valid JS object literal, with quotes
                // and newlines escaped, so the injected script posts the markdown text unchanged.
                val script = "\n\t\t\t(function(){\n\t\t\t\twindow.postMessage(" + JSON.stringify(_uO("data" to mdStr)) + ", '*');\n\t\t\t})();\n\t\t"
                webviewElement?.evalJS(script);
                // Clears the text after it is posted once.
                mdStr = ""
            }
            fun renderPage(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    // A missing or undecodable url leaves the page blank.
                    if (url == "") {
                        return@w
                    }
                    if (type == "htmlURL") {
                        if (!UTSRegExp("^https?:\\/\\/", "").test(url)) {
                            return@w
                        }
                        src.value = url
                    } else if (type == "mdURL") {
                        downloadFile(DownloadFileOptions(
                            url = url,
                            success = fun(res: DownloadFileSuccess){
                                readFileText(res.tempFilePath).then(fun(text: String){
                                    // mdStr is set before src changes, so the text is ready when
                                    // the markdown page's load event calls renderMD.
                                    mdStr = text
                                    src.value = "/static/mdRanderPage/index.html"
                                });
                            },
                            fail = fun(err: DownloadFileFail){
                                // On download failure the error is only logged and src stays
                                // empty.
                                console.log("downloadFile fail, err is:", err)
                            }
                        ))
                    } else if (type == "htmlFile") {
                        // 先读文件再取 webviewElement（挂载后才有值）
                        val html = await(readFileText(url))
                        // The HTML is injected directly, so src stays empty. renderMD then returns
                        // early on load because src is not the markdown page.
                        webviewElement?.loadData(UniWebViewElementLoadDataOptions(data = html));
                    } else if (type == "mdFile") {
                        // Same order as the mdURL branch: the text is stored first, then src
                        // switches to the page that will receive it.
                        mdStr = await(readFileText(url))
                        src.value = "/static/mdRanderPage/index.html"
                    }
                })
            }
            // Asks the user before leaving. Cancelling does nothing, so the page stays open.
            // Confirming sets the flags that let the next back press through, copies deed into
            // state, then closes the dialog or navigates back.
            fun confirmModal() {
                showModal(ShowModalOptions(
                    title = "提示",
                    content = "确定要离开吗？",
                    showCancel = true,
                    success = fun(res: UniShowModalResult){
                        if (res.confirm) {
                            allowBack = true
                            confirm = false // the navigateBack below asks onBackPress again: no second modal
                            if (deed != "") {
                                state.h5Deed = deed
                            }
                            if (isDialog) {
                                closeDialogPage(null)
                            } else {
                                navigateBack(null)?.finally(fun(){});
                            }
                        }
                    },
                    complete = { _ -> }
                ))
            }
            // The nav bar's back button always asks, even when the query turned confirm off.
            fun handleClose() {
                confirmModal()
            }
            // Builds the page. A white background and the "old" nav bar style go with showNavBar
            // true; otherwise the background is empty and the style is "new". auto-back is false,
            // so the bar's back event goes to handleClose. The web-view id must match the
            // getElementById lookup in onMounted.
            fun renderTemplate(): VNode {
                val _component_web_view = resolveComponent("web-view")
                return _cE("view", _uM("class" to "page-container", "style" to _nS(if (unref(showNavBar)){
                    "background-color: #fff"
                } else {
                    ""
                })), _uA(
                    _cV(unref(GenComponentsCustomNavBarClass), _uM("style-type" to if (unref(showNavBar)){
                        "old"
                    } else {
                        "new"
                    }, "need-close-btn" to unref(needCloseBtn), "show-title" to false, "auto-back" to false, "onBack" to ::handleClose), null, 8, _uA(
                        "style-type",
                        "need-close-btn"
                    )),
                    _cV(_component_web_view, _uM("bounces" to false, "id" to "web-view", "class" to "web-view", "onLoad" to fun(){
                        renderMD()
                    }, "src" to unref(src), "onMessage" to ::handlePostMessage), null, 8, _uA(
                        "onLoad",
                        "src"
                    ))
                ), 4 /* STYLE */)
            }
            onLoad(fun(query: OnLoadOptions){
                // Read the query.
                type = query["type"] ?: "htmlURL"
                // url arrives base64-encoded and is decoded with atob; an absent url decodes from
                // "".
                url = atob(query["url"] ?: "") ?: ""
                var title = query["title"] ?: ""
                // confirm "true" keeps back presses guarded with the modal. Any other non-empty
                // value, such as "false", sets allowBack true and confirm false, so back leaves
                // without asking. An absent value keeps the defaults.
                if (query["confirm"] != null && query["confirm"] != "") {
                    allowBack = query["confirm"] != "true"
                    confirm = !allowBack
                }
                if (query["deed"] != null && query["deed"] != "") {
                    deed = query["deed"] ?: ""
                }
                // Only the exact strings "true" here and "false" below change the dialog and nav
                // bar options.
                if (query["isDialog"] != null && query["isDialog"] == "true") {
                    isDialog = true
                }
                if (query["showNavBar"] != null && query["showNavBar"] == "false") {
                    showNavBar.value = false
                }
                if (query["needCloseBtn"] != null && query["needCloseBtn"] == "false") {
                    needCloseBtn.value = false
                }
                setNavigationBarTitle(SetNavigationBarTitleOptions(
                    title = title
                ))
                // Started without waiting for its result.
                renderPage()
            })
            // Returning true blocks the default back. While allowBack is false, back is blocked
            // and the modal is shown when confirm is true. After the user confirms, the modal's
            // navigateBack calls this again with allowBack true, so false is returned and the page
            // closes.
            onBackPress(fun(options: OnBackPressOptions): Boolean? {
                if (confirm) {
                    confirmModal()
                }
                return !allowBack
            })
            return fun(): Any? {
                return renderTemplate()
            }
        }
        /**
         * Built once, on first use, from styles0.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        /**
         * Creates a new map on every access. The web-view grows to fill the column left under the
         * nav bar.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM(
                    "page-container" to _pS(_uM(
                        "width" to "100%",
                        "height" to "100%",
                        "position" to "relative",
                        "display" to "flex",
                        "flexDirection" to "column"
                    )),
                    "web-view" to _pS(_uM(
                        "flexGrow" to 1,
                        "flexShrink" to 1,
                        "flexBasis" to "0%",
                        "width" to "100%",
                        "height" to "100%"
                    ))
                )
            }
        /**
         * This page declares no props, emits, injections or local components.
         */
        var inheritAttrs: Boolean = true
        var inject: Map<String, Map<String, Any>> = _uM()
        var emits: Map<String, Any> = _uM()
        var props: Map<String, Map<String, Any?>> = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
