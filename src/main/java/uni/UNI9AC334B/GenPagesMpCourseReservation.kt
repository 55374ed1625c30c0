/*
 * Runs a course reservation page where the user picks contacts to enroll, can apply an invite
 * code, and submits an order that is paid by scanning a QR code. Query parameters read in onLoad
 * fill refs for the course, session, price and display text, and the enrolled contacts come from
 * the shared `state`, filtered by its selected ids. Computed values derive the head count and the
 * discounted total from those refs. The render function reads all of this to draw the header, the
 * contact cards, the footer price and pay button, and three popups for consent, invite code and QR
 * payment. Submitting creates the order and opens the QR popup, and confirming that popup checks
 * the payment status before paySuccess runs.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.runtime.UniInputKeyboardHeightChangeEvent
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map
import io.dcloud.uts.console
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Page component whose whole behaviour lives in the companion `setup` function, which builds the
 * page state and returns its render function.
 */
open class GenPagesMpCourseReservation : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (GenPagesMpCourseReservation) -> Any? = fun(__props: GenPagesMpCourseReservation): Any? {
            // The non-null assertion means `setup` must run while a component instance is current,
            // as the page framework does when it mounts the page; calling it elsewhere throws.
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesMpCourseReservation
            val _cache = __ins.renderCache
            val fmtTime = fun(datetime: String): String {
                return formatDateTime(datetime)
            }
            val _px = fun(number: Number): String {
                return px(number)
            }
            // The refs below hold page-local state, and the render closure reads them directly, so
            // any write to one re-renders the parts that use it.
            val courseId = ref<Number>(0)
            val priceType = ref("")
            val sessionId = ref<Number>(0)
            val courseName = ref("")
            val imageUrl = ref("")
            val beginTime = ref("")
            val closeTime = ref("")
            val price = ref<Number>(0)
            val unitPrice = ref<Number>(0)
            val consentVisible = ref(false)
            val inviteVisible = ref(false)
            val inviteCode = ref("")
            val inviteTip = ref("")
            val inviteCodeDeadline = ref<String?>(null)
            val discountAmount = ref<Number>(0)
            val keyboardHeight = ref<Number>(0)
            // Bottom padding of the invite section is derived from this string with parseFloat
            // plus 20, so it must start with a number.
            val footerSpace = ref(_px(120))
            // A plain variable, not a ref, because it only holds the pending timeout id for the
            // debounce and must not cause re-renders.
            var keyboardTimer: Number = 0
            val qrcodePopupVisible = ref(false)
            val qrcodeText = ref("")
            val orderNumber = ref("")
            // The enrolled list is every entry of the shared subaccount list whose sid appears in
            // the selected ids; order follows `subaccountList`, not the order of selection, and
            // ids with no matching entry are dropped.
            val selectedSubaccounts = computed(fun(): UTSArray<SubaccountInfo> {
                return state.subaccountList.filter(fun(subaccount): Boolean {
                    // The cast requires a non-null sid; a null sid would throw here and break the
                    // computed.
                    return state.selectedContactIds.includes(subaccount.sid as String)
                })
            }
            )
            val selectedCount = computed(fun(): Number {
                return selectedSubaccounts.value.length
            }
            )
            // Discount is per person, so it is multiplied by head count like the price: price 100,
            // discount 20 and 3 contacts give total 300 and discount 60, and formatPrice receives
            // 240.
            val totalPrice = computed(fun(): String {
                val total = price.value * selectedCount.value
                val discount = discountAmount.value * selectedCount.value
                return formatPrice(total - discount, null)
            }
            )
            // Drives the height of the empty spacer view at the bottom of the invite popup, which
            // lifts the popup content above the keyboard because the input sets adjust-position to
            // false.
            val onKeyboardHeightChange = fun(e: UniInputKeyboardHeightChangeEvent){
                // debounce keyboard height updates so only the last one is applied
                if (keyboardTimer > 0) {
                    clearTimeout(keyboardTimer)
                }
                // With the 40 added, a reported keyboard height of 260 becomes a 300px spacer; any
                // event within 100 ms cancels the earlier timer, so only the last value is
                // applied.
                keyboardTimer = setTimeout(fun(){
                    keyboardHeight.value = e.detail.height + 40
                    console.log("键盘高度最终确定：", e.detail.height)
                }
                , 100)
            }
            val handleAddContact = fun(){
                // The contact list page is opened in pick mode; selections come back through the
                // shared `state.selectedContactIds`, which `selectedSubaccounts` reads.
                uni_navigateTo(NavigateToOptions(url = "/pages/mp/my/contact/list?type=pick"))
            }
            val handleRemoveContact = fun(removedSid: String){
                // Builds a new id list rather than mutating the old one, and drops every copy of
                // the removed sid, so duplicate ids are removed together.
                state.selectedContactIds = state.selectedContactIds.filter(fun(sid: String): Boolean { return sid != removedSid })
            }
            // Either argument empty gives an empty string; if dayUts or format throws, the raw
            // strings are joined with " - " instead of failing.
            val formatTime = fun(start: String, end: String): String {
                if (start != "" && end != "") {
                    try {
                        val startTime = dayUts(start)
                        val endTime = dayUts(end)
                        // Only the end's time is shown, so a range like 05-03 09:00 to 10:30
                        // renders as "05-03 09:00-10:30" and assumes both ends fall on the same
                        // day.
                        return startTime.format("MM-DD HH:mm") + "-" + endTime.format("HH:mm")
                    } catch (e: Throwable) {
                        return start + " - " + end
                    }
                }
                return ""
            }
            // Bound to the pay button's disabled flag and handed to submitOrder, which receives it
            // along with the other refs.
            val submitting = ref(false)
            val handleSubmitOrder = fun(): UTSPromise<Unit> {
                // submitOrder receives the refs themselves, not their values, so it can read the
                // selection, session, invite code and price type and write the QR text, order
                // number and popup visibility.
                return wrapUTSPromise { submitOrder(
                    selectedSubaccounts,
                    submitting,
                    sessionId,
                    inviteCode,
                    priceType,
                    qrcodeText,
                    orderNumber,
                    qrcodePopupVisible
                ) }
            }
            // Bound to the QR popup's confirm event: the popup stays open unless the status check
            // for the current order number reports success, and only then does paySuccess run.
            val closeQrcodePopup = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    val result = await(checkOrderPaymentStatus(orderNumber.value))
                    if (result.success) {
                        qrcodePopupVisible.value = false
                        paySuccess()
                    } else {
                        // Failure leaves the popup visible so the user can pay and confirm again.
                        uni_showToast(ShowToastOptions(title = "未查询到付费信息，请稍后重试", icon = "none"))
                    }
                })
            }
            // Each keystroke in the invite input changes inviteCode and re-runs validation; the
            // tip, discount and deadline refs are passed in so the footer price and the tip text
            // can follow the result.
            watch(inviteCode, fun(newVal: String, oldVal: String): UTSPromise<Unit> {
                return wrapUTSPromise { validateInviteCode(
                    newVal,
                    courseId,
                    inviteTip,
                    discountAmount,
                    inviteCodeDeadline
                ) }
            }
            )
            // Every parameter has a default, so a missing courseId or session_id becomes 0 and a
            // missing price 0, which makes every total zero.
            onLoad(fun(options: OnLoadOptions){
                console.log("页面加载参数", options)
                val o = UTSJSONObject(options)
                courseId.value = getUrlInt(o, "courseId", 0)
                sessionId.value = getUrlInt(o, "session_id", 0)
                price.value = getUrlNumber(o, "price", 0)
                priceType.value = getUrlString(o, "priceType", "")
                courseName.value = getUrlString(o, "name", "")
                imageUrl.value = getUrlString(o, "image_url", "")
                beginTime.value = getUrlString(o, "formattedBeginTime", "")
                closeTime.value = getUrlString(o, "formattedCloseTime", "")
            }
            )
            // The render function returns one Fragment holding the layout page and the three
            // popups, so the popups sit outside the page's scrolling content.
            return fun(): Any? {
                val _component_rich_text = resolveComponent("rich-text")
                return _cE(Fragment, null, _uA(
                    _cV(unref(GenPagesMpComponentsLayoutPageClass), _uM("safeHeight" to 200), _uM(
                        "footer" to withSlotCtx(fun(): UTSArray<Any> {
                            return _uA(
                                _cV(unref(GenPagesMpComponentsLayoutFooterClass), null, _uM(
                                    "default" to withSlotCtx(fun(): UTSArray<Any> {
                                        return _uA(
                                            _cE("view", _uM("class" to "footer-content"), _uA(
                                                _cE("view", _uM("class" to "price-section"), _uA(
                                                    if (numberEquals(discountAmount.value, 0)) {
                                                        _cV(unref(GenPagesMpComponentsPricePriceClass), _uM("key" to 0, "showPrev" to "", "prev" to "总价", "price" to (price.value * selectedSubaccounts.value.length)), null, 8, _uA("price"))
                                                    } else {
                                                        _cV(unref(GenPagesMpComponentsPricePriceClass), _uM("key" to 1, "showPrev" to "", "prev" to "实付", "price" to totalPrice.value), null, 8, _uA("price"))
                                                    },
                                                    if (isTrue(discountAmount.value)) {
                                                        _cV(unref(GenPagesMpComponentsPricePriceClass), _uM("key" to 2, "showPrev" to "", "prev" to "|共减", "price" to (discountAmount.value * selectedSubaccounts.value.length), "priceStyle" to "font-size: 16px"), null, 8, _uA("price"))
                                                    } else {
                                                        _cC("v-if", true)
                                                    }
                                                )),
                                                _cE("view", _uM("class" to "payment-section"), _uA(
                                                    _cV(unref(GenPagesMpComponentsFormButtonClass), _uM("disabled" to submitting.value, "bgColor" to "#FA6401", "textColor" to "#FFFFFF", "onClick" to handleSubmitOrder), _uM(
                                                        "default" to withSlotCtx(fun(): UTSArray<Any> {
                                                            return _uA(" 微信支付")
                                                        }),
                                                        "_" to 1
                                                    ), 8, _uA("disabled"))
                                                ))
                                            ))
                                        )
                                    }),
                                    "_" to 1
                                ))
                            )
                        }),
                        "default" to withSlotCtx(fun(): UTSArray<Any> {
                            return _uA(
                                _cE("view", _uM("class" to "page-container"), _uA(
                                    _cE("view", _uM("class" to "header", "style" to _nS(_uM("padding" to ("" + _px(24))))), _uA(
                                        _cE("image", _uM("class" to "course-image", "src" to imageUrl.value, "mode" to "aspectFill", "style" to _nS(_uM("width" to ("" + _px(160)), "height" to ("" + _px(160)), "borderRadius" to ("" + _px(12)), "marginRight" to ("" + _px(24))))), null, 12, _uA("src")),
                                        _cE("view", _uM("class" to "course-info", "style" to _nS(_uM("minHeight" to ("" + _px(160))))), _uA(
                                            _cE("text", _uM("class" to "course-name", "style" to _nS(_uM("marginBottom" to ("" + _px(16))))), _tD(courseName.value), 5),
                                            _cE("view", _uM("class" to "enrollment-row"), _uA(
                                                _cE("text", _uM("class" to "enrollment-label"), "报名人数（学生）"),
                                                _cE("text", _uM("class" to "enrollment-count"), _tD(selectedCount.value) + "名", 1)
                                            ))
                                        ), 4)
                                    ), 4)
                                )),
                                if (selectedSubaccounts.value.length > 0) {
                                    // The section is rendered only when at least one selected id
                                    // matches a subaccount.
                                    _cE("view", _uM("key" to 0, "class" to "selected-contacts-section", "style" to _nS(_uM("marginTop" to ("" + _px(20)), "marginLeft" to ("" + _px(40)), "marginRight" to ("" + _px(40))))), _uA(
                                        _cE(Fragment, null, RenderHelpers.renderList(selectedSubaccounts.value, fun(subaccount, index, __index, _cached): Any {
                                            // Cards are keyed by sid so Vue can reuse them when
                                            // contacts are removed; only the first card has no top
                                            // margin.
                                            return _cE("view", _uM("key" to subaccount.sid, "style" to _nS(_uM("marginTop" to if (numberEquals(index, 0)) {
                                                "0"
                                            } else {
                                                "" + _px(20)
                                            }))), _uA(
                                                _cV(unref(GenPagesMpComponentsContactCardContactCardClass), _uM("contact" to subaccount, "onActionClick" to fun(){
                                                    // Removing a card edits the shared selected ids, so
                                                    // the header count and the price update through the
                                                    // computed chain.
                                                    handleRemoveContact(subaccount.sid as String)
                                                }), null, 8, _uA("contact", "onActionClick"))
                                            ), 4)
                                        }), 128)
                                    ), 4)
                                } else {
                                    _cC("v-if", true)
                                },
                                _cE("view", _uM("class" to "submit-section", "style" to _nS(_uM("marginTop" to ("" + _px(20))))), _uA(
                                    _cV(unref(GenPagesMpComponentsAddButtonAddButtonClass), _uM("onClick" to handleAddContact)),
                                    _cE("view", _uM("class" to "agreement-text", "style" to _nS(_uM("marginTop" to ("" + _px(16)), "paddingLeft" to ("" + _px(32)), "paddingRight" to ("" + _px(32))))), _uA(
                                        _cE("text", _uM("class" to "text-normal"), "提交订单表示已阅读并同意"),
                                        _cE("text", _uM("class" to "text-link", "onClick" to fun(){
                                            // The consent popup's title and rich-text body both
                                            // come from the INFORMED_CONSENT object.
                                            consentVisible.value = true
                                        }), "《" + _tD(unref(INFORMED_CONSENT)["title"]) + "》", 9, _uA("onClick")),
                                        _cE("text", _uM("class" to "text-normal"), "及其中的安全与健康注意事项")
                                    ), 4)
                                ), 4),
                                _cE("view", _uM("class" to "invite-code-section", "style" to _nS(_uM("bottom" to 0, "paddingTop" to ("" + _px(10)), "paddingBottom" to ((parseFloat(footerSpace.value) + 20).toString(10) + "px"), "backgroundColor" to "rgba(249, 249, 249, 1)"))), _uA(
                                    _cE("text", _uM("class" to "text-link margin-bottom-area", "onClick" to fun(){
                                        inviteVisible.value = true
                                    }), "我有邀请码", 8, _uA("onClick")),
                                    if (inviteTip.value != "") {
                                        _cE("text", _uM("key" to 0, "class" to "discount-text", "style" to _nS(_uM("marginTop" to ("" + _px(4))))), "邀请码:" + _tD(inviteCode.value) + " 截止日期:" + _tD(fmtTime(inviteCodeDeadline.value ?: "")), 5)
                                    } else {
                                        _cC("v-if", true)
                                    }
                                ), 4)
                            )
                        }),
                        "_" to 1
                    )),
                    _cV(unref(GenPagesMpComponentsPopupPopupClass), _uM("modelValue" to consentVisible.value, "onUpdate:modelValue" to fun(value: Boolean){
                        consentVisible.value = value
                    }, "title" to unref(INFORMED_CONSENT)["title"]), _uM(
                        "default" to withSlotCtx(fun(): UTSArray<Any> {
                            return _uA(
                                _cE("scroll-view", _uM("style" to _nS("height: " + _px(500)), "scroll-y" to "true", "rebound" to "false"), _uA(
                                    _cV(_component_rich_text, _uM("nodes" to unref(INFORMED_CONSENT)["protocol"]), null, 8, _uA("nodes"))
                                ), 4)
                            )
                        }),
                        "_" to 1
                    ), 8, _uA("modelValue", "onUpdate:modelValue", "title")),
                    _cV(unref(GenPagesMpComponentsPopupPopupClass), _uM("modelValue" to inviteVisible.value, "onUpdate:modelValue" to fun(value: Boolean){
                        inviteVisible.value = value
                    }, "title" to "请输入邀请码"), _uM(
                        "default" to withSlotCtx(fun(): UTSArray<Any> {
                            return _uA(
                                _cE("view", null, _uA(
                                    _cE("view", _uM("class" to "invite-popup-content", "style" to _nS(_uM("padding" to ("" + _px(32))))), _uA(
                                        _cE("input", _uM("class" to "invite-input", "modelValue" to inviteCode.value, "onInput" to fun(event: UniInputEvent){
                                            // Writing the ref here is what triggers the watch on
                                            // inviteCode and therefore the validation.
                                            inviteCode.value = event.detail.value
                                        }, "placeholder" to "请输入邀请码", "adjust-position" to "false", "onKeyboardheightchange" to onKeyboardHeightChange, "style" to _nS(_uM("width" to "100%", "height" to ("" + _px(70)), "background" to "rgba(249, 249, 249, 1)", "borderRadius" to ("" + _px(8)), "padding" to ("" + _px(16)), "margin" to "0 auto", "display" to "block"))), null, 44, _uA("modelValue", "onInput")),
                                        if (inviteCode.value.length > 0) {
                                            // The tip is hidden while the input is empty, so an
                                            // earlier tip does not show for a cleared code.
                                            _cE("text", _uM("key" to 0, "class" to "invite-tip", "style" to _nS(_uM("color" to "#FA6401", "marginTop" to ("" + _px(20)), "textAlign" to "center", "display" to "block"))), _tD(inviteTip.value), 5)
                                        } else {
                                            _cC("v-if", true)
                                        },
                                        _cV(unref(GenPagesMpComponentsFormButtonClass), _uM("block" to "", "style" to _nS(_uM("marginTop" to ("" + _px(80)))), "onClick" to fun(){
                                            // Confirm only closes the popup; the code has already
                                            // been validated by the watch, and its discount stays
                                            // applied.
                                            inviteVisible.value = false
                                        }), _uM(
                                            "default" to withSlotCtx(fun(): UTSArray<Any> {
                                                return _uA("确认")
                                            }),
                                            "_" to 1
                                        ), 8, _uA("style", "onClick")),
                                        _cE("view", _uM("style" to _nS(_uM("height" to (keyboardHeight.value.toString(10) + "px")))), null, 4)
                                    ), 4)
                                ))
                            )
                        }),
                        "_" to 1
                    ), 8, _uA("modelValue", "onUpdate:modelValue")),
                    _cV(unref(GenPagesMpCourseComponentsQrcodePaymentPopupClass), _uM("visible" to qrcodePopupVisible.value, "onUpdate:visible" to fun(value: Boolean){
                        // The QR popup shows the same formatted total as the footer, and its
                        // confirm runs the payment check instead of simply closing.
                        qrcodePopupVisible.value = value
                    }, "name" to courseName.value, "payableDisplay" to totalPrice.value, "qrcodeText" to qrcodeText.value, "onConfirm" to closeQrcodePopup), null, 8, _uA("visible", "onUpdate:visible", "name", "payableDisplay", "qrcodeText"))
                ), 64)
            }
        }
        /**
         * Built once on first access by normalizing the single stylesheet map below.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0))
        }
        /**
         * A getter, so it builds a new map on each access; `styles` reads it once and caches the
         * result.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("header" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "flex-start", "backgroundImage" to "none", "backgroundColor" to "#FFFFFF")), "course-image" to _pS(_uM("flexShrink" to 0)), "course-info" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "display" to "flex", "flexDirection" to "column")), "course-name" to _pS(_uM("fontSize" to 24, "fontWeight" to "bold", "color" to "#333333", "lineHeight" to 1.2)), "time-row" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between")), "time-text" to _pS(_uM("fontSize" to 18, "color" to "#999999", "lineHeight" to 1.2)), "change-time" to _pS(_uM("fontSize" to 18, "color" to "#0191FF", "lineHeight" to 1.2)), "enrollment-row" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "marginTop" to "auto")), "enrollment-label" to _pS(_uM("fontSize" to 18, "color" to "#666666", "lineHeight" to 1.2)), "enrollment-count" to _pS(_uM("fontSize" to 18, "color" to "#333333", "lineHeight" to 1.2)), "submit-section" to _pS(_uM("display" to "flex", "flexDirection" to "column", "alignItems" to "center")), "agreement-text" to _pS(_uM("display" to "flex", "flexDirection" to "row", "flexWrap" to "wrap", "justifyContent" to "center", "textAlign" to "center", "lineHeight" to 1.5)), "text-normal" to _pS(_uM("fontSize" to 14, "color" to "#999999", "lineHeight" to 1.2)), "text-link" to _pS(_uM("fontSize" to 14, "color" to "#0191FF", "lineHeight" to 1.2)), "footer-content" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "width" to "100%")), "price-section" to _pS(_uM("display" to "flex", "flexDirection" to "row")), "price-info" to _pS(_uM("display" to "flex", "flexDirection" to "row")), "price-label" to _pS(_uM("fontSize" to 16, "color" to "#FA6401", "fontWeight" to "bold")), "price-value" to _pS(_uM("fontSize" to 24, "color" to "#FA6401", "fontWeight" to "bold")), "discount-text" to _pS(_uM("fontSize" to 14, "color" to "#999999", "lineHeight" to 1.2)), "payment-section" to _pS(_uM("flexShrink" to 0)), "invite-code-section" to _pS(_uM("width" to "100%", "display" to "flex", "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center", "marginTop" to 20)), "invite-popup-content" to _pS(_uM("display" to "flex", "flexDirection" to "column", "alignItems" to "center")), "invite-input" to _pS(_uM("fontSize" to 16, "color" to "#333333")), "invite-tip" to _pS(_uM("fontSize" to 16, "lineHeight" to 1.2)), "selected-contacts-section" to _pS(_uM("display" to "flex", "flexDirection" to "column")), "section-title" to _pS(_uM("fontSize" to 18, "fontWeight" to "bold", "color" to "#333333")), "margin-bottom-area" to _pS(_uM("marginBottom" to "var(--uni-safe-area-inset-bottom)")), "@FONT-FACE" to _uM("0" to _uM("fontFamily" to "GenSenRounded", "src" to "url(\"/static/fonts/JCYT.ttf\")")))
            }
        /**
         * The page declares no props, emits or injections and registers no local components; child
         * components are referenced directly by their classes in the render function.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys = UTSArray<String>()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
