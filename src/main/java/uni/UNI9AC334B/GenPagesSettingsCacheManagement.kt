/*
 * Renders the cache management page. On load it calls init(). Its render function reads
 * getCacheManagementState().list each time it runs. It draws a title, an empty notice when the
 * list has no entries, and one card per entry with its name, byte counts, file progress and a
 * state label. The companion object holds the setup function, a style table built lazily from
 * styles0, and empty props, emits, injects and child components.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.framework.CSS_VAR_STATUS_BAR_HEIGHT
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus

/**
 * Cache management: each scenario of the offline cache with its name, size and state.
 */
open class GenPagesSettingsCacheManagement : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenPagesSettingsCacheManagement) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!
            // Maps a cache state string to its label. Any value other than downloading, paused or
            // completed falls into the not-downloaded label, including an unknown one.
            val stateText = fun(state: String): String {
                return when (state) {
                    "downloading" -> "下载中"
                    "paused" -> "已暂停"
                    "completed" -> "已完成"
                    else -> "未下载"
                }
            }
            // The load hook calls init() and does not use the load options.
            onLoad(fun(_options: OnLoadOptions) {
                init()
            })
            return fun(): Any? {
                // Read inside the render function rather than in setup, so the list is taken again
                // on every render.
                val list = getCacheManagementState().list
                return _cE("view", _uM("class" to "page"), _uA(
                    _cE("view", _uM("class" to "status_bar")),
                    _cE("text", _uM("class" to "title"), "缓存管理"),
                    if (numberEquals(list.length, 0)) {
                        _cE("text", _uM("key" to 0, "class" to "empty"), "暂无缓存")
                    } else {
                        _cC("v-if", true)
                    },
                    _cE(Fragment, null, RenderHelpers.renderList(list, fun(item, _index, __index, _cached): Any {
                        // Rows are keyed by scenario_code. The file count shown is totalFileCount
                        // minus the entries in files: totalFileCount 10 with 3 entries in files
                        // reads 7/10. Sizes print as raw byte numbers followed by B.
                        return _cE("view", _uM("key" to item.scenario_code, "class" to "item"), _uA(
                            _cE("text", _uM("class" to "item-name"), _tD(item.name), 1),
                            _cE("text", _uM("class" to "item-size"), _tD(item.verifiedSize) + "B / " + _tD(item.totalSize) + "B · " + _tD(item.totalFileCount - item.files.length) + "/" + _tD(item.totalFileCount) + "个文件", 1),
                            _cE("text", _uM("class" to "item-state"), stateText(item.state), 1)
                        ))
                    }), 128)
                ))
            }
        }
        /**
         * Built from styles0 on first access and then kept.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // The status bar view takes its height from CSS_VAR_STATUS_BAR_HEIGHT. With the
                // page's top padding at 0, that view alone sets the gap above the title.
                return _uM("status_bar" to _pS(_uM("height" to CSS_VAR_STATUS_BAR_HEIGHT, "width" to "100%")), "page" to _pS(_uM("paddingTop" to 0, "paddingRight" to 20, "paddingBottom" to 20, "paddingLeft" to 20, "backgroundColor" to "#E8F2EA", "height" to "100%")), "title" to _pS(_uM("fontSize" to 24, "fontWeight" to "bold", "color" to "#333333", "marginTop" to 20, "marginBottom" to 20)), "empty" to _pS(_uM("fontSize" to 14, "color" to "#999999")), "item" to _pS(_uM("backgroundColor" to "#ffffff", "borderTopLeftRadius" to 12, "borderTopRightRadius" to 12, "borderBottomRightRadius" to 12, "borderBottomLeftRadius" to 12, "paddingTop" to 15, "paddingRight" to 15, "paddingBottom" to 15, "paddingLeft" to 15, "marginBottom" to 12)), "item-name" to _pS(_uM("fontSize" to 16, "fontWeight" to "bold", "color" to "#333333")), "item-size" to _pS(_uM("fontSize" to 13, "color" to "#666666", "marginTop" to 6)), "item-state" to _pS(_uM("fontSize" to 13, "color" to "#1EAF8B", "marginTop" to 6)))
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
