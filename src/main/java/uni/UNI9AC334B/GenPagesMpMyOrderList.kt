/*
 * Shows a list of orders, each with its status, course cover, time range, purchase time, invite
 * code and participants. Everything runs in the companion's `setup` closure. `onLoad` calls
 * `loadOrderList`, which fetches the orders and then awaits `loadOrderStatuses`. That function
 * fetches each order's status, and for each session not yet cached it fetches the session and then
 * its course. It merges the results into `OrderDetail` rows in `orderDetailList`. The render
 * function reads `loading` and `orderDetailList` to choose among a loading view, an empty view and
 * the list. `sessionMap` is a course cache keyed by session id that persists across loads of this
 * page instance.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.Map
import io.dcloud.uts.Set
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.*
import io.dcloud.uts.console
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * The page's behavior lives entirely in the companion's `setup` function and style tables; the
 * constructor only forwards the instance and renderer to `Page`.
 */
open class GenPagesMpMyOrderList : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)
    companion object {
        @Suppress("UNCHECKED_CAST", "USELESS_CAST", "UNUSED_VARIABLE", "UNUSED")
        var setup: (__props: GenPagesMpMyOrderList) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesMpMyOrderList
            val _cache = __ins.renderCache
            // Wraps `px` so it can be referenced as `_px`; every length in the render styles goes
            // through it.
            fun gen__px_fn(n: Number): String {
                return px(n)
            }
            val _px = ::gen__px_fn
            // Starts as true so the first render shows the loading view before any fetch finishes;
            // `loadOrderList` sets it to false on both its success and failure paths.
            val loading = ref<Boolean>(true)
            // Raw orders from `getOrder`; `loadOrderStatuses` iterates this list and later uses
            // its order to sort the detail rows.
            val orderList = ref(UTSArray<IOrder>())
            // The list the render iterates; it is replaced in one assignment only at the end of
            // `loadOrderStatuses`, never filled item by item.
            val orderDetailList = ref(UTSArray<OrderDetail>())
            // Course cache keyed by session id. Ids present here skip both `getSessionById` and
            // `getCourseById` on later loads. Only non-null course data is stored, so a session
            // whose course came back null is requested again next time.
            val sessionMap = ref(Map<Number, ICourse>())
            // Delegates to `dayUts`; the render passes "YYYY-MM-DD HH:mm" for the start and
            // purchase times and "HH:mm" for the end, so the end shows only the time of day.
            fun gen_formatDateTime_fn(timeStr: String, format: String): String {
                return dayUts(timeStr).format(format)
            }
            val formatDateTime = ::gen_formatDateTime_fn
            // A null status or any status outside the four known strings yields "#333333"; for
            // example "已支付" yields "#07C160". The empty status from a failed lookup never reaches
            // this, because the render hides the status text in that case.
            fun gen_getStatusColor_fn(status: String?): String {
                if (status == null) {
                    return "#333333"
                }
                val color = _uO("未支付" to "rgb(250, 100, 1)", "已下单" to "#0191FF", "已支付" to "#07C160", "已取消" to "rgb(153, 153, 153)")[status]
                if (color == null) {
                    return "#333333"
                }
                return color as String
            }
            val getStatusColor = ::gen_getStatusColor_fn
            fun gen_goOrderDetail_fn(order: Any) {
                console.log("查看订单详情:", order)
                showToast(ShowToastOptions(title = "订单详情功能开发中", icon = "none"))
            }
            val goOrderDetail = ::gen_goOrderDetail_fn
            // Three request groups run concurrently, with one barrier between them. Session
            // requests must finish before course requests can start, because course ids come from
            // session responses. Order-detail requests are started first but are awaited only at
            // the end, together with the course requests.
            fun gen_loadOrderStatuses_fn(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    console.log("开始获取订单状态")
                    // These counters go up only in success callbacks, so failed requests are
                    // missing from the totals logged at the end.
                    var getOrderDetailCount: Number = 0;
                    var getSessionByIdCount: Number = 0;
                    var getCourseByIdCount: Number = 0;
                    // Items are pushed from callbacks in completion order; they are put back in
                    // orderList order before the list is shown.
                    val detailList = UTSArray<OrderDetail>();
                    // Per-load map from session id to course, or to null when the course lookup
                    // failed or returned no data; it is later filled with cached courses as well.
                    val courseMap = Map<Number, ICourse?>();
                    val orderDetailPromises = UTSArray<UTSPromise<Unit>>();
                    // Fetch the status of every order
                    run {
                        var i: Number = 0
                        while (i < orderList.value.length) {
                            val order = orderList.value[i]
                            // Every order gets exactly one `detailList` entry. Success stores the
                            // fetched status and failure stores "", so `detailList` ends with the
                            // same length as `orderList`. Because the catch handler returns
                            // normally, each pushed promise resolves, and the final
                            // `UTSPromise.all` is not rejected by these failures.
                            orderDetailPromises.push(getOrderDetail(order.order_number).then(fun(detail: IOrderDetail){
                                getOrderDetailCount++;
                                console.log("订单 " + order.order_number + " 详情获取成功，状态: " + detail.status);
                                detailList.push(
                                    OrderDetail(
                                        order = order,
                                        status = detail.status,
                                        courseDetail = null
                                    )
                                );
                            }
                            ).`catch`(fun(error: Any?){
                                console.error("获取订单详情失败: " + order.order_number, error);
                                detailList.push(
                                    OrderDetail(
                                        order = order,
                                        status = "",
                                        courseDetail = null
                                    )
                                );
                            }
                            ));
                            i++
                        }
                    }
                    // Collect the sessions whose course is not cached yet
                    val sessionIds = Set<Number>();
                    run {
                        var i: Number = 0
                        while (i < orderList.value.length) {
                            val order = orderList.value[i]
                            // Sessions already in the cache are skipped here; their courses are
                            // merged in from the cache after all requests finish.
                            if (!sessionMap.value.has(order.session_id)) {
                                sessionIds.add(order.session_id);
                            }
                            i++
                        }
                    }
                    val sessionPromises = UTSArray<UTSPromise<Unit>>();
                    // Filled only by successful session lookups; a failed id has no entry and is
                    // dropped before the course step.
                    val sessionDetailMap = Map<Number, ICourseSessions>();
                    // Copied to an array for indexed loops; the order is the set's insertion
                    // order, which follows the first appearance in `orderList`.
                    val sessionIdsArray = UTSArray.from(sessionIds);
                    run {
                        var i: Number = 0
                        while (i < sessionIdsArray.length) {
                            val sessionId = sessionIdsArray[i] as Number
                            // Failures are only logged; since the catch resolves, the
                            // `UTSPromise.all` below waits for every lookup and does not reject
                            // early.
                            sessionPromises.push(getSessionById(sessionId).then(fun(session: ICourseSessions){
                                getSessionByIdCount++;
                                sessionDetailMap.set(sessionId, session);
                                console.log("班次详情 " + sessionId.toString(10) + " 课程id: " + session.course_id.toString(10));
                            }
                            ).`catch`(fun(error: Any?){
                                console.error("获取班次信息失败: " + sessionId.toString(10), error);
                            }
                            ));
                            i++
                        }
                    }
                    // This barrier is needed because `sessionDetailMap` must be complete before it
                    // is read to get course ids.
                    await(UTSPromise.all(sessionPromises));
                    val pendingCoursePromises = UTSArray<UTSPromise<Unit>>();
                    // Pairs each successfully fetched session with its id, so the course callbacks
                    // know which session key to write.
                    val sessionsArray = UTSArray<SessionEntry>();
                    run {
                        var i: Number = 0
                        while (i < sessionIdsArray.length) {
                            val sessionId = sessionIdsArray[i] as Number
                            val session = sessionDetailMap.get(sessionId)
                            // Sessions whose request failed are skipped
                            if (session != null) {
                                sessionsArray.push(SessionEntry(sessionId = sessionId, session = session));
                            }
                            i++
                        }
                    }
                    // Fetch the course of every session
                    run {
                        var i: Number = 0
                        while (i < sessionsArray.length) {
                            val item = sessionsArray[i]
                            val sessionIdNum = item.sessionId;
                            // No deduplication by course is done here: two sessions with the same
                            // `course_id` produce two `getCourseById` calls.
                            val course_id = item.session.course_id;
                            pendingCoursePromises.push(getCourseById(course_id).then(fun(response: IApiResponse<ICourse?>){
                                getCourseByIdCount++;
                                if (response.data != null) {
                                    // A fetched course goes into both the persistent page cache
                                    // and this load's map; a null result is written only to
                                    // `courseMap`, as null.
                                    sessionMap.value.set(sessionIdNum, response.data as ICourse);
                                    courseMap.set(sessionIdNum, response.data as ICourse);
                                    console.log("请求并缓存课程 " + course_id.toString(10) + " 详情");
                                } else {
                                    courseMap.set(sessionIdNum, null);
                                }
                            }
                            ).`catch`(fun(error: Any?){
                                console.error("获取课程详情失败: " + course_id.toString(10), error);
                                courseMap.set(sessionIdNum, null);
                            }
                            ));
                            i++
                        }
                    }
                    // After this await, every order has its `detailList` entry and every course
                    // request has settled, so the merge below sees complete data.
                    await(UTSPromise.all(orderDetailPromises.concat(pendingCoursePromises))); run {
                        // Add the courses that were already cached
                        run {
                            var i: Number = 0
                            while (i < orderList.value.length) {
                                val order = orderList.value[i]
                                // This covers orders whose sessions were skipped as already
                                // cached, and it also reads courses cached moments ago. A non-null
                                // cached course overwrites nothing different, because both maps
                                // got the same value.
                                if (sessionMap.value.has(order.session_id)) {
                                    val course = sessionMap.value.get(order.session_id);
                                    if (course != null) {
                                        courseMap.set(order.session_id, course);
                                    }
                                }
                                i++
                            }
                        }
                        run {
                            var i: Number = 0
                            while (i < detailList.length) {
                                val item = detailList[i]
                                // A missing or null course leaves `courseDetail` as null; the
                                // render then uses "" as the image source.
                                val cachedCourse = courseMap.get(item.order.session_id);
                                if (cachedCourse != null) {
                                    item.courseDetail = cachedCourse;
                                }
                                i++
                            }
                        }
                        // Puts the rows back in `orderList` order, since they were pushed in
                        // completion order. For example, with `orderList` [A, B] and rows pushed B
                        // then A, comparing B with A gives 1 − 0 = 1, so A sorts first. Each
                        // comparison runs `indexOf` over `orderList`.
                        detailList.sort(fun(a: OrderDetail, b: OrderDetail): Number { return orderList.value.indexOf(a.order) - orderList.value.indexOf(b.order) });
                        // A single assignment, so the render switches from loading to the full
                        // list without showing a partial list.
                        orderDetailList.value = detailList;
                        console.log("所有订单状态获取完成，订单详情列表:", orderDetailList.value.length);
                        console.log("========== 接口请求统计 ==========");
                        console.log("订单列表数量: " + orderList.value.length.toString(10) + " 条");
                        console.log("getOrder 请求次数: 1 次");
                        console.log("getOrderDetail 请求次数: " + getOrderDetailCount.toString(10) + " 次");
                        console.log("getSessionById 请求次数: " + getSessionByIdCount.toString(10) + " 次");
                        console.log("getCourseById 请求次数: " + getCourseByIdCount.toString(10) + " 次");
                        // The 1 accounts for the single `getOrder` call; the other terms count
                        // only successful callbacks.
                        console.log("总请求次数: " + (1 + getOrderDetailCount + getSessionByIdCount + getCourseByIdCount).toString(10) + " 次");
                        console.log("==================================");
                    }
                });
            }
            val loadOrderStatuses = ::gen_loadOrderStatuses_fn
            // Any error thrown by `getOrder`, or rethrown by awaiting `loadOrderStatuses`, lands
            // in the catch block, which shows a toast and clears `loading`. `orderDetailList` then
            // keeps its previous contents.
            fun gen_loadOrderList_fn(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    try {
                        loading.value = true;
                        console.log("开始获取订单列表");
                        val result = await(getOrder());
                        console.log("订单列表:", result);
                        // This must be set before `loadOrderStatuses`, which reads `orderList` for
                        // every request group and for the final sort.
                        orderList.value = result.orders;
                        await(loadOrderStatuses());
                        loading.value = false;
                    }
                     catch (error: Throwable) {
                        console.error("获取订单列表失败", error);
                        showToast(ShowToastOptions(title = "获取订单列表失败", icon = "none"));
                        loading.value = false;
                    }
                });
            }
            val loadOrderList = ::gen_loadOrderList_fn
            // The load is started without awaiting it; `options` is only logged.
            onLoad(fun(options: OnLoadOptions){
                console.log("订单列表页面加载", options)
                loadOrderList()
            }
            )
            // Renders the page layout component with a default slot holding one of three views
            // keyed 0, 1 and 2: loading, empty or the list.
            return fun(): Any? {
                return _cV(unref(GenPagesMpComponentsLayoutPageClass), null, _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                    return _uA(
                        if (isTrue(loading.value)) {
                            _cE("view", _uM("key" to 0, "class" to "loading-container", "style" to _nS(_uM("paddingTop" to "" + _px(100)))), _uA(
                                _cE("text", _uM("class" to "loading-text"), "加载中...")
                            ), 4)
                        } else if (numberEquals(orderDetailList.value.length, 0)) {
                            _cE("view", _uM("key" to 1, "class" to "empty-container", "style" to _nS(_uM("paddingTop" to "" + _px(100)))), _uA(
                                _cE("text", _uM("class" to "empty-text"), "暂无订单")
                            ), 4)
                        } else {
                            _cE("view", _uM("key" to 2, "class" to "order-list", "style" to _nS(_uM("padding" to "" + _px(24)))), _uA(
                                _cE(Fragment, null, RenderHelpers.renderList(orderDetailList.value, fun(detail, index, __index, _cached): Any {
                                    // Each row is keyed by `order_number`. Every row except the
                                    // last gets a 16px bottom margin: with three rows, indexes 0
                                    // and 1 satisfy `index < 2` and index 2 gets "0".
                                    return _cE("view", _uM("key" to detail.order.order_number, "class" to "order-item", "style" to _nS(_uM("marginBottom" to (if (index < orderDetailList.value.length - 1) "" + _px(16) else "0"), "padding" to "" + _px(16), "borderRadius" to "" + _px(12), "backgroundColor" to "#FFFFFF"))), _uA(
                                        _cE("view", _uM("class" to "order-header", "style" to _nS(_uM("marginBottom" to "" + _px(12)))), _uA(
                                            _cE("text", _uM("class" to "order-number"), "订单号: " + _tD(detail.order.order_number), 1),
                                            if (detail.status != "") {
                                                _cE("text", _uM("key" to 0, "class" to "order-status", "style" to _nS(_uM("color" to getStatusColor(detail.status)))), _tD(detail.status), 5)
                                            } else {
                                                // The comment node stands in for the hidden status
                                                // element, so the header's child positions stay the
                                                // same in both cases.
                                                _cC("v-if", true)
                                            }
                                        ), 4),
                                        _cE("view", _uM("class" to "course-info", "style" to _nS(_uM("marginBottom" to "" + _px(12)))), _uA(
                                            _cE("view", _uM("class" to "course-warp"), _uA(
                                                _cE("view", _uM("style" to _nS(_uM("width" to "" + _px(100), "height" to "" + _px(100), "borderRadius" to "" + _px(10), "overflow" to "hidden", "backgroundColor" to "#F5F5F5"))), _uA(
                                                    _cE("image", _uM("style" to _nS(_uM("width" to "" + _px(100), "height" to "" + _px(100))), "src" to if (detail.courseDetail != null && detail.courseDetail!!.cover_images.length > 0) {
                                                        detail.courseDetail!!.cover_images[0] as String
                                                    } else {
                                                        ""
                                                    }, "mode" to "aspectFill"), null, 12, _uA(
                                                        "src"
                                                    ))
                                                ), 4),
                                                _cE("view", _uM("class" to "course-warp-right"), _uA(
                                                    _cE("text", _uM("class" to "course-name"), _tD(detail.order.course_name), 1),
                                                    _cE("text", _uM("class" to "course-name-1"), "示例场所")
                                                ))
                                            ))
                                        ), 4),
                                        _cE("view", _uM("class" to "divider", "style" to _nS(_uM("height" to "1px", "backgroundColor" to "rgba(238, 238, 238, 1)"))), null, 4),
                                        _cE("view", _uM("class" to "cell-info cell-info-top"), _uA(
                                            _cE("text", _uM("class" to "cell-label"), "到馆时间:"),
                                            _cE("text", _uM("class" to "cell-value"), _tD(formatDateTime(detail.order.session_start, "YYYY-MM-DD HH:mm")) + " - " + _tD(formatDateTime(detail.order.session_end, "HH:mm")), 1)
                                        )),
                                        _cE("view", _uM("class" to "cell-info"), _uA(
                                            _cE("text", _uM("class" to "cell-label"), "成交时间:"),
                                            _cE("text", _uM("class" to "cell-value"), _tD(formatDateTime(detail.order.created_at, "YYYY-MM-DD HH:mm")), 1)
                                        )),
                                        if (isTrue(detail.order.invite_code != null && detail.order.invite_code != "")) {
                                            _cE("view", _uM("key" to 0, "class" to "cell-info"), _uA(
                                                _cE("text", _uM("class" to "cell-label"), "邀请码:"),
                                                _cE("text", _uM("class" to "cell-value"), _tD(detail.order.invite_code), 1)
                                            ))
                                        } else {
                                            _cC("v-if", true)
                                        },
                                        _cE("view", _uM("class" to "cell-info"), _uA(
                                            _cE("text", _uM("class" to "cell-label"), "参与人:"),
                                            _cE("text", _uM("class" to "cell-value"), _tD(detail.order.students.join("、")), 1)
                                        ))
                                    ), 4)
                                }), 128)
                            ), 4)
                        }
                    )
                }), "_" to 1))
            }
        }
        // Normalized once, on first access, from `styles0`, whose getter builds a new map each
        // time it is read.
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Class styles for the three views and the order card. The "@FONT-FACE" entry
                // registers the GenSenRounded font from a static font path.
                return _uM("loading-container" to _pS(_uM("display" to "flex", "alignItems" to "center", "justifyContent" to "center")), "empty-container" to _pS(_uM("display" to "flex", "alignItems" to "center", "justifyContent" to "center")), "loading-text" to _pS(_uM("fontSize" to 16, "lineHeight" to 1.2)), "empty-text" to _pS(_uM("fontSize" to 16, "lineHeight" to 1.2)), "order-list" to _pS(_uM("display" to "flex", "flexDirection" to "column")), "order-item" to _pS(_uM("display" to "flex", "flexDirection" to "column", "boxShadow" to "0 2px 8px rgba(0, 0, 0, 0.08)")), "order-header" to _pS(_uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center")), "order-number" to _pS(_uM("fontSize" to 16, "lineHeight" to 1.2)), "order-status" to _pS(_uM("fontSize" to 16, "fontWeight" to "700", "lineHeight" to 1.2)), "course-warp" to _pS(_uM("display" to "flex", "flexDirection" to "row", "marginBottom" to 8)), "course-warp-right" to _pS(_uM("marginLeft" to 9, "display" to "flex", "flexDirection" to "column")), "course-name" to _pS(_uM("fontSize" to 18, "fontWeight" to "700", "color" to "#333333", "marginBottom" to 8, "lineHeight" to 1.2)), "course-name-1" to _pS(_uM("fontSize" to 14, "color" to "#999999", "lineHeight" to 1.2)), "course-info" to _pS(_uM("display" to "flex", "flexDirection" to "column")), "course-time" to _pS(_uM("fontSize" to 14)), "cell-info-top" to _pS(_uM("marginTop" to 25)), "cell-info" to _pS(_uM("display" to "flex", "flexDirection" to "row", "marginBottom" to 15)), "cell-label" to _pS(_uM("color" to "#999999", "fontSize" to 16, "width" to 80, "lineHeight" to 1.2)), "cell-value" to _pS(_uM("fontSize" to 16, "color" to "#333333", "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "lineHeight" to 1.2)), "@FONT-FACE" to _uM("0" to _uM("fontFamily" to "GenSenRounded", "src" to "url(\"/static/fonts/JCYT.ttf\")")))
            }
        // The remaining component options declare no props, emits, injections or child components,
        // and allow attribute inheritance.
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray<String>()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
