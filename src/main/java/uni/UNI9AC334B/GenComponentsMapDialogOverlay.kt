/*
 * Shows a full-screen dialog over a map picture that names the next artifact and offers a start
 * button, feeding its choice back to the parent through events. When the show prop turns true, or
 * is already true at mount, it fetches the current trip's artifacts and resolves the current
 * scenario, chapter and relic from the shared global state. The button is enabled only when
 * state.coord is set and a relic was found. Pressing it emits artifact-select with the relic's id,
 * name and chapter mod, then emits close.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.extapi.showModal
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map
import uts.sdk.modules.DCloudUniModal.ShowModalOptions

open class GenComponentsMapDialogOverlay : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {}
    open var show: Boolean by `$props`
    open var title: String? by `$props`
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenComponentsMapDialogOverlay) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenComponentsMapDialogOverlay
            val _cache = __ins.renderCache
            val sourceWidth: Number = 1576
            // The ratio of the map image's source width to 1182 is passed to the aspect-ratio box
            // so the background keeps its shape at any width.
            val aspectRatio = sourceWidth / 1182
            // Every ref here stays null until a load succeeds.
            val currentArtifact: Ref<Relic?> = ref<Relic?>(null)
            val currentScenario: Ref<ScenarioProfile?> = ref<ScenarioProfile?>(null)
            val currentChapter: Ref<Chapter?> = ref<Chapter?>(null)
            fun emit(event: String, vararg args: Any?) {
                __ins.emit(event, *args)
            }
            // Uses the same condition as the button's disabled flag, so the pressed-state class
            // appears only when a press would act.
            val buttonClass = computed<String>(fun(): String {
                return if (state.coord && currentArtifact.value != null) {
                    "map-dialog-btn-active"
                } else {
                    ""
                }
            }
            )
            // Resolves the current chapter and the artifact being visited (or the last visited one) for the trip
            fun gen_loadTripArtifactData_fn() {
                // The scenario is taken from the global index synchronously, before the request
                // starts, so the chapter lookup below reads the scenario that was current when
                // loading began.
                currentScenario.value = state.scenarios[state.currentScenarioIndex]
                getTripArtifacts(state.currentTripId).then(fun(res: GetTripArtifactsResponse) {
                    try {
                        var currentArtifactId = ""
                        // The relic in progress wins; otherwise the last visited one is used. For
                        // example, visiting ["a"] gives "a", while visiting [] with visited
                        // ["x","y"] gives "y". Two empty lists throw, and the error shows in a
                        // modal.
                        if (res.visiting.length > 0) {
                            currentArtifactId = res.visiting[0]
                        } else {
                            if (res.visited.length <= 0) {
                                throw UTSError("当前没有访问的文物")
                            }
                            currentArtifactId = res.visited[res.visited.length - 1]
                        }
                        val chapters = currentScenario.value?.chapters
                        if (chapters == null) {
                            throw UTSError("没有找到章节")
                        }
                        // Matches on the chapter id held in state.context. With no match,
                        // findIndex returns -1, which is turned into an error below.
                        val chapterIndex = chapters.findIndex(fun(chapter: Chapter): Boolean {
                            return chapter.id == state.context?.chapter
                        }
                        )
                        if (chapterIndex == -1) {
                            throw UTSError("章节获取失败")
                        }
                        currentChapter.value = chapters[chapterIndex]
                        // find yields null when no relic has that id, which leaves the start
                        // button disabled.
                        currentArtifact.value = state.artifacts.find(fun(relic: Relic): Boolean {
                            return relic.id == currentArtifactId
                        }
                        )
                    } catch (e: Throwable) {
                        console.log(e)
                        showModal(ShowModalOptions("提示", JSON.stringify((e as UTSError).message), false))
                    }
                }
                ).`catch`(fun(err: Any?) {
                    showModal(ShowModalOptions("提示", JSON.stringify(err), false))
                }
                )
            }
            val loadTripArtifactData = ::gen_loadTripArtifactData_fn
            // Reloads only when show changes to true, not on close. The watcher does not run at
            // start, so onMounted covers a dialog mounted already open.
            watch(fun(): Boolean {
                return __props.show
            }
            , fun(`val`: Boolean) {
                if (`val`) {
                    loadTripArtifactData()
                }
            }
            )
            onMounted(fun() {
                if (__props.show) {
                    loadTripArtifactData()
                }
            }
            )
            fun gen_handleClose_fn() {
                emit("close")
            }
            val handleClose = ::gen_handleClose_fn
            fun gen_onButtonClick_fn() {
                // Repeats the disabled check, so a click that arrives while the button is disabled
                // does nothing.
                if (currentArtifact.value != null && state.coord) {
                    val artifact = currentArtifact.value!!
                    // The mod comes from the chapter's own entry for this relic. It falls back to
                    // an empty string when the chapter, the entry or its mod is missing.
                    val chapterArtifact = currentChapter.value?.artifacts?.find(fun(item: ArtifactInChapter): Boolean {
                        return item.id == artifact.id
                    }
                    )
                    val mod = if (chapterArtifact != null && chapterArtifact.mod != null) {
                        chapterArtifact.mod!!
                    } else {
                        ""
                    }
                    // The selection is emitted before close, so the parent gets the choice while
                    // the dialog is still open.
                    emit("artifact-select", artifact.id, artifact.name ?: "", mod)
                    emit("close")
                }
            }
            val onButtonClick = ::gen_onButtonClick_fn
            return fun(): Any? {
                // Renders nothing but a placeholder comment node while show is false.
                return if (isTrue(_ctx.show)) {
                    _cE("view", _uM("key" to 0, "class" to "map-dialog-overlay"), _uA(
                        _cE("view", _uM("class" to "map-dialog-overlay-inner", "onClick" to withModifiers(fun(){}, _uA(
                            "stop"
                        ))), _uA(
                            _cE("view", _uM("class" to "map-dialog-frame"), _uA(
                                _cE("view", _uM("class" to "map-dialog-aspect-wrap"), _uA(
                                    _cV(unref(GenComponentsAspectRatioBoxClass), _uM("ratio" to aspectRatio, "sourceWidth" to unref(sourceWidth)), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                        return _uA(
                                            _cE("view", _uM("class" to "map-dialog-stage-inner"), _uA(
                                                _cE("image", _uM("class" to "map-dialog-bg-img", "src" to "/static/map-dialog.png", "mode" to "aspectFit"))
                                            ))
                                        )
                                    }
                                    ), "_" to 1), 8, _uA(
                                        "sourceWidth"
                                    )),
                                    _cE("view", _uM("class" to "map-dialog-fg"), _uA(
                                        if (isTrue(unref(state).mapCanReturn)) {
                                            _cE("image", _uM("key" to 0, "class" to "map-dialog-close-icon", "src" to "/static/close.svg", "onClick" to handleClose))
                                        } else {
                                            _cC("v-if", true)
                                        },
                                        _cE("view", _uM("class" to "map-dialog-title-row"), _uA(
                                            _cE("text", _uM("class" to "map-dialog-title"), "即将开始：" + _tD(currentArtifact.value?.name), 1)
                                        )),
                                        _cE("view", _uM("class" to "map-dialog-btn-row"), _uA(
                                            _cE("button", _uM("class" to "map-dialog-btn", "disabled" to (!unref(state).coord || currentArtifact.value == null), "hover-class" to buttonClass.value, "onClick" to onButtonClick), " 开始 ", 8, _uA(
                                                "disabled",
                                                "hover-class"
                                            ))
                                        ))
                                    ))
                                ))
                            ))
                        ), 8, _uA(
                            "onClick"
                        ))
                    ))
                } else {
                    _cC("v-if", true)
                }
            }
        }
        /**
         * The style table is normalized lazily, once, from styles0 on first access.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // The overlay is fixed over the whole screen at a high z-index. The foreground
                // layer sits absolutely on top of the background image, so the title row, button
                // row and close icon are placed by percentages of the picture's box.
                return _uM("map-dialog-overlay" to _pS(_uM("position" to "fixed", "left" to 0, "top" to 0, "right" to 0, "bottom" to 0, "width" to "100%", "height" to "100%", "zIndex" to 10000, "backgroundColor" to "rgba(0,0,0,0.55)", "display" to "flex", "flexDirection" to "column", "justifyContent" to "center", "alignItems" to "center")), "map-dialog-overlay-inner" to _pS(_uM("width" to "100%", "height" to "100%", "display" to "flex", "flexDirection" to "column", "justifyContent" to "center", "alignItems" to "center")), "map-dialog-frame" to _pS(_uM("position" to "relative", "width" to "100%", "height" to "100%", "display" to "flex", "flexDirection" to "column", "justifyContent" to "center", "alignItems" to "center")), "map-dialog-aspect-wrap" to _pS(_uM("width" to "86%", "maxWidth" to 520, "position" to "relative")), "aspect-ratio-box" to _uM(".map-dialog-aspect-wrap " to _uM("position" to "relative", "zIndex" to 1)), "map-dialog-stage-inner" to _pS(_uM("position" to "relative", "width" to "100%", "height" to "100%")), "map-dialog-bg-img" to _pS(_uM("position" to "absolute", "left" to 0, "top" to 0, "width" to "100%", "height" to "100%")), "map-dialog-fg" to _pS(_uM("position" to "absolute", "left" to 0, "top" to 0, "width" to "100%", "height" to "100%", "zIndex" to 10)), "map-dialog-close-icon" to _pS(_uM("position" to "absolute", "left" to 66, "top" to "42%", "transform" to "translateY(-50%)", "width" to 15, "height" to 15, "zIndex" to 15)), "map-dialog-title-row" to _pS(_uM("position" to "absolute", "left" to "8%", "right" to "8%", "bottom" to "38%", "display" to "flex", "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "flex-end")), "map-dialog-title" to _pS(_uM("color" to "#1a3a52", "fontSize" to 17, "textAlign" to "center", "lineHeight" to 1.4)), "map-dialog-btn-row" to _pS(_uM("position" to "absolute", "left" to 0, "right" to 0, "bottom" to "20%", "display" to "flex", "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center")), "map-dialog-btn" to _pS(_uM("fontSize" to 14, "paddingLeft" to 5, "paddingRight" to 5, "minWidth" to 100, "backgroundColor" to "#3d9ccc", "color" to "#ffffff", "borderTopLeftRadius" to 8, "borderTopRightRadius" to 8, "borderBottomRightRadius" to 8, "borderBottomLeftRadius" to 8)), "map-dialog-btn-active" to _pS(_uM("backgroundColor" to "#2b7aa8", "color" to "#ffffff")))
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        /**
         * These are the only two events the component declares, and both come from the handlers
         * above.
         */
        var emits: Map<String, Any?> = _uM("close" to null, "artifact-select" to null)
        /**
         * show is required; title is optional.
         */
        var props = _nP(_uM("show" to _uM("type" to "Boolean", "required" to true), "title" to _uM("type" to "String", "required" to false)))
        /**
         * show is listed for casting so that values passed to it are treated as the declared
         * Boolean.
         */
        var propsNeedCastKeys = _uA(
            "show"
        )
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
