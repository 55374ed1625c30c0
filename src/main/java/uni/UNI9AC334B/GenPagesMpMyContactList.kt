/*
 * Lists the user's student sub-accounts as cards in one of two modes chosen by the "type" load
 * parameter: "pick" mode edits a selection, and any other value switches the active account.
 * onLoad sets pageType and, in pick mode, parses the comma-separated "ids" parameter into
 * state.selectedContactIds. onPageShow registers refreshSubaccountList to run when the page is
 * shown. The render function builds a layout with an add button, a keyed list of contact cards
 * and, only in pick mode, a confirm footer. Card clicks go through handleLeftClick, so the
 * selection and account switching share one entry point.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.extapi.navigateBack
import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.framework.onPageShow
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.createSlots
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.withSlotCtx
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts.split
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

open class GenPagesMpMyContactList : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenPagesMpMyContactList) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!;
            val _ctx = __ins.proxy as GenPagesMpMyContactList;
            val _cache = __ins.renderCache;
            fun toast(str: String) {
                showToast(ShowToastOptions(title = str, icon = "none"));
            }
            // Replaces the whole array in state rather than editing it in place; both the
            // load-time id list and a pick-mode click go through here.
            fun setSelectedContactIds(value: UTSArray<String>) {
                state.selectedContactIds = value;
            }
            fun toPx(value: Number): String {
                return px(value);
            }
            // Stays empty until onLoad sets it; only the exact value "pick" changes behaviour, and
            // any other value, including empty, means normal mode.
            val pageType = ref("");
            // Scans the selection with find and string equality, so the cost grows with the number
            // of selected ids; for example, with ["a","b"] selected, "b" gives true and a null sid
            // gives false.
            fun isContactSelected(sid: String?): Boolean {
                return if (sid == null) {
                    false;
                } else {
                    state.selectedContactIds.find(fun(selectedSid: String): Boolean {
                        return sid == selectedSid;
                    }) != null;
                }
            }
            onLoad(fun(options: OnLoadOptions) {
                console.log("页面加载参数", options);
                // The value is cast to String, so a non-string "type" parameter would throw here.
                if (options.get("type") != null) {
                    pageType.value = options.get("type") as String;
                    console.log("pageType.value", pageType.value);
                }
                // 处理选中的联系人ID列表
                if (options.get("ids") != null && pageType.value == "pick") {
                    val ids = options.get("ids") as String;
                    val selectedIds: UTSArray<String> = _uA();
                    // Splits on commas, trims each piece and drops empty ones, so " 12, ,34 "
                    // gives ["12","34"]; duplicates are kept.
                    for (id in ids.split(",")) {
                        val trimmedId = id.trim();
                        if (trimmedId.length > 0) {
                            selectedIds.push(trimmedId);
                        }
                    }
                    setSelectedContactIds(selectedIds);
                }
            });
            onPageShow(fun() {
                refreshSubaccountList();
            });
            // 添加联系人
            fun goAddContact() {
                // The cap of 5 is checked against the list currently held in state, so it depends
                // on the last refresh.
                if (state.subaccountList.length >= 5) {
                    toast("最多只能添加5个学员账号");
                    return;
                }
                navigateTo(NavigateToOptions(url = "/pages/mp/my/contact/edit?type=add"));
            }
            // 编辑联系人
            fun navigateToEdit(contact: SubaccountInfo) {
                // The sid is appended as is to the edit page's query string.
                navigateTo(NavigateToOptions(url = "/pages/mp/my/contact/edit?type=edit&sid=" + contact.sid));
            }
            fun handleDelClick(contact: SubaccountInfo) {}
            fun handleLeftClick(sid: String?) {
                console.log(sid, "---sid:被点击");
                if (sid == null) {
                    return;
                }
                // Pick mode keeps a single selection; for example, with [a,b] selected, clicking c
                // leaves [c].
                if (pageType.value == "pick") {
                    // 选择模式下只保留当前点击的联系人
                    setSelectedContactIds(_uA(sid));
                } else {
                    // 普通模式下点击切换联系人
                    switchSubaccount(sid).then(fun(res: LoginRes) {
                        setToken(res.bearer, true);
                        toast("学员账号切换成功");
                    }).`catch`(fun() {
                        toast("学员账号切换失败");
                    });
                }
            }
            // Returns without passing data back; the chosen ids stay in state.selectedContactIds.
            fun handleSubmit() {
                navigateBack(null);
            }
            return fun(): Any? {
                // The header slot holds the add button inside a view with a 40px margin converted
                // through toPx.
                return _cV(unref(GenPagesMpComponentsLayoutPageClass), null, createSlots(_uM("header" to withSlotCtx(fun(): UTSArray<Any> {
                    return _uA(
                        _cE("view", _uM("class" to "add-button-container", "style" to _nS(_uM("margin" to ("" + toPx(40))))), _uA(
                            _cV(unref(GenPagesMpComponentsAddButtonAddButtonClass), _uM("width" to "100%", "text" to "添加学生", "onClick" to ::goAddContact))
                        ), 4 /* STYLE */)
                    );
                }), "default" to withSlotCtx(fun(): UTSArray<Any> {
                    return _uA(
                        _cE("view", _uM("class" to "contact-list"), _uA(
                            _cE(Fragment, null, RenderHelpers.renderList(unref(state).subaccountList, fun(contact, index, __index, _cached): Any {
                                // Cards are keyed by sid; the first card gets marginTop "0" and
                                // later ones toPx(20), so index 0 → "0" and index 2 → px(20).
                                return _cE("view", _uM("key" to contact.sid, "style" to _nS(_uM("marginLeft" to ("" + toPx(40)), "marginRight" to ("" + toPx(40)), "marginTop" to (if (numberEquals(index, 0)) {
                                    "0"
                                } else {
                                    "" + toPx(20)
                                })))), _uA(
                                    _cV(unref(GenPagesMpComponentsContactCardContactCardClass), _uM("contact" to contact, "showCheckbox" to (pageType.value == "pick"), "checked" to isContactSelected(contact.sid!!), "selected" to (unref(state).sid == contact.sid && pageType.value != "pick"), "actionIcon" to "/static/images/icon-edit.svg", "onCheckboxClick" to fun() {
                                        handleLeftClick(contact.sid!!);
                                    }, "onContentClick" to fun() {
                                        if (pageType.value == "pick") {
                                            handleLeftClick(contact.sid!!);
                                        } else {
                                            handleLeftClick(contact.sid!!);
                                        }
                                    }, "onActionClick" to fun() {
                                        if (pageType.value == "pick") {
                                            navigateToEdit(contact);
                                        } else {
                                            navigateToEdit(contact);
                                        }
                                    }), null, 8, _uA(
                                        "contact",
                                        "showCheckbox",
                                        "checked",
                                        "selected",
                                        "actionIcon",
                                        "onCheckboxClick",
                                        "onContentClick",
                                        "onActionClick"
                                    ))
                                ), 4 /* STYLE */);
                            }), 128 /* KEYED_FRAGMENT */)
                        ))
                    );
                }), "_" to 2), _uA(if (pageType.value == "pick") _uM("name" to "footer", "fn" to withSlotCtx(fun(): UTSArray<Any> {
                    return _uA(
                        _cV(unref(GenPagesMpComponentsLayoutFooterClass), null, _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                            return _uA(
                                _cE("view", _uM("class" to "footer-button", "style" to _nS(_uM("marginTop" to ("" + toPx(20))))), _uA(
                                    _cV(unref(GenPagesMpComponentsFormButtonClass), _uM("block" to "", "onClick" to ::handleSubmit), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                        return _uA(
                                            "确定"
                                        );
                                    }), "_" to 1))
                                ), 4 /* STYLE */)
                            );
                        }), "_" to 1))
                    );
                }), "key" to "0") else null)), 1024 /* DYNAMIC_SLOTS */);
            };
        }
        
        /**
         * Normalised from styles0 once, on first access.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ));
        }
        /**
         * The getter builds a new map on every access; the styles come from the contact-list and
         * footer-button classes.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("contact-list" to _pS(_uM("backgroundColor" to "#F9F9F9")), "footer-button" to _pS(_uM("width" to "100%")));
            }
        var inheritAttrs = true;
        var inject: Map<String, Map<String, Any?>> = _uM();
        var emits: Map<String, Any?> = _uM();
        /**
         * The page declares no props, emits, injections or local components; its children come
         * from the generated component classes it references directly.
         */
        var props = _nP(_uM());
        var propsNeedCastKeys: UTSArray<String> = _uA();
        var components: Map<String, CreateVueComponent> = _uM();
    }
}
