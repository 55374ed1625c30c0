/*
 * Shows the logged-in user's purchased courses, each tagged with the status of its matching trip.
 * The setup function keeps two reactive refs, courses and loading, which the render function reads
 * to choose among four views: the course list, a loading notice, a login prompt and an
 * empty-course notice. Each time the page is shown, and on every pull-down refresh, refreshList
 * calls getList. getList fetches the courses, reads one stored value per course, fetches the trips
 * for those values into apiCacheState.tripMap, and then copies a status onto each course. A tapped
 * course is written to apiCacheState before the detail page opens.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.extapi.stopPullDownRefresh as uni_stopPullDownRefresh
import io.dcloud.uniapp.extapi.switchTab as uni_switchTab
import io.dcloud.uniapp.framework.CSS_VAR_STATUS_BAR_HEIGHT
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.extapi.SwitchTabOptions
import io.dcloud.uniapp.framework.onPageShow
import io.dcloud.uniapp.framework.onPullDownRefresh
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.nextTick
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.withSlotCtx
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.inc
import io.dcloud.uts.numberEquals
import io.dcloud.uts.toString
import io.dcloud.uts.wrapUTSPromise

/**
 * Page for the purchased-course list; the framework builds it and passes it to setup as its proxy.
 */
open class GenPagesCourseCourse : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    companion object {
        /**
         * Runs once per page instance; the locals it declares live as long as the returned render
         * function and the page hooks that use them.
         */
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenPagesCourseCourse) -> Any? = fun(__props): Any? {
            // The non-null assertion throws if setup runs outside an active component instance.
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesCourseCourse
            val _cache = __ins.renderCache
            // Holds the list being shown; getList replaces it as a whole rather than pushing into
            // it, and the render function reads only its current value.
            val courses = ref(UTSArray<ICourse>())
            // Goes true at the start of getList and is reset both at its end and in refreshList's
            // finally, so a rejected load cannot leave it stuck on true.
            val loading = ref(false)
            // Looks up the trip status cached for a course id
            fun gen_getState_fn(courseId: Number): Number? {
                // A course id with no entry gives null, so that course is rendered with a null
                // status.
                val item = apiCacheState.tripMap.get(courseId)
                if (item != null) {
                    return item.status
                }
                return null
            }
            // A function reference, so getList can call the lookup through the same local name.
            val getState = ::gen_getState_fn
            // Loads the purchased courses and marks each one with the status of its trip
            fun gen_getList_fn(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    // Set before the first await, so the loading view appears while the requests
                    // are still running.
                    loading.value = true
                    // Empties the current map before a new one takes its place, so any code still
                    // holding the old map sees no stale trips.
                    apiCacheState.tripMap.clear()
                    apiCacheState.tripMap = Map<Number, TripItem>()
                    // If this request rejects, the promise from wrapUTSPromise rejects as well,
                    // and the remaining steps, including the reset of loading below, do not run.
                    val list = await(getPurchasedCourses())
                    val sids = UTSArray<String>()
                    run {
                        var i: Number = 0
                        // Reads one value per course, one after another, because each storage read
                        // is awaited before the next course is handled.
                        while (i < list.length) {
                            val course = list[i]
                            // For example, with sid "abc" and a course id of 12 the key is
                            // "abc_12", and it is read under the "C_" prefix.
                            val cacheKey = state.sid + "_" + course.id.toString(10)
                            val cacheValue = await(getStorageWithPrefix("C_", cacheKey))
                            console.log("缓存键：", cacheKey, "缓存值", cacheValue)
                            // Values that are null or empty are skipped, so sids can hold fewer
                            // entries than there are courses; repeated values are kept.
                            if (cacheValue != null && cacheValue != "") {
                                sids.push(cacheValue)
                            }
                            i++
                        }
                    }
                    // With no stored values, getTripList is never called, the map stays empty, and
                    // every course then gets a null status.
                    if (sids.length > 0) {
                        val tripList = await(getTripList(null, sids))
                        for (trip in tripList) {
                            // Keyed by the trip's enrollment_id; if two trips share an id, the
                            // later one in the list replaces the earlier.
                            apiCacheState.tripMap.set(trip.enrollment_id, trip)
                        }
                    }
                    // This runs as a second pass because getState reads tripMap, which is only
                    // complete after all trips have been stored.
                    run {
                        var i: Number = 0
                        while (i < list.length) {
                            val course = list[i]
                            course._status = getState(course.id)
                            i++
                        }
                    }
                    // The same array is assigned after its items received _status in place, so the
                    // view gets the statuses together with the list.
                    courses.value = list
                    loading.value = false
                })
            }
            val getList = ::gen_getList_fn
            // The course is stored in shared state before navigation starts, so it is already in
            // place when the detail page opens.
            val toPurchased = fun(url: String, item: ICourse): UTSPromise<Unit> {
                return wrapUTSPromise(w@{
                    apiCacheState.purchasedCourseDetail = item
                    await(uni_navigateTo(NavigateToOptions(url = url)))
                })
            }
            val navigateLogin = fun() {
                uni_navigateTo(NavigateToOptions(url = "/pages/mp/login/login"))
            }
            // switchTab is used because uni-app cannot open a tab page with navigateTo.
            val switchToHome = fun() {
                uni_switchTab(SwitchTabOptions(url = "/pages/index/index"))
            }
            // Reloads the list when logged in; always ends the pull-down refresh
            fun gen_refreshList_fn() {
                // An empty token counts as logged out; in that case nothing is fetched and the
                // login view is shown once loading is false.
                if (state.token != "") {
                    // Deferred to the next tick; finally_ stops the pull-down spinner and ends the
                    // loading state whether the load succeeds or fails.
                    nextTick(fun() {
                        getList().finally_(fun() {
                            loading.value = false
                            uni_stopPullDownRefresh()
                        })
                    })
                } else {
                    uni_stopPullDownRefresh()
                }
            }
            val refreshList = ::gen_refreshList_fn
            // Fires on every show, including a return from the detail page, so the list and the
            // statuses are reloaded each time.
            onPageShow(fun() {
                refreshList()
            })
            // Pull-down refresh reuses the same path, and refreshList stops the spinner on both of
            // its branches.
            onPullDownRefresh(fun() {
                refreshList()
            })
            // Re-runs whenever courses, loading or state.token change, and rebuilds the header and
            // the four conditional blocks.
            return fun(): Any? {
                return _cV(unref(GenComponentsPageMintGradientBackgroundClass), null, _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                    return _uA(
                        _cE("view", _uM("class" to "course-header"), _uA(
                            _cE("view", _uM("class" to "status_bar")),
                            _cE("view", _uM("class" to "course-header-row"), _uA(
                                _cE("view", _uM("class" to "course-header-title"), _uA(
                                    _cE("text", _uM("class" to "course-header-sub-title-text"), "示例学苑"),
                                    _cE("text", _uM("class" to "course-header-title-text"), "已购课程")
                                ))
                            ))
                        )),
                        _cE("scroll-view", _uM("class" to "course-page", "style" to _nS(_uM("flex" to "1"))), _uA(
                            if (isTrue(unref(state).token != "" && unref(courses).length > 0)) {
                                // Keys 0 to 3 tell the four conditional blocks apart. This list
                                // does not check loading, so during a reload it stays visible with
                                // the loading view rendered below it.
                                _cE("view", _uM("key" to 0, "class" to "course-list", "style" to _nS(_uM("padding" to "20px"))), _uA(
                                    _cE(Fragment, null, RenderHelpers.renderList(unref(courses), fun(course, __key, __index, _cached): Any {
                                        // Uses the first header image, or an empty string when
                                        // header_images is null or has no entries.
                                        return _cV(unref(GenPagesCourseComponentsCourseItemClass), _uM("key" to __key, "image-src" to (if (course.header_images != null) {
                                            if (course.header_images!!.length > 0) {
                                                course.header_images!![0]
                                            } else {
                                                ""
                                            }
                                        } else {
                                            ""
                                        }), "title" to course.name, "subtitle" to "课程简介", "progressCurrent" to 1, "progressTotal" to 5, "status" to course._status, "onClick" to fun(){
                                            // The promise returned by toPurchased is not awaited
                                            // here, so a failed navigation is not handled by this
                                            // click handler.
                                            toPurchased("/pages/course/course-detail", course)
                                        }
                                        ), null, 8, _uA(
                                            "image-src",
                                            "title",
                                            "status",
                                            "onClick"
                                        ))
                                    }
                                    ), 128)
                                ), 4)
                            } else {
                                // When the condition is false, a comment node takes the block's
                                // place.
                                _cC("v-if", true)
                            }
                            ,
                            if (isTrue(unref(loading))) {
                                // Shown whenever loading is true, whatever the token or the course
                                // count.
                                _cE("view", _uM("key" to 1, "class" to "loading-wrapper"), _uA(
                                    _cE("image", _uM("class" to "empty-image", "src" to "/static/images/upgrade/upgrade-ll.png", "mode" to "aspectFit")),
                                    _cE("text", _uM("class" to "loading-text"), "正在加载...")
                                ))
                            } else {
                                _cC("v-if", true)
                            }
                            ,
                            if (isTrue(unref(state).token == "" && !unref(loading))) {
                                // Appears only after loading ends, and only when no token is set;
                                // the button opens the login page.
                                _cE("view", _uM("key" to 2, "class" to "empty-wrapper"), _uA(
                                    _cE("image", _uM("class" to "empty-image", "src" to "/static/images/upgrade/upgrade-ll.png", "mode" to "aspectFit")),
                                    _cE("text", _uM("class" to "empty-text"), "还没有登录，请登录"),
                                    _cE("button", _uM("class" to "login-btn", "onClick" to navigateLogin), "去登录")
                                ))
                            } else {
                                _cC("v-if", true)
                            }
                            ,
                            if (isTrue(unref(state).token != "" && numberEquals(unref(courses).length, 0) && !unref(loading))) {
                                // For example, with a token set, zero courses and loading false,
                                // only this block renders; while loading is true, only the loading
                                // view renders.
                                _cE("view", _uM("key" to 3, "class" to "empty-wrapper"), _uA(
                                    _cE("image", _uM("class" to "empty-image_3", "src" to "/static/images/course/course-empty.png", "mode" to "aspectFit")),
                                    _cE("text", _uM("class" to "empty-text empty-text-title"), "这里空空如也～还没有课程"),
                                    _cE("text", _uM("class" to "empty-text"), "去首页探索文明图谱"),
                                    _cE("text", _uM("class" to "empty-text"), "开启你的第一段旅程"),
                                    _cE("button", _uM("class" to "login-btn", "onClick" to switchToHome), "去首页")
                                ))
                            } else {
                                _cC("v-if", true)
                            }
                            
                        ), 4)
                    )
                }
                ), "_" to 1))
            }
        }
        /**
         * Normalized only once, on first access, from the single map in styles0.
         */
        @Suppress("DEPRECATION")
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // The getter builds a new map on every access; styles reads it only once, through
                // its lazy initializer.
                return _uM(
                    "status_bar" to _pS(_uM("height" to CSS_VAR_STATUS_BAR_HEIGHT, "width" to "100%")),
                    "course-page" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "backgroundColor" to "rgba(0,0,0,0)")),
                    "course-header" to _pS(_uM("width" to "100%", "display" to "flex", "flexDirection" to "column", "paddingBottom" to 12)),
                    "course-header-row" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "flex-end", "justifyContent" to "space-between", "paddingTop" to 18, "paddingLeft" to 20, "paddingRight" to 20)),
                    "course-header-title" to _pS(_uM("display" to "flex", "flexDirection" to "column", "alignItems" to "flex-start", "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "minWidth" to 0)),
                    "course-list-entry" to _pS(_uM("flexShrink" to 0, "marginBottom" to 8, "paddingTop" to 8, "paddingRight" to 14, "paddingBottom" to 8, "paddingLeft" to 14, "backgroundColor" to "rgba(255,255,255,0.22)", "borderTopLeftRadius" to 20, "borderTopRightRadius" to 20, "borderBottomRightRadius" to 20, "borderBottomLeftRadius" to 20)),
                    "course-list-entry-text" to _pS(_uM("color" to "#ffffff", "fontSize" to 14, "fontFamily" to "GenSenRounded", "fontWeight" to "700")),
                    "course-header-sub-title-text" to _pS(_uM("color" to "#ffffff", "fontSize" to 16, "fontFamily" to "GenSenRounded", "lineHeight" to 1.2, "marginBottom" to 6)),
                    "course-header-title-text" to _pS(_uM("color" to "#ffffff", "fontSize" to 40, "fontFamily" to "GenSenRounded", "fontWeight" to "bold", "lineHeight" to 1.2)),
                    "empty-wrapper" to _pS(_uM("display" to "flex", "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center", "paddingTop" to 100, "paddingRight" to 20, "paddingBottom" to 100, "paddingLeft" to 20)),
                    "loading-wrapper" to _pS(_uM("display" to "flex", "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center", "paddingTop" to 100, "paddingRight" to 20, "paddingBottom" to 100, "paddingLeft" to 20)),
                    "loading-text" to _pS(_uM("fontSize" to 14, "color" to "#999999", "textAlign" to "center")),
                    "empty-image" to _pS(_uM("width" to "40%", "height" to 200, "marginBottom" to 20)),
                    "empty-image_3" to _pS(_uM("width" to "50%", "marginBottom" to 20)),
                    "empty-text-title" to _pS(_uM("fontSize" to 20)),
                    "empty-text" to _pS(_uM("fontSize" to 14, "color" to "#ffffff", "textAlign" to "center", "marginBottom" to 10, "fontFamily" to "GenSenRounded", "lineHeight" to 1.2, "fontWeight" to "700", "textShadow" to "2px 2px 2px #0000003f", "paddingTop" to 0, "paddingRight" to 20, "paddingBottom" to 0, "paddingLeft" to 20)),
                    "login-btn" to _pS(_uM("marginTop" to 20, "width" to 120, "height" to 40, "backgroundColor" to "#1EAF8B", "lineHeight" to "40px", "color" to "#ffffff", "fontSize" to 14, "borderTopLeftRadius" to 20, "borderTopRightRadius" to 20, "borderBottomRightRadius" to 20, "borderBottomLeftRadius" to 20, "borderTopWidth" to "medium", "borderRightWidth" to "medium", "borderBottomWidth" to "medium", "borderLeftWidth" to "medium", "borderTopStyle" to "none", "borderRightStyle" to "none", "borderBottomStyle" to "none", "borderLeftStyle" to "none", "borderTopColor" to "#000000", "borderRightColor" to "#000000", "borderBottomColor" to "#000000", "borderLeftColor" to "#000000", "fontFamily" to "GenSenRounded", "fontWeight" to "700", "textShadow" to "2px 2px 2px #0000003f")),
                    "@FONT-FACE" to _uM("0" to _uM("fontFamily" to "GenSenRounded", "src" to "url(\"/static/fonts/JCYT.ttf\")"))
                )
            }
        /**
         * The remaining options declare that the page takes no props, emits no events, injects
         * nothing and registers no local components; inheritAttrs is left on.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray<String>()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
