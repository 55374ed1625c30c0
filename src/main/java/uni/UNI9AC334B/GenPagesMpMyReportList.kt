/*
 * Shows the signed-in user's reports for finished trips. On load, loadTripList fetches the done
 * trips and resolves each trip's course through a session lookup and then a course lookup. It
 * caches each course in sessionMap and builds one ReportItem per trip into reportList. The render
 * function reads loading and reportList to choose between a loading view, an empty view or the
 * list. Tapping a row calls goReport, which encodes the report address and opens the
 * webview-render page. All reactive state lives inside the setup closure, so each page instance
 * gets its own copies.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.withSlotCtx
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.btoa
import io.dcloud.uts.console
import io.dcloud.uts.compareTo
import io.dcloud.uts.inc
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus
import io.dcloud.uts.toString
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Holds no state of its own; its behaviour, styles and component options all sit in the companion
 * object and are bound to the instance through setup.
 */
open class GenPagesMpMyReportList : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)
    companion object {
        // Runs once per page instance: it creates the refs and helper functions, registers onLoad,
        // and returns the render function that the framework calls again whenever a ref it read
        // has changed.
        var setup: (GenPagesMpMyReportList) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesMpMyReportList
            val _cache = __ins.renderCache
            fun gen__px_fn(n: Number): String {
                return px(n)
            }
            val _px = ::gen__px_fn
            // An empty dateStr returns "" without reaching dayUts; any other value is parsed and
            // formatted with the given pattern, for example "YYYY-MM-DD HH:mm" as used for a
            // trip's start time.
            fun gen_formatDateTime_fn(dateStr: String, format: String): String {
                if (dateStr == "") {
                    return ""
                }
                return dayUts(dateStr).format(format)
            }
            val formatDateTime = ::gen_formatDateTime_fn
            // Starts as true so that the first render shows the loading view before onLoad has
            // fetched anything.
            val loading = ref<Boolean>(true)
            val reportList = ref(UTSArray<ReportItem>())
            val tripList = ref(UTSArray<TripItem>())
            // Maps a session id to its course for the lifetime of this page instance; an entry is
            // only added after a course response with non-null data, so a session whose lookup
            // failed or returned no data is requested again for the next trip that shares it.
            val sessionMap = ref(Map<Number, ICourse>())
            // Fetches trips, then resolves courses trip by trip, then publishes the rows and
            // clears loading; the outer catch covers failures of the trip list itself, while
            // course lookups have their own catch.
            fun gen_loadTripList_fn(): UTSPromise<Unit> {
                return wrapUTSPromise {
                    try {
                        loading.value = true
                        console.log("开始获取已完成的旅程列表")
                        // 1. 获取已完成的旅程列表
                        var tripRequestCount: Number = 0
                        // These counters only feed the statistics logged after the loop and do not
                        // affect the result.
                        var sessionRequestCount: Number = 0
                        var courseRequestCount: Number = 0

                        // If this await throws, control jumps to the outer catch, so reportList
                        // keeps whatever it held before and the user sees a toast.
                        val trips = await(getTripList("done"))
                        tripRequestCount++
                        tripList.value = trips
                        console.log("获取到旅程列表，共", trips.length, "条")

                        // 2. 获取每个旅程关联的课程信息
                        val reports = UTSArray<ReportItem>()

                        var i: Number = 0
                        // Trips are handled one at a time, because each lookup is awaited before
                        // the next trip starts, so requests never overlap. Example: three trips
                        // with session ids 5, 5 and 7 whose course lookups return data cost two
                        // session and two course requests, and the second trip reads session 5
                        // from the cache.
                        while (i < trips.length) {
                            val trip = trips[i]
                            var course: ICourse? = null

                            // 检查是否有 session_id
                            if (trip.session_id != null) {
                                val sessionId = trip.session_id!!
                                // 检查缓存中是否已有该 session 的详情
                                if (!sessionMap.value.has(sessionId)) {
                                    // Errors here are caught per trip: the failure is logged,
                                    // course stays null, and the loop still builds a row for this
                                    // trip and carries on with the next.
                                    try {
                                        // 获取班次详情
                                        val sessionDetail = await(getSessionById(sessionId))
                                        sessionRequestCount++
                                        console.log("班次详情 " + sessionId.toString(10) + " 课程id: " + sessionDetail.course_id.toString(10))
                                        // 获取课程详情
                                        val courseResponse = await(getCourseById(sessionDetail.course_id))
                                        courseRequestCount++
                                        if (courseResponse.data != null) {
                                            course = courseResponse.data
                                            sessionMap.value.set(sessionId, courseResponse.data!!)
                                            console.log("请求并缓存课程 " + sessionDetail.course_id.toString(10) + " 详情")
                                        }
                                    }
                                    catch (e: Throwable) {
                                        console.error("获取课程详情失败: " + sessionId.toString(10), e)
                                    }
                                } else {
                                    // 从缓存中获取
                                    course = sessionMap.value.get(sessionId)
                                    if (course != null) {
                                        console.log("从缓存获取课程 " + sessionId.toString(10) + " 详情")
                                    }
                                }
                            }

                            // 3. 构建报告项
                            val coverImage = if (course != null && course.cover_images.length > 0) {
                                course.cover_images[0]
                            } else {
                                ""
                            }

                            // The course name is preferred; without a course the trip's
                            // scenario_code is shown as the title.
                            val courseName = if (course != null) {
                                course.name
                            } else {
                                trip.scenario_code
                            }

                            // The user column prefers a non-empty nickname, then name when it is
                            // not null, and otherwise an empty string.
                            val reportItem = ReportItem(
                                trip.trip_id,
                                coverImage,
                                courseName,
                                formatDateTime(trip.start_time, "YYYY-MM-DD HH:mm"),
                                if (trip.nickname != "") {
                                    trip.nickname
                                } else {
                                    if (trip.name != null) {
                                        trip.name!!
                                    } else {
                                        ""
                                    }
                                },
                                trip.trip_id,
                                trip.report_url,
                                course
                            )

                            // Rows are pushed in the order getTripList returned the trips, so the
                            // list on screen keeps that order.
                            reports.push(reportItem)
                            i++
                        }

                        // The whole array is assigned at once, so the list view appears only after
                        // every trip has been processed, never half-built.
                        reportList.value = reports
                        console.log("报告列表加载完成，共", reports.length, "条")

                        // 输出请求统计信息
                        console.log("========== 接口请求统计 ==========")
                        console.log("旅程列表数量: " + trips.length.toString(10) + " 条")
                        console.log("getTripList 请求次数: " + tripRequestCount.toString(10) + " 次")
                        console.log("getSessionById 请求次数: " + sessionRequestCount.toString(10) + " 次")
                        console.log("getCourseById 请求次数: " + courseRequestCount.toString(10) + " 次")
                        console.log("总请求次数: " + (tripRequestCount + sessionRequestCount + courseRequestCount).toString(10) + " 次")
                        console.log("==================================")

                        // loading is cleared on both the success and the failure path, so the page
                        // cannot stay on the loading view after a finished call.
                        loading.value = false
                    }
                    catch (e: Throwable) {
                        console.error("加载旅程列表失败", e)
                        // The toast is the only user-visible sign of failure; the empty or
                        // previous list is shown under it.
                        uni_showToast(ShowToastOptions(title = "加载失败", icon = "none"))
                        loading.value = false
                    }
                }
            }
            val loadTripList = ::gen_loadTripList_fn
            // A null reportUrl becomes "" before genH5Url builds the address with the session
            // token, the item id, the fixed "prod" environment and the row's user. The result is
            // base64-encoded with btoa and sent as the url query parameter, with type=htmlURL, to
            // the webview-render page.
            fun gen_goReport_fn(item: ReportItem): UTSPromise<Unit> {
                return wrapUTSPromise {
                    // 跳转到webview页面
                    val htmlUrlParams = genH5Url(item.reportUrl ?: "", state.token, item.id, env = "prod", user = item.user)
                    val webviewUrl = "/pages/webview-render?type=htmlURL&url=" + btoa(htmlUrlParams)
                    await(uni_navigateTo(NavigateToOptions(
                        url = webviewUrl
                    )))
                }
            }
            val goReport = ::gen_goReport_fn
            // The promise from loadTripList is not awaited here; its errors are handled inside it,
            // so nothing escapes to the lifecycle hook.
            onLoad(fun(options: OnLoadOptions) {
                console.log("报告列表页面加载", options)
                loadTripList()
            })
            // The three branches use keys 0, 1 and 2, so switching between loading, empty and list
            // replaces the whole container instead of patching one into another.
            return fun(): Any? {
                return _cV(unref(GenPagesMpComponentsLayoutPageClass), null, _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                    return _uA(
                        if (isTrue(loading.value)) {
                            _cE("view", _uM("key" to 0, "class" to "loading-container", "style" to _nS(_uM("paddingTop" to "" + _px(100)))), _uA(
                                _cE("text", _uM("class" to "loading-text"), "加载中...")
                            ), 4)
                        } else if (numberEquals(reportList.value.length, 0)) {
                            _cE("view", _uM("key" to 1, "class" to "empty-container", "style" to _nS(_uM("paddingTop" to "" + _px(100)))), _uA(
                                _cE("text", _uM("class" to "empty-text"), "暂无报告")
                            ), 4)
                        } else {
                            _cE("view", _uM("key" to 2, "class" to "report-list", "style" to _nS(_uM("padding" to "" + _px(24)))), _uA(
                                _cE(Fragment, null, RenderHelpers.renderList(reportList.value, fun(item, index, __index, _cached): Any {
                                    // Every row except the last gets a 16px bottom margin. With
                                    // three rows, indexes 0 and 1 get the spacing and index 2 gets
                                    // "0". Rows are keyed by item.id, so updates match rows by
                                    // report id rather than by position.
                                    return _cE("view", _uM("key" to item.id, "class" to "report-item", "style" to _nS(_uM("marginBottom" to if (index < reportList.value.length - 1) {
                                        "" + _px(16)
                                    } else {
                                        "0"
                                    }, "padding" to "" + _px(16), "borderRadius" to "" + _px(12), "backgroundColor" to "#FFFFFF")), "onClick" to fun(){
                                        // The returned promise is not awaited, so a failed
                                        // navigation does not affect the list.
                                        goReport(item)
                                    }), _uA(
                                        _cE("view", _uM("class" to "course-info", "style" to _nS(_uM("marginBottom" to "" + _px(12)))), _uA(
                                            _cE("view", _uM("class" to "course-warp"), _uA(
                                                _cE("view", _uM("style" to _nS(_uM("width" to "" + _px(100), "height" to "" + _px(100), "borderRadius" to "" + _px(10), "overflow" to "hidden", "backgroundColor" to "#F5F5F5"))), _uA(
                                                    _cE("image", _uM("style" to _nS(_uM("width" to "" + _px(100), "height" to "" + _px(100))), "src" to item.imageUrl, "mode" to "aspectFill"), null, 12, _uA(
                                                        "src"
                                                    ))
                                                ), 4),
                                                _cE("view", _uM("class" to "course-warp-right"), _uA(
                                                    _cE("text", _uM("class" to "course-name"), _tD(item.title), 1)
                                                ))
                                            ))
                                        ), 4),
                                        _cE("view", _uM("class" to "divider", "style" to _nS(_uM("height" to "1px", "backgroundColor" to "rgba(238, 238, 238, 1)"))), null, 4),
                                        _cE("view", _uM("class" to "cell-info cell-info-top"), _uA(
                                            _cE("text", _uM("class" to "cell-label"), "时间:"),
                                            _cE("text", _uM("class" to "cell-value"), _tD(item.date), 1)
                                        )),
                                        _cE("view", _uM("class" to "cell-info"), _uA(
                                            _cE("text", _uM("class" to "cell-label"), "使用人:"),
                                            _cE("text", _uM("class" to "cell-value"), _tD(item.user), 1)
                                        ))
                                    ), 12, _uA(
                                        "onClick"
                                    ))
                                }), 128)
                            ), 4)
                        }
                    )
                }), "_" to 1))
            }
        }
        // Built once on first access from styles0 and then reused by every instance.
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0))
        }
        // Maps class names used in the template to their style values; the "@FONT-FACE" entry
        // declares the GenSenRounded font loaded from the bundled JCYT.ttf file.
        open val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("loading-container" to _pS(_uM("display" to "flex", "alignItems" to "center", "justifyContent" to "center")), "empty-container" to _pS(_uM("display" to "flex", "alignItems" to "center", "justifyContent" to "center")), "loading-text" to _pS(_uM("fontSize" to 16, "lineHeight" to 1.2)), "empty-text" to _pS(_uM("fontSize" to 16, "lineHeight" to 1.2)), "report-list" to _pS(_uM("display" to "flex", "flexDirection" to "column")), "report-item" to _pS(_uM("display" to "flex", "flexDirection" to "column", "boxShadow" to "0 2px 8px rgba(0, 0, 0, 0.08)")), "report-header" to _pS(_uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center")), "report-title" to _pS(_uM("fontSize" to 18, "fontWeight" to "700")), "course-warp" to _pS(_uM("display" to "flex", "flexDirection" to "row", "marginBottom" to 8)), "course-warp-right" to _pS(_uM("marginLeft" to 9, "display" to "flex", "flexDirection" to "column", "justifyContent" to "space-between")), "course-name" to _pS(_uM("fontSize" to 18, "fontWeight" to "700", "color" to "#333333", "lineHeight" to 1.2)), "course-name-1" to _pS(_uM("fontSize" to 14, "color" to "#999999", "lineHeight" to 1.2)), "card-price" to _pS(_uM("fontSize" to 16, "color" to "#ff6600", "fontWeight" to "700", "lineHeight" to 1.2)), "course-info" to _pS(_uM("display" to "flex", "flexDirection" to "column")), "cell-info-top" to _pS(_uM("marginTop" to 25)), "cell-info" to _pS(_uM("display" to "flex", "flexDirection" to "row", "marginBottom" to 15)), "cell-label" to _pS(_uM("color" to "#999999", "fontSize" to 16, "width" to 80, "lineHeight" to 1.2)), "cell-value" to _pS(_uM("fontSize" to 16, "color" to "#333333", "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "lineHeight" to 1.2)), "@FONT-FACE" to _uM("0" to _uM("fontFamily" to "GenSenRounded", "src" to "url(\"/static/fonts/JCYT.ttf\")")))
            }
        // Attributes passed to this page fall through to its root element.
        open var inheritAttrs = true
        open var inject: Map<String, Map<String, Any>> = _uM()
        open var emits: Map<String, Any> = _uM()
        // The page declares no props, so the props map and the list of keys to cast are both
        // empty.
        open var props: Map<String, Map<String, Any?>> = _nP(_uM())
        open var propsNeedCastKeys: UTSArray<String> = UTSArray<String>()
        // No child components are registered locally; the layout component is referenced directly
        // in the render function instead.
        open var components: Map<String, CreateVueComponent> = _uM()
    }
}
