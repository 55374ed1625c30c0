/*
 * Drives a course detail page: on load it reads a course id from the page options, then fetches
 * the course record and its sessions in parallel into reactive refs created inside setup. The
 * render function built from those refs draws a banner carousel, price, title, tags and
 * description images, plus a footer with a support entry and one or two booking buttons. A booking
 * tap goes through handleReservation, which builds a query string from the earliest eligible
 * session and hands navigation to the reservation page to checkAuth. All state lives in setup's
 * closures; the companion helpers receive the refs as parameters and share nothing else.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.VNode
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.withSlotCtx
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.Date
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.console
import io.dcloud.uts.await
import io.dcloud.uts.isNaN
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.compareTo
import io.dcloud.uts.parseInt
import io.dcloud.uts.toString
import io.dcloud.uts.wrapUTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Page whose behaviour lives entirely in the companion: setup wires refs to the private helpers
 * below and returns the render function the framework calls on each update.
 */
open class GenPagesMpCourseDetail : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)
    companion object {
        // Runs once per page instance; every ref declared here is captured by the closures it
        // returns, so the helpers read the current value of each ref at the moment they are
        // called.
        var setup: (__props: GenPagesMpCourseDetail) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!;val _ctx = __ins.proxy as GenPagesMpCourseDetail;val _cache = __ins.renderCache;
            // Filled by the framework when the support component rendered in renderPage mounts,
            // because that component is given this ref under its ref attribute.
            val supportRef = ref<VueComponent?>(null);
            // The ?. call turns a tap made before the support component is mounted into a no-op.
            val openSupport = fun() {
                supportRef.value?.`$callMethod`("open");
            }
            ;
            // reactive string that is never read
            ref("");
            // Starts at 0 and is set in onLoad only once the id parses; loadGetCourseSessions
            // compares each session's course_id against it.
            val courseId = ref<Number>(0);
            val bannerList = ref(UTSArray<String>());
            val descriptionImages = ref(UTSArray<String>());
            val tags = ref(UTSArray<String>());
            val name = ref("");
            // Null until the course loads; buildReservationQuery turns a null price into 0.
            val currentPrice = ref<Number?>(null);
            val originalPrice = ref<Number?>(null);
            val hasTrial = ref(false);
            val trialPrice = ref<Number?>(null);
            // Eligible sessions sorted by start time; index 0 is the one every booking uses.
            val availableSessions = ref(UTSArray<FormattedSession>());
            // Binds the page's refs so the footer buttons only need to pass the price type.
            fun buildQuery(priceType: String): String? {
                return buildReservationQuery(
                    availableSessions,
                    bannerList,
                    trialPrice,
                    currentPrice,
                    courseId,
                    name,
                    priceType
                );
            }
            ;
            fun loadSessions(): UTSPromise<Unit> {
                return loadGetCourseSessions(availableSessions, courseId);
            }
            ;
            fun loadCourse(id: Number): UTSPromise<Unit> {
                return loadCourseData(bannerList, currentPrice, originalPrice, name, tags, hasTrial, descriptionImages, trialPrice, id);
            }
            ;
            // Order matters: courseId.value is assigned before loadSessions, because the session
            // filter reads it when the response arrives. Neither load is awaited, so they run
            // concurrently and the page first renders with the empty defaults.
            onLoad(fun(options) {
                // A missing courseId option falls back to a fixed default id rather than failing.
                val rawId = options["courseId"] ?: "36";
                val parsedId = parseInt(rawId);
                // A non-numeric id such as "abc" parses to NaN; the page then shows a toast and
                // loads nothing, leaving every ref at its default.
                if (isNaN(parsedId)) {
                    uni_showToast(ShowToastOptions(title = "课程ID格式错误", icon = "none"));
                    return;
                }
                courseId.value = parsedId;
                console.log("🪲 courseId.value", courseId.value);
                loadCourse(parsedId);
                loadSessions();
            }
            );
            // Re-run by the framework on each reactive change; it only forwards the refs and
            // buildQuery to renderPage.
            fun render(): Any {
                return renderPage(
                    supportRef,
                    openSupport,
                    hasTrial,
                    trialPrice,
                    currentPrice,
                    availableSessions,
                    ::buildQuery,
                    bannerList,
                    originalPrice,
                    name,
                    tags,
                    descriptionImages
                );
            }
            ;
            return ::render;
        }
        ;
        // Computed once on first access from getStyles0 and shared by all instances.
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(getStyles0()));
        }
        ;
        // No props, emits, injections or registered components; the child components are
        // referenced directly in the render helpers.
        var inheritAttrs = true;
        var inject: Map<String, Map<String, Any>> = _uM();
        var emits: Map<String, Any?> = _uM();
        var props: Map<String, Map<String, Any?>> = _nP(_uM());
        var propsNeedCastKeys: UTSArray<String> = UTSArray();
        var components: Map<String, CreateVueComponent> = _uM();
        private fun buildReservationQuery(
            availableSessions: Ref<UTSArray<FormattedSession>>,
            bannerList: Ref<UTSArray<String>>,
            trialPrice: Ref<Number?>,
            currentPrice: Ref<Number?>,
            courseId: Ref<Number>,
            name: Ref<String>,
            priceType: String
        ): String? {
            // Without a session there is nothing to book, so null tells callers to stop;
            // handleReservation already checks this first.
            if (numberEquals(availableSessions.value.length, 0)) {
                return null;
            }
            // Always the first element, which after the ascending sort in loadGetCourseSessions is
            // the earliest session that qualified.
            val selectedSession = availableSessions.value[0];
            // An empty banner list yields an empty image_url instead of an index error.
            val imageUrl = if (bannerList.value.length > 0) {
                bannerList.value[0];
            } else {
                "";
            }
            // Only the exact string "trial" selects the trial price; any other value, including
            // "full_price" from the footer, takes currentPrice. Example: trialPrice 9.9 with
            // priceType "trial" gives price "9.9"; a null price becomes "0".
            val priceValue: Number = if (priceType == "trial") {
                trialPrice.value ?: 0;
            } else {
                currentPrice.value ?: 0;
            }
            // Ordered key/value pairs with numbers written in base 10, e.g. courseId 12 and
            // session id 5 become "12" and "5", before they are passed to buildUrlQuery.
            val params = _uA(
                _uA("courseId", "" + courseId.value.toString(10)),
                _uA("priceType", priceType),
                _uA("session_id", "" + selectedSession.id.toString(10)),
                _uA("name", name.value),
                _uA("image_url", imageUrl),
                _uA("formattedBeginTime", selectedSession.formattedBeginTime),
                _uA("formattedCloseTime", selectedSession.formattedCloseTime),
                _uA("price", "" + priceValue.toString(10))
            );
            return buildUrlQuery(params);
        }
        ;
        private fun loadGetCourseSessions(availableSessions: Ref<UTSArray<FormattedSession>>, courseId: Ref<Number>): UTSPromise<Unit> {
            // Wraps the coroutine in a promise so onLoad can start it without waiting; failures of
            // the fetch or the processing end in a log and a toast instead of reaching the caller.
            return wrapUTSPromise(suspend {
                try {
                    val res = getCourseSessions().await();
                    // Cutoff for bookable sessions: a session must begin after this moment, 30
                    // minutes past the time dayUts() reports.
                    val now = dayUts().add(30, "minute");
                    // A session survives only if it belongs to this course, has status "open", has
                    // at least one free seat and starts after the cutoff; e.g. max_students 20
                    // with att_students 20 leaves 0 seats and is dropped. courseId.value is read
                    // when the response arrives, not when the request was made.
                    val filtered = res.filter(fun(item: ICourseSessions): Boolean {
                        val begin = dayUts(item.plan_begin_at);
                        return numberEquals(item.course_id, courseId.value) && item.status == "open" && (item.max_students - item.att_students) > 0 && begin.isAfter(now);
                    }
                    );
                    // Subtracting millisecond timestamps sorts ascending by begin time, so the
                    // earliest session comes first.
                    filtered.sort(fun(a: ICourseSessions, b: ICourseSessions): Number {
                        return Date(a.plan_begin_at).getTime() - Date(b.plan_begin_at).getTime();
                    }
                    );
                    // Copies each session into FormattedSession, adding display strings for begin
                    // and close time and, as the last positional argument, the remaining seats,
                    // e.g. 20 - 18 = 2.
                    val formatted = UTSArray<FormattedSession>();
                    var _i = 0;
                    while(_i < filtered.length){
                        val session = filtered[_i];
                        formatted.push(FormattedSession(
                            id = session.id,
                            course_id = session.course_id,
                            plan_begin_at = session.plan_begin_at,
                            plan_close_at = session.plan_close_at,
                            max_students = session.max_students,
                            att_students = session.att_students,
                            status = session.status,
                            created_at = session.created_at,
                            updated_at = session.updated_at,
                            formattedBeginTime = dayUts(session.plan_begin_at).format("YYYY-MM-DD HH:mm"),
                            formattedCloseTime = dayUts(session.plan_close_at).format("YYYY-MM-DD HH:mm"),
                            session.max_students - session.att_students
                        ));
                        _i++;
                    }
                    console.log("可用班次", formatted);
                    // Assigned in one step after the loop, so the page never renders a half-built
                    // list.
                    availableSessions.value = formatted;
                } catch (e: Throwable) {
                    console.error("加载课程班次失败", e);
                    uni_showToast(ShowToastOptions(title = "加载课程班次失败，请检查网络", icon = "none", duration = 3000));
                }
            }
            );
        }
        ;
        // Shared click path for both footer buttons; a null purchaseType falls back to "full",
        // which buildReservationQuery treats like any non-trial type.
        private fun handleReservation(
            availableSessions: Ref<UTSArray<FormattedSession>>,
            buildQuery: (priceType: String) -> String?,
            purchaseType: String? = null
        ) {
            val priceType = purchaseType ?: "full";
            // Checked here so the user gets a toast; otherwise buildQuery would return null and
            // the tap would do nothing visible.
            if (numberEquals(availableSessions.value.length, 0)) {
                uni_showToast(ShowToastOptions(title = "暂无可预约的班次", icon = "none"));
                return;
            }
            // The elvis-return stops quietly if the query cannot be built.
            val query = buildQuery(priceType) ?: return;
            // Navigation runs only through the callback given to checkAuth; the query string is
            // appended to the reservation page path as-is.
            checkAuth(fun() {
                uni_navigateTo(NavigateToOptions(url = "/pages/mp/course/reservation?" + query));
            }
            );
        }
        ;
        private fun loadCourseData(
            bannerList: Ref<UTSArray<String>>,
            currentPrice: Ref<Number?>,
            originalPrice: Ref<Number?>,
            name: Ref<String>,
            tags: Ref<UTSArray<String>>,
            hasTrial: Ref<Boolean>,
            descriptionImages: Ref<UTSArray<String>>,
            trialPrice: Ref<Number?>,
            id: Number
        ): UTSPromise<Unit> {
            // Fetches one course by id and copies its fields into the page refs; the refs are
            // written together, and only when a course was obtained.
            return wrapUTSPromise(suspend {
                try {
                    val res = getCourseById(id).await();
                    // The IApiResponse check sits inside the outer try, so a response of another
                    // type lands in the network-failure toast.
                    val data = res.data;
                    // the payload may arrive either as a JSON string or as an object
                    val course: ICourse? = if (data == null) {
                        null;
                    } else {
                        // Stringifying an object and parsing it again converts a generic map into
                        // an ICourse; a failed conversion is logged and treated like a missing
                        // payload.
                        try {
                            if (UTSAndroid.`typeof`(data) == "string") {
                                JSON.parse<ICourse>(data as String);
                            } else {
                                JSON.parse<ICourse>(JSON.stringify(data));
                            }
                        } catch (e: Throwable) {
                            console.log("【Error】数据转换错误: 源数据：", data, "错误信息:", e);
                            null;
                        }
                    }
                    ;
                    // A null course, from either a missing data field or a failed conversion,
                    // shows a separate empty-data toast and leaves every ref unchanged.
                    if (course != null) {
                        bannerList.value = course.cover_images;
                        currentPrice.value = course.current_price;
                        originalPrice.value = course.original_price;
                        name.value = course.name;
                        tags.value = course.tags;
                        hasTrial.value = course.has_trial ?: false;
                        descriptionImages.value = course.description_images;
                        trialPrice.value = course.trial_price;
                    } else {
                        uni_showToast(ShowToastOptions(title = "课程数据为空", icon = "none", duration = 3000));
                    }
                } catch (e: Throwable) {
                    console.error("加载课程数据失败", e);
                    uni_showToast(ShowToastOptions(title = "加载课程失败，请检查网络", icon = "none", duration = 3000));
                }
            }
            );
        }
        ;
        // Builds the page tree: the layout component receives a footer slot rendered by
        // renderFooter and a default slot with the content, and the support component is appended
        // after it with its ref bound to supportRef.
        private fun renderPage(
            supportRef: Ref<VueComponent?>,
            openSupport: () -> Unit,
            hasTrial: Ref<Boolean>,
            trialPrice: Ref<Number?>,
            currentPrice: Ref<Number?>,
            availableSessions: Ref<UTSArray<FormattedSession>>,
            buildQuery: (priceType: String) -> String?,
            bannerList: Ref<UTSArray<String>>,
            originalPrice: Ref<Number?>,
            name: Ref<String>,
            tags: Ref<UTSArray<String>>,
            descriptionImages: Ref<UTSArray<String>>
        ): VNode {
            return _cE(Fragment, null, _uA(
                _cV(
                    unref(GenPagesMpComponentsLayoutPageClass),
                    null,
                    _uM("footer" to withSlotCtx(fun(): UTSArray<Any> {
                        return _uA(
                            _cV(unref(GenPagesMpComponentsLayoutFooterClass), null, _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                return renderFooter(openSupport, hasTrial, trialPrice, currentPrice, availableSessions, buildQuery);
                            }
                            ), "_" to 1))
                        );
                    }
                    ), "default" to withSlotCtx(fun(): UTSArray<Any> {
                        return _uA(
                            _cE("swiper", _uM("class" to "swiper-container", "style" to "width: 100%", "indicator-dots" to true, "autoplay" to true, "interval" to 3000, "circular" to true), _uA(
                                _cE(Fragment, null, RenderHelpers.renderList(bannerList.value, fun(item, index, __index, _cached): VNode {
                                    return _cE("swiper-item", _uM("key" to item), _uA(
                                        _cE("image", _uM("class" to "swiper-image", "src" to item, "mode" to "widthFix"), null, 8, _uA(
                                            "src"
                                        ))
                                    ));
                                }
                                ), 128)
                            )),
                            _cE("view", _uM("class" to "content"), _uA(
                                _cV(unref(GenPagesMpComponentsPricePriceClass), _uM("price" to currentPrice.value, "originalPrice" to originalPrice.value), null, 8, _uA(
                                    "price",
                                    "originalPrice"
                                )),
                                _cE("view", _uM("style" to _nS("marginTop: " + px(10))), _uA(
                                    _cE("text", _uM("class" to "course-title"), _tD(name.value), 1)
                                ), 4),
                                _cE("view", _uM("class" to "tag-list"), _uA(
                                    _cE(Fragment, null, RenderHelpers.renderList(tags.value, fun(tag, index, __index, _cached): VNode {
                                        // Each tag becomes a text chip keyed by its own text, with
                                        // padding and margins converted through px.
                                        return _cE("text", _uM("key" to tag, "class" to "tag", "style" to _nS("padding:" + px(9) + " " + px(16) + ";marginRight:" + px(16) + ";marginTop: " + px(12))), _tD(tag), 5);
                                    }
                                    ), 128)
                                ))
                            )),
                            _cE("view", _uM("class" to "box", "style" to _nS("height:" + px(16))), null, 4),
                            _cE("view", _uM("class" to "content margin-bottom-area"), _uA(
                                _cE(Fragment, null, RenderHelpers.renderList(descriptionImages.value, fun(desc, index, __index, _cached): VNode {
                                    return _cE("image", _uM("style" to _nS(_uM("width" to "100%")), "key" to desc, "mode" to "widthFix", "src" to desc), null, 12, _uA(
                                        "src"
                                    ));
                                }
                                ), 128)
                            ))
                        );
                    }
                    ), "_" to 1)),
                _cV(unref(GenPagesMpComponentsSupportSupportClass), _uM("ref_key" to "supportRef", "ref" to supportRef), null, 512)
            ), 64);
        }
        ;
        // Footer row: the left side opens the support component and the right side holds the
        // booking buttons, all reading refs at render time, so prices update once the course
        // loads.
        private fun renderFooter(
            openSupport: () -> Unit,
            hasTrial: Ref<Boolean>,
            trialPrice: Ref<Number?>,
            currentPrice: Ref<Number?>,
            availableSessions: Ref<UTSArray<FormattedSession>>,
            buildQuery: (priceType: String) -> String?
        ): UTSArray<Any> {
            return _uA(
                _cE("view", _uM("class" to "footer"), _uA(
                    _cE("view", _uM("class" to "footer-left", "onClick" to openSupport), _uA(
                        _cE("view", _uM("class" to "support-content"), _uA(
                            _cE("image", _uM("class" to "support-icon", "src" to "/static/my/icon-CS.svg", "mode" to "aspectFit", "style" to _nS("width:" + px(32) + ";height:" + px(32))), null, 4),
                            _cE("text", _uM("class" to "support-text"), "联系客服")
                        ))
                    )),
                    _cE("view", _uM("class" to "footer-right"), _uA(
                        if (isTrue(hasTrial.value)) {
                            _cV(unref(GenPagesMpComponentsFormButtonClass), _uM("key" to 0, "onClick" to fun() {
                                handleReservation(availableSessions, buildQuery, "trial");
                            }
                            , "type" to "price", "price" to trialPrice.value, "label" to "超低价试用", "style" to _nS("marginRight:" + px(16))), null, 8, _uA(
                                "onClick",
                                "price",
                                "style"
                            ));
                        } else {
                            _cC("v-if", true);
                        }
                        ,
                        _cV(unref(GenPagesMpComponentsFormButtonClass), _uM("onClick" to fun() {
                            handleReservation(availableSessions, buildQuery, "full_price");
                        }
                        , "type" to "price", "price" to currentPrice.value, "label" to if (numberEquals(currentPrice.value, 0)) {
                            "免费预约";
                        } else {
                            "全价预约";
                        }
                        ), null, 8, _uA(
                            "onClick",
                            "price",
                            "label"
                        ))
                    ))
                ))
            );
        }
        ;
        // Style table keyed by class name, read once by styles; it also registers a font face
        // whose file lives under the static fonts folder.
        fun getStyles0(): Map<String, Map<String, Map<String, Any>>> {
            return _uM("swiper-container" to _pS(_uM("marginTop" to 0, "marginRight" to "auto", "marginBottom" to 0, "marginLeft" to "auto")), "swiper-image" to _pS(_uM("width" to "100%")), "content" to _pS(_uM("paddingTop" to 20, "paddingRight" to 20, "paddingBottom" to 20, "paddingLeft" to 20, "backgroundColor" to "#ffffff")), "box" to _pS(_uM("width" to "100%", "height" to 100, "backgroundColor" to "#f3f3f3")), "course-title" to _pS(_uM("color" to "#333333", "lineHeight" to 1.2)), "tag-list" to _pS(_uM("display" to "flex", "flexDirection" to "row")), "tag" to _pS(_uM("backgroundColor" to "#FFF4EA", "color" to "#FA6401", "borderTopLeftRadius" to 6, "borderTopRightRadius" to 6, "borderBottomRightRadius" to 6, "borderBottomLeftRadius" to 6, "lineHeight" to 1.2)), "footer" to _pS(_uM("width" to "100%", "display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between")), "footer-left" to _pS(_uM("display" to "flex", "alignItems" to "center", "justifyContent" to "center")), "support-content" to _pS(_uM("display" to "flex", "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center")), "support-text" to _pS(_uM("color" to "#333333", "marginTop" to 4, "lineHeight" to 1.2)), "footer-right" to _pS(_uM("display" to "flex", "flexDirection" to "row", "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "justifyContent" to "flex-end")), "margin-bottom-area" to _pS(_uM("marginBottom" to "var(--uni-safe-area-inset-bottom)")), "@FONT-FACE" to _uM("0" to _uM("fontFamily" to "GenSenRounded", "src" to "url(\"/static/fonts/JCYT.ttf\")")));
        }
        ;
    }
}
