/*
 * Renders a purchased-course detail page from the shared apiCacheState.purchasedCourseDetail. The
 * companion setup function builds reactive state and handlers, registers lifecycle hooks and an
 * immediate watcher, then returns a render function that reads that state again on every render.
 * The page has a banner swiper with back and menu icons, the course name, summary and status, and
 * three tabs that scroll a scroll-view to matching sections. A bottom bar holds a cache download
 * button and a study button. A dropdown menu can clear stored trip progress after a confirmation
 * modal, or open cache management. Styles are static maps in the companion object.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.extapi.*
import io.dcloud.uniapp.framework.*
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.extapi.NodeInfo
import io.dcloud.uniapp.framework.extapi.SwitchTabOptions
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map
import io.dcloud.uts.Math
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniModal.UniShowModalResult
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import io.dcloud.uniapp.extapi.createSelectorQuery as uni_createSelectorQuery
import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.extapi.showModal as uni_showModal
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.extapi.switchTab as uni_switchTab

/**
 * A Page whose behaviour lives in the companion setup function; the constructor only forwards the
 * component instance and renderer to Page.
 */
open class GenPagesCourseCourseDetail : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    companion object {
        /**
         * Runs once per page instance. Every ref, handler and constant declared here is captured
         * by the returned render lambda, so reactive values such as activeTab keep their state
         * across re-renders.
         */
        var setup: (__props: GenPagesCourseCourseDetail) -> Any? = fun(__props: GenPagesCourseCourseDetail): Any? {
            // The !! throws if this runs outside component setup, where no current instance
            // exists.
            var __ins = getCurrentInstance()!!
            var _ctx = __ins.proxy as GenPagesCourseCourseDetail
            var _cache = __ins.renderCache
            // Opens the page at the given url
            val goTo = fun(url: String): UTSPromise<Unit> {
                return wrapUTSPromise {
                    uni_navigateTo(NavigateToOptions(url = url))
                }
            }
            // Re-entry guard for the study button, also bound to the PrimaryButton's disabled
            // prop. handleStudyClick sets it, a thrown error clears it, and onPageShow clears it
            // when the page is shown again.
            val isProcessing = ref(false)
            // Bound to the cache download button's stateChange event; it only logs the new state.
            val onDownloadStateChange = fun(state: String) {
                console.log("下载状态变化:", state)
            }
            // Bound to progressUpdate; the progress value is logged as received, without reading
            // its shape.
            val onDownloadProgress = fun(progress: Any) {
                console.log("下载进度:", progress)
            }
            // Bound to downloadComplete. It is the only download callback that gives the user
            // feedback, a success toast.
            val onDownloadComplete = fun() {
                console.log("缓存下载完成")
                uni_showToast(ShowToastOptions(title = "缓存下载完成", icon = "success"))
            }
            // Bound to downloadError; the error is logged and no toast is shown.
            val onDownloadError = fun(error: Any) {
                console.error("下载错误:", error)
            }
            // Two-way bound to the DropdownMenu's modelValue. The more icon toggles it, and both a
            // menu close and an update:modelValue event set it.
            val showDropdown = ref(false)
            // The value strings here are what handleMenuSelect compares against, so renaming a
            // value means changing the matching branch there too.
            val menuItems = ref(_uA(
                MenuItem(label = "删除进度", value = "delete-progress"),
                MenuItem(label = "缓存管理", value = "cache-management")
            ))
            // Flips the menu open or closed on each tap of the more icon in the banner.
            val toggleDropdown = fun() {
                showDropdown.value = !showDropdown.value
            }
            // Receives the selected item's value and index from the DropdownMenu select event.
            // Values other than the two known ones are only logged.
            val handleMenuSelect = fun(menuValue: String, index: Number) {
                console.log("菜单项被点击:", menuValue, index)
                if (menuValue == "delete-progress") {
                    // Builds the storage key from state.sid and the course id in base 10: sid "u1"
                    // and id 42 give "u1_42". It reads the "C_"-prefixed storage entry for that
                    // key, clears the trip cache only when a content token exists, and then
                    // empties tripMap. With no course detail it returns early and tripMap is left
                    // untouched.
                    val clearCourseTripCache = fun(): UTSPromise<Unit> {
                        return wrapUTSPromise {
                            if (apiCacheState.purchasedCourseDetail == null) {
                                return@wrapUTSPromise
                            }
                            val key = state.sid + "_" + apiCacheState.purchasedCourseDetail!!.id.toString(10)
                            // First check if the course has been downloaded
                            val contentToken = await(getStorageWithPrefix("C_", key))
                            // A null or empty token both count as not downloaded, so
                            // clearTripCache runs only when a real token was stored.
                            if (contentToken != null && contentToken != "") {
                                await(clearTripCache(key, contentToken))
                            }
                            // Clear tripmap regardless of download status
                            apiCacheState.tripMap.clear()
                        }
                    }
                    // Nothing is cleared until the user confirms. Cancelling or dismissing the
                    // modal leaves storage and tripMap as they are.
                    uni_showModal(ShowModalOptions(title = "提示", content = "是否要删除本课程缓存进度？", showCancel = true, success = fun(res: UniShowModalResult) {
                        if (res.confirm) {
                            // Both result toasts wait 500 ms after the promise settles and then
                            // stay for 2000 ms.
                            clearCourseTripCache().then(fun() {
                                setTimeout(fun() {
                                    uni_showToast(ShowToastOptions(title = "删除成功", icon = "none", duration = 2000))
                                }, 500)
                            }).`catch`(fun() {
                                setTimeout(fun() {
                                    uni_showToast(ShowToastOptions(title = "删除失败", icon = "none", duration = 2000))
                                }, 500)
                            })
                        }
                    }))
                } else if (menuValue == "cache-management") {
                    // The promise from goTo is not awaited, so this handler returns before
                    // navigation finishes.
                    goTo("/pages/settings/cache-management")
                }
            }
            // Called on the menu's close event, so the menu stays shut even when it closes itself.
            val handleDropdownClose = fun() {
                showDropdown.value = false
            }
            // Background colours for tags. This array and textColors are parallel: one index picks
            // both, so both must keep the same length.
            val colors = _uA(
                "#D1F9AA",
                "#8888A7",
                "#74DCC9",
                "#F19B78",
                "#FBE891"
            )
            // Text colour for the background at the same index in colors, so each pair stays
            // readable together.
            val textColors = _uA(
                "#6B699C",
                "#FFFFFF",
                "#6B699C",
                "#FFFFFF",
                "#6B699C"
            )
            // Copied from the course detail by the watcher and rendered in the training section.
            val tags = ref(UTSArray<String>())
            // One colour index per tag, at the same position as the tag. The render reads
            // tagColorIndexes[index] for the tag at index.
            val tagColorIndexes = ref(UTSArray<Number>())
            // Picks a whole index in 0 until colors.length. With five colours, a random value of
            // 0.93 gives floor(4.65) = 4.
            val genColorIndex = fun(): Number {
                return Math.floor(Math.random() * colors.length)
            }
            // Starts at 1, and onMounted later sets it to 0 as a separate state change. That
            // second assignment does not change currentSection, so no scroll happens.
            val activeTab = ref<Number>(1)
            // An element id passed to the scroll-view's scroll-into-view. It matches one of the
            // body-section ids, or is empty for no target.
            val currentSection = ref("")
            val onScrollPage = ref(true)
            // Measured pixel widths of the three tab labels, indexed by tab. Each entry stays 0
            // until getTabTextWidth's query callback fills it.
            val tabTextWidths = _uA<Number>(0, 0, 0)
            val scenarioProfile = ref<ScenarioProfile?>(null)
            // Returns a function rather than a Boolean so the render can call isActive.value(i)
            // per tab. numberEquals compares i with activeTab.
            val isActive = computed(fun(): (index: Number) -> Boolean {
                return fun(index: Number): Boolean {
                    return numberEquals(activeTab.value, index)
                }
            })
            // Selects the node with id "tab-text-N", the same ids the render gives the tab labels.
            // It stores the width when the node reports one. The query only runs on exec(), and
            // the width arrives later in the callback.
            val getTabTextWidth = fun(index: Number) {
                uni_createSelectorQuery().select("#tab-text-" + index.toString(10)).boundingClientRect { res: Any? ->
                    val nodeInfo = res as NodeInfo
                    if (nodeInfo.width != null) {
                        tabTextWidths[index] = nodeInfo.width!!
                    }
                }.exec()
            }
            // Measures tabs 0, 1 and 2. The bound 3 must match the number of tabs in the render,
            // and the labels must exist, which is why it is called from onMounted.
            val initTabTextWidths = fun() {
                for (i in 0 until 3) {
                    getTabTextWidth(i)
                }
            }
            // Marks the tab active and maps it to its section id: 0 to section-intro, 1 to
            // section-chapter, 2 to section-training. Any other index clears currentSection.
            val switchTab = fun(index: Number) {
                activeTab.value = index
                if (numberEquals(index, 0)) {
                    currentSection.value = "section-intro"
                } else if (numberEquals(index, 1)) {
                    currentSection.value = "section-chapter"
                } else if (numberEquals(index, 2)) {
                    currentSection.value = "section-training"
                } else {
                    currentSection.value = ""
                }
            }
            // Uses switchTab to return to the course tab page instead of popping the navigation
            // stack.
            val goBack = fun() {
                uni_switchTab(SwitchTabOptions(url = "/pages/course/course"))
            }
            // Without a course detail it goes back a page. Otherwise it starts navigation to the
            // SSE demo page without awaiting it, so the returned promise resolves before
            // navigation finishes.
            val goToCourse = fun(): UTSPromise<Unit> {
                return wrapUTSPromise {
                    if (apiCacheState.purchasedCourseDetail == null) {
                        uni_navigateBack(null)
                        return@wrapUTSPromise
                    }
                    goTo("/pages/request-demo/sse")
                }
            }
            // A tap while isProcessing is true is ignored. After a successful goToCourse the flag
            // stays true, keeping the button disabled, until onPageShow runs again. Only a thrown
            // error clears it here.
            val handleStudyClick = fun(): UTSPromise<Unit> {
                return wrapUTSPromise {
                    if (isProcessing.value) {
                        return@wrapUTSPromise
                    }
                    isProcessing.value = true
                    try {
                        await(goToCourse())
                    } catch (e: Throwable) {
                        console.log(e)
                        isProcessing.value = false
                    }
                }
            }
            // Re-enables the study button each time the page becomes visible, including after
            // returning from the page handleStudyClick opened.
            onPageShow(fun() {
                isProcessing.value = false
            })
            // Measures the tab labels once they exist. The nextTick followed by a zero-delay
            // timeout makes the switch to tab 0 a later, separate update after the first render.
            onMounted(fun() {
                initTabTextWidths()
                nextTick(fun() {
                    setTimeout(fun() {
                        activeTab.value = 0
                    }, 0)
                })
            })
            // Only runs when a course detail is already cached. Its course_id and id are passed to
            // updatePurchasedCourseDetail with !!, which throws if either is null.
            onLoad(fun(_options: OnLoadOptions) {
                if (apiCacheState.purchasedCourseDetail != null) {
                    val id = apiCacheState.purchasedCourseDetail!!.id
                    val course_id = apiCacheState.purchasedCourseDetail!!.course_id
                    updatePurchasedCourseDetail(course_id!!, id!!)
                }
            })
            // immediate = true makes this run once during setup with the current detail, and then
            // again each time the detail value changes.
            watch({ apiCacheState.purchasedCourseDetail }, fun() {
                if (apiCacheState.purchasedCourseDetail != null) {
                    // Tags are taken from the current detail. A colour index is then pushed for
                    // each tag, so each tag gets an independent random colour pair.
                    tags.value = apiCacheState.purchasedCourseDetail!!.tags
                    for (tag in tags.value) {
                        tagColorIndexes.value.push(genColorIndex())
                    }
                    // The profile loads asynchronously. On failure the error is only logged,
                    // scenarioProfile keeps its previous value, and the chapter card stays hidden
                    // while it is null.
                    getScenarioProfile(apiCacheState.purchasedCourseDetail!!.scenario_code).then(fun(profile: ScenarioProfile) {
                        scenarioProfile.value = profile
                    }).`catch`(fun(error: Any?) {
                        console.log("获取场景配置失败", error)
                    })
                }
            }, WatchOptions(immediate = true))
            // Builds the virtual tree on every render. It reads refs such as activeTab, tags and
            // scenarioProfile, and reads apiCacheState through unref, so changes to any of them
            // re-render the page.
            return fun(): Any? {
                // Tag, PrimaryButton and DropdownMenu are resolved by name at render time, while
                // AspectRatioBox and the download button are referenced by class directly.
                val _component_Tag = resolveEasyComponent("Tag", GenComponentsTagTagClass)
                val _component_PrimaryButton = resolveEasyComponent("PrimaryButton", GenComponentsPrimaryButtonPrimaryButtonClass)
                val _component_DropdownMenu = resolveEasyComponent("DropdownMenu", GenComponentsDropdownMenuDropdownMenuClass)
                // The container is a column flex box: the header keeps its natural height, the
                // scroll-area takes the remaining space, and the button section stays at the
                // bottom.
                return _cE("view", _uM("class" to "container"), _uA(
                    _cE("view", _uM("class" to "header"), _uA(
                        _cV(unref(GenComponentsAspectRatioBoxClass), _uM("class" to "banner-bar", "ratio" to ((16 as Number) / (9 as Number))), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                            return _uA(
                                _cE("view", _uM("class" to "header-actions"), _uA(
                                    _cE("image", _uM("onClick" to goBack, "class" to "map-back-icon", "src" to "/static/images/map/map-back.png")),
                                    _cE("image", _uM("onClick" to toggleDropdown, "class" to "map-more-icon", "src" to "/static/images/map/more.png"))
                                )),
                                _cE("swiper", _uM("class" to "banner-image", "indicator-dots" to true, "autoplay" to true, "interval" to 3000, "circular" to true), _uA(
                                    _cE(Fragment, null, RenderHelpers.renderList(unref(apiCacheState).purchasedCourseDetail?.cover_images, fun(item, index, __index, _cached): Any {
                                        return _cE("swiper-item", _uM("key" to item), _uA(
                                            _cE("image", _uM("class" to "banner-image", "src" to item, "mode" to "aspectFill"), null, 8, _uA(
                                                "src"
                                            ))
                                        ))
                                    }), 128)
                                ))
                            )
                        }), "_" to 1)),
                        _cE("view", _uM("class" to "course-content"), _uA(
                            _cE("view", _uM("class" to "course-title"), _uA(
                                _cE("text", _uM("class" to "title-text"), _tD(unref(apiCacheState).purchasedCourseDetail?.name), 1),
                                _cE("text", _uM("class" to "subtitle-text"), _tD(unref(apiCacheState).purchasedCourseDetail?.summary), 1)
                            )),
                            _cE("view", _uM("class" to "course-status"), _uA(
                                if (isTrue(numberEquals(unref(apiCacheState).purchasedCourseDetail?._status, 0) || unref(apiCacheState).purchasedCourseDetail?._status == null)) {
                                    _cE("text", _uM("key" to 0, "class" to "status-text status-unstarted"), "最新进度：未开始")
                                } else if (numberEquals(unref(apiCacheState).purchasedCourseDetail?._status, 1)) {
                                    _cE("text", _uM("key" to 1, "class" to "status-text status-in-progress"), "最新进度：进行中")
                                } else if (numberEquals(unref(apiCacheState).purchasedCourseDetail?._status, 2)) {
                                    _cE("text", _uM("key" to 2, "class" to "status-text status-completed"), "最新进度：已完成")
                                } else if (numberEquals(unref(apiCacheState).purchasedCourseDetail?._status, 3)) {
                                    _cE("text", _uM("key" to 3, "class" to "status-text status-completed"), "最新进度：已取消")
                                } else if (numberEquals(unref(apiCacheState).purchasedCourseDetail?._status, 4)) {
                                    _cE("text", _uM("key" to 4, "class" to "status-text status-completed"), "最新进度：已超时")
                                } else {
                                    _cC("v-if", true)
                                }
                            )),
                            // The active tab and its text take tab-active, the class the
                            // stylesheet darkens.
                            _cE("view", _uM("class" to "course-tabs"), _uA(
                                _cE("view", _uM("class" to _nC(_uA(
                                    "tab",
                                    if (isActive.value(0)) "tab-active" else ""
                                )), "onClick" to fun() { switchTab(0) }), _uA(
                                    _cE("view", _uM("class" to "tab-content"), _uA(
                                        _cE("text", _uM("class" to _nC(_uA(
                                            "tab-text",
                                            if (isActive.value(0)) {
                                                "tab-active"
                                            } else {
                                                ""
                                            }
                                        )), "id" to "tab-text-0"), "详情", 2),
                                        _cE("view", _uM("class" to "tab-line", "style" to _nS(_uM("width" to if (isActive.value(0)) {
                                            // The active tab's underline takes its label's
                                            // measured width, for example 32 becomes "32px".
                                            // Inactive tabs get 0, and the tab-line transition
                                            // animates the width between them.
                                            tabTextWidths[0] + "px"
                                        } else {
                                            0
                                        }))), null, 4)
                                    ))
                                ), 10, _uA(
                                    "onClick"
                                )),
                                _cE("view", _uM("class" to _nC(_uA(
                                    "tab",
                                    if (isActive.value(1)) "tab-active" else ""
                                )), "onClick" to fun() { switchTab(1) }), _uA(
                                    _cE("view", _uM("class" to "tab-content"), _uA(
                                        _cE("text", _uM("class" to _nC(_uA(
                                            "tab-text",
                                            if (isActive.value(1)) {
                                                "tab-active"
                                            } else {
                                                ""
                                            }
                                        )), "id" to "tab-text-1"), "章节", 2),
                                        _cE("view", _uM("class" to "tab-line", "style" to _nS(_uM("width" to if (isActive.value(1)) {
                                            tabTextWidths[1] + "px"
                                        } else {
                                            0
                                        }))), null, 4)
                                    ))
                                ), 10, _uA(
                                    "onClick"
                                )),
                                _cE("view", _uM("class" to _nC(_uA(
                                    "tab",
                                    if (isActive.value(2)) "tab-active" else ""
                                )), "onClick" to fun() { switchTab(2) }), _uA(
                                    _cE("view", _uM("class" to "tab-content"), _uA(
                                        _cE("text", _uM("class" to _nC(_uA(
                                            "tab-text",
                                            if (isActive.value(2)) {
                                                "tab-active"
                                            } else {
                                                ""
                                            }
                                        )), "id" to "tab-text-2"), "训练能力", 2),
                                        _cE("view", _uM("class" to "tab-line", "style" to _nS(_uM("width" to if (isActive.value(2)) {
                                            tabTextWidths[2] + "px"
                                        } else {
                                            0
                                        }))), null, 4)
                                    ))
                                ), 10, _uA(
                                    "onClick"
                                ))
                            ))
                        ))
                    )),
                    _cE("scroll-view", _uM("class" to "scroll-area", "scroll-into-view" to currentSection.value), _uA(
                        _cE("view", _uM("class" to "course-body"), _uA(
                            _cE("view", _uM("class" to "body-section", "id" to "section-intro"), _uA(
                                _cE("text", _uM("class" to "section-title"), "游览介绍"),
                                _cE("view", _uM("class" to "card"), _uA(
                                    _cE(Fragment, null, RenderHelpers.renderList(unref(apiCacheState).purchasedCourseDetail?.description_images, fun(item, index, __index, _cached): Any {
                                        // Each description image spans the full card width, and
                                        // widthFix lets its height follow the image's aspect
                                        // ratio.
                                        return _cE("image", _uM("style" to _nS(_uM("width" to "100%")), "src" to item, "mode" to "widthFix"), null, 12, _uA(
                                            "src"
                                        ))
                                    }), 256)
                                ))
                            )),
                            _cE("view", _uM("class" to "body-section", "id" to "section-chapter"), _uA(
                                _cE("text", _uM("class" to "section-title"), "章节统计"),
                                if (scenarioProfile.value != null) {
                                    _cE("view", _uM("key" to 0, "class" to "card"), _uA(
                                        _cE("text", _uM("class" to "section-name"), _tD(scenarioProfile.value!!.name), 1),
                                        _cE(Fragment, null, RenderHelpers.renderList(scenarioProfile.value!!.chapters, fun(chapter, index, __index, _cached): Any {
                                            // Chapters are keyed by id and numbered from index +
                                            // 1, so the first chapter is shown as number 1.
                                            return _cE("view", _uM("key" to chapter.id), _uA(
                                                _cE("text", _uM("class" to "chapter-name"), "章节" + _tD(index + 1) + "： " + _tD(chapter.name), 1),
                                                _cE(Fragment, null, RenderHelpers.renderList(chapter.artifacts, fun(artifact, artifactIndex, __artifactIndex, _artifactCached): Any {
                                                    // Artifact numbering restarts at 1 inside each
                                                    // chapter, because artifactIndex comes from that
                                                    // chapter's own list.
                                                    return _cE("view", _uM("key" to artifact.id), _uA(
                                                        _cE("text", _uM("class" to "artifact-name"), _tD(artifactIndex + 1) + ". " + _tD(artifact.name), 1)
                                                    ))
                                                }), 128)
                                            ))
                                        }), 128)
                                    ))
                                } else {
                                    _cC("v-if", true)
                                }
                            )),
                            _cE("view", _uM("class" to "body-section", "id" to "section-training"), _uA(
                                _cE("text", _uM("class" to "section-title"), "主要训练能力"),
                                _cE("view", _uM("class" to "card"), _uA(
                                    _cE("view", _uM("class" to "tags-container"), _uA(
                                        _cE(Fragment, null, RenderHelpers.renderList(tags.value, fun(tag, index, __index, _cached): Any {
                                            // Looks up the colour pair through tagColorIndexes at
                                            // the tag's own index, and keys each Tag by its
                                            // position rather than its text.
                                            return _cV(_component_Tag, _uM("key" to index, "class" to "tag", "text" to tag, "style" to _nS(_uM("backgroundColor" to colors[tagColorIndexes.value[index]], "color" to textColors[tagColorIndexes.value[index]]))), null, 8, _uA(
                                                "text",
                                                "style"
                                            ))
                                        }), 128)
                                    ))
                                ))
                            ))
                        ))
                    ), 8, _uA(
                        "scroll-into-view"
                    )),
                    _cE("view", _uM("class" to "button-section"), _uA(
                        _cV(unref(GenPagesCourseComponentsCacheDownloadButtonClass), _uM("class" to "action-button left-button", "size" to 40, "scenario-code" to (unref(apiCacheState).purchasedCourseDetail?.scenario_code ?: ""), "onStateChange" to onDownloadStateChange, "onProgressUpdate" to onDownloadProgress, "onDownloadComplete" to onDownloadComplete, "onDownloadError" to onDownloadError), null, 8, _uA(
                            "scenario-code"
                        )),
                        _cV(_component_PrimaryButton, _uM("disabled" to isProcessing.value, "onClick" to handleStudyClick, "class" to "action-button right-button"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                            return _uA(
                                "开始学习"
                            )
                        }), "_" to 1), 8, _uA(
                            "disabled"
                        ))
                    )),
                    _cV(_component_DropdownMenu, _uM("modelValue" to showDropdown.value, "onUpdate:modelValue" to fun(`$event`: Boolean) { showDropdown.value = `$event` }, "menu-items" to menuItems.value, "onSelect" to handleMenuSelect, "onClose" to handleDropdownClose, "top" to "80", "right" to "20", "width" to "160"), null, 8, _uA(
                        "modelValue",
                        "onUpdate:modelValue",
                        "menu-items"
                    ))
                ))
            }
        }
        /**
         * Built once on first access by passing styles0 through _nCS, then reused for every
         * instance of the page.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Besides the class rules, this map holds a font-face entry and transition rules
                // for tab-text colour and tab-line width, each 0.3s ease. The tab-line width is 0
                // by default and is overridden by the inline width set in the render.
                return _uM("container" to _pS(_uM("display" to "flex", "flexDirection" to "column", "height" to "100%")), "header" to _pS(_uM("flexGrow" to 0, "flexShrink" to 0, "flexBasis" to "auto")), "scroll-area" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%")), "button-section" to _pS(_uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "space-between", "paddingTop" to 20, "paddingRight" to 20, "paddingBottom" to 20, "paddingLeft" to 20, "backgroundColor" to "#E8F2EA", "alignItems" to "center")), "action-button" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "marginTop" to 0, "marginRight" to 10, "marginBottom" to 0, "marginLeft" to 10)), "left-button" to _pS(_uM("marginLeft" to 0)), "right-button" to _pS(_uM("marginRight" to 0)), "banner-bar" to _pS(_uM("display" to "flex", "justifyContent" to "center", "alignItems" to "center", "overflow" to "hidden", "position" to "relative")), "header-actions" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "right" to 0, "height" to "100%", "zIndex" to 10)), "banner-image" to _pS(_uM("width" to "109%", "height" to "100%", "borderBottomLeftRadius" to 90, "borderBottomRightRadius" to 90)), "course-content" to _pS(_uM("paddingTop" to 20, "paddingRight" to 20, "paddingBottom" to 4, "paddingLeft" to 20)), "course-title" to _pS(_uM("marginBottom" to 15)), "title-text" to _pS(_uM("fontSize" to 24, "fontWeight" to "bold", "color" to "#333333", "marginBottom" to 5, "lineHeight" to 1.2)), "subtitle-text" to _pS(_uM("fontSize" to 16, "color" to "#666666", "lineHeight" to 1.2)), "course-status" to _pS(_uM("marginBottom" to 20)), "status-label" to _pS(_uM("fontSize" to 16, "color" to "#333333")), "status-text" to _pS(_uM("fontSize" to 12, "fontWeight" to "bold", "lineHeight" to 1.2)), "status-unstarted" to _pS(_uM("color" to "#D2D2D2")), "status-in-progress" to _pS(_uM("color" to "#22BF5B")), "status-completed" to _pS(_uM("color" to "#F3A046")), "course-tabs" to _pS(_uM("display" to "flex", "flexDirection" to "row")), "tab" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "display" to "flex", "flexDirection" to "column", "alignItems" to "center", "position" to "relative")), "tab-content" to _pS(_uM("display" to "flex", "flexDirection" to "column", "alignItems" to "center")), "tag-item" to _pS(_uM("display" to "flex", "alignItems" to "center")), "tab-text" to _pS(_uM("fontSize" to 16, "color" to "#999999", "transitionProperty" to "color", "transitionDuration" to "0.3s", "transitionTimingFunction" to "ease", "lineHeight" to 1.2)), "tab-active" to _pS(_uM("color" to "#000000")), "tab-line" to _pS(_uM("height" to 4, "borderTopLeftRadius" to 2, "borderTopRightRadius" to 2, "borderBottomRightRadius" to 2, "borderBottomLeftRadius" to 2, "backgroundColor" to "#80E0C7", "width" to 0, "marginTop" to 2, "transitionProperty" to "width", "transitionDuration" to "0.3s", "transitionTimingFunction" to "ease")), "course-body" to _pS(_uM("backgroundColor" to "#E8F2EA", "paddingTop" to 15, "paddingRight" to 15, "paddingBottom" to 15, "paddingLeft" to 15, "borderTopLeftRadius" to 2, "borderTopRightRadius" to 2, "borderBottomRightRadius" to 2, "borderBottomLeftRadius" to 2)), "body-section" to _pS(_uM("marginBottom" to 20, "paddingTop" to 5, "paddingRight" to 5, "paddingBottom" to 5, "paddingLeft" to 5)), "section-title" to _pS(_uM("fontSize" to 14, "fontWeight" to "bold", "color" to "#333333", "marginBottom" to 10, "lineHeight" to 1.2)), "card" to _pS(_uM("backgroundColor" to "#ffffff", "borderTopLeftRadius" to 8, "borderTopRightRadius" to 8, "borderBottomRightRadius" to 8, "borderBottomLeftRadius" to 8, "paddingTop" to 15, "paddingRight" to 15, "paddingBottom" to 15, "paddingLeft" to 15, "borderTopWidth" to 1, "borderRightWidth" to 1, "borderBottomWidth" to 1, "borderLeftWidth" to 1, "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "rgba(0,0,0,0.1)", "borderRightColor" to "rgba(0,0,0,0.1)", "borderBottomColor" to "rgba(0,0,0,0.1)", "borderLeftColor" to "rgba(0,0,0,0.1)", "boxShadow" to "0 4px 4px rgba(0, 0, 0, 0.1)")), "tags-container" to _pS(_uM("flexWrap" to "wrap", "display" to "flex", "flexDirection" to "row")), "tag" to _pS(_uM("marginTop" to 5, "marginRight" to 5, "marginBottom" to 5, "marginLeft" to 5, "width" to "auto")), "card-text" to _pS(_uM("fontSize" to 14, "color" to "#666666", "lineHeight" to 1.5)), "map-back-icon" to _pS(_uM("width" to 30, "height" to 30, "position" to "absolute", "top" to 40, "left" to 20, "zIndex" to 10)), "map-more-icon" to _pS(_uM("width" to 30, "height" to 30, "position" to "absolute", "top" to 40, "right" to 20, "zIndex" to 10)), "section-name" to _pS(_uM("fontSize" to 16, "fontWeight" to "bold", "color" to "#444444", "marginBottom" to 10, "paddingLeft" to 10, "lineHeight" to 1.2)), "chapter-name" to _pS(_uM("fontSize" to 14, "fontWeight" to "bold", "color" to "#555555", "marginBottom" to 8, "marginLeft" to 20, "lineHeight" to 1.2)), "artifact-name" to _pS(_uM("fontSize" to 12, "color" to "#7853B2", "marginBottom" to 6, "marginLeft" to 10, "paddingLeft" to 30, "lineHeight" to 1.2)), "@FONT-FACE" to _uM("0" to _uM("fontFamily" to "GenSenRounded", "src" to "url(\"/static/fonts/JCYT.ttf\")")), "@TRANSITION" to _uM("tab-text" to _uM("property" to "color", "duration" to "0.3s", "timingFunction" to "ease"), "tab-line" to _uM("property" to "width", "duration" to "0.3s", "timingFunction" to "ease")))
            }
        /**
         * The page declares no props, emits, injections or locally registered components; child
         * components are resolved by name or referenced by class in the render.
         */
        var inheritAttrs: Boolean = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props: Map<String, Map<String, Any?>> = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
