/*
 * Renders a form page for creating or editing a student subaccount, with name, nickname and age
 * inputs plus popup pickers for gender and stage. onLoad reads the type, sid and force options,
 * and in edit mode fills the reactive student from state.subaccountList. handleSubmit validates
 * the form, calls updateSubaccount or createSubaccount, and refreshes the list. Two seconds later
 * it either navigates back or, in forced mode, switches to the first subaccount and the "my" tab.
 * The plain closure flags loadding, disabledBack and forceMode are shared by onLoad, onBackPress,
 * handleClose and handleSubmit.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.extapi.navigateBack
import io.dcloud.uniapp.extapi.reLaunch
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.extapi.switchTab
import io.dcloud.uniapp.framework.OnBackPressOptions
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateBackOptions
import io.dcloud.uniapp.framework.extapi.ReLaunchOptions
import io.dcloud.uniapp.framework.extapi.SwitchTabOptions
import io.dcloud.uniapp.framework.onBackPress
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.*
import io.dcloud.uts.Map
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * The page class itself holds no logic; the constructor only hands the component instance and
 * renderer to Page, and all behaviour lives in the companion's setup.
 */
open class GenPagesMpMyContactEdit : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    /**
     * Pairs one form value with the toast message shown when that value is empty; handleSubmit
     * builds these to find the first blank required field.
     */
    open class ValidateRule : UTSObject {
        constructor(value: String, message: String) : super() {
            this.value = value
            this.message = message
        }
        @JsonNotNull
        open var value: String
        @JsonNotNull
        open var message: String
    }
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (props: GenPagesMpMyContactEdit) -> Any? = fun(props): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesMpMyContactEdit
            val _cache = __ins.renderCache
            val _px = fun(n: Number): String {
                return px(n)
            }
            // Each flag drives one popup's modelValue. It is set true by the matching open
            // function and false by the close function or the popup's own update event.
            val popupStatus = ref(false)
            val popupGenderStatus = ref(false)
            // Holds the text shown in the stage field, while student.stage holds the option value.
            // handlePickerClick and loadContactData always set both together.
            val educationLabel = ref("")
            // Age is kept as a string because the input binds strings, and it is converted with
            // parseInt only on submit. The default "0" is not empty, so it passes the blank check
            // but fails isValidAge, which forces an age entry when creating.
            val student = reactive(FormContactData(name = "", nickname = "", gender = "其他", stage = "grade_7_up", age = "0"))
            val toast = fun(msg: String){
                showToast(ShowToastOptions(title = msg, icon = "none"))
            }
            val openPicker = fun(){
                popupStatus.value = true
            }
            val openGenderPicker = fun(){
                popupGenderStatus.value = true
            }
            val closePicker = fun(){
                popupStatus.value = false
            }
            val closeGenderPicker = fun(){
                popupGenderStatus.value = false
            }
            // The array order is the popup order, and getEducationLabel also scans it to map a
            // stored stage back to its label.
            val educationOptions = _uA(
                PickerOption(label = "幼儿园", value = "kindergarten"),
                PickerOption(label = "1-2年级", value = "grade_1_2"),
                PickerOption(label = "3-4年级", value = "grade_3_4"),
                PickerOption(label = "5-6年级", value = "grade_5_6"),
                PickerOption(label = "7年级及以上", value = "grade_7_up")
            )
            // Label and value are identical here, so the gender input can show student.gender
            // directly without a separate label ref.
            val genderOptions = _uA(
                PickerOption(label = "其他", value = "其他"),
                PickerOption(label = "男", value = "男"),
                PickerOption(label = "女", value = "女")
            )
            val handlePickerClick = fun(option: PickerOption) {
                console.log(option)
                educationLabel.value = option.label
                student.stage = option.value
                closePicker()
            }
            val handleGenderPickerClick = fun(option: PickerOption) {
                console.log(option)
                student.gender = option.value
                closeGenderPicker()
            }
            val sid = ref("")
            val type = ref("")
            // Linear lookup from stage value to label. For example, "grade_3_4" returns "3-4年级",
            // while null or an unknown value returns "".
            val getEducationLabel = fun(stage: String?): String {
                if (stage == null) {
                    return ""
                }
                var i: Number = 0
                while (i < educationOptions.length) {
                    if (educationOptions[i].value == stage) {
                        return educationOptions[i].label
                    }
                    i++
                }
                return ""
            }
            // Does nothing unless sid is set. If no subaccount in state.subaccountList matches the
            // sid, the form keeps its defaults. A null name becomes "" and a null age becomes "0";
            // a numeric age is rendered in base 10, so 9 becomes "9".
            val loadContactData = fun(){
                if (sid.value != "") {
                    val nowStudent = state.subaccountList.find(fun(it): Boolean {
                        return it.sid == sid.value
                    }
                    )
                    if (nowStudent != null) {
                        student.name = nowStudent.name ?: ""
                        student.nickname = nowStudent.nickname
                        student.age = nowStudent.age?.toString(10) ?: "0"
                        student.gender = nowStudent.gender
                        student.stage = nowStudent.stage
                        educationLabel.value = getEducationLabel(nowStudent.stage)
                    }
                }
            }
            // loadding blocks a second submit while one is in flight. disabledBack and forceMode
            // are set by onLoad and read by the back handlers and the submit timer.
            var loadding = false
            var disabledBack = false
            var forceMode = false
            // type is copied whenever it is present. sid is used only when type is "edit", so a
            // sid passed with any other type is ignored and submit creates a new subaccount.
            onLoad(fun(options: OnLoadOptions){
                if (options["type"] != null) {
                    type.value = options["type"] as String
                }
                if ( options["sid"] != null && options["type"] == "edit" ) {
                    sid.value = options["sid"] ?: ""
                    loadContactData()
                }
                // A force option means the page must not be left normally. disabledBack makes the
                // back press be swallowed and the nav bar back log out; forceMode makes a
                // successful submit go to the "my" tab instead of back.
                if (options["force"] != null) {
                    disabledBack = true
                    forceMode = true
                }
                console.log("页面加载", options)
            }
            )
            // disabledBack is read at each press, so changes made later by exit or the submit
            // timer affect the presses that follow.
            onBackPress(fun(_: OnBackPressOptions): Boolean {
                return disabledBack
            }
            )
            val showError = fun(msg: String){
                showToast(ShowToastOptions(title = msg, icon = "none"))
            }
            // Clears the stored id token, then waits for setToken("") before resetting state.sid
            // and state.phone. It sets disabledBack so back presses stay blocked while reLaunch
            // replaces the page stack with the login page.
            val exit = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    storeIdToken("")
                    setToken("").await()
                    state.sid = ""
                    state.phone = null
                    disabledBack = true
                    reLaunch(ReLaunchOptions(url = "/pages/mp/login/login"))
                })
            }
            // Wired to the nav bar's onBack with auto-back off, so this is the only thing the
            // bar's back button does.
            val handleClose = fun(){
                if (disabledBack) {
                    exit()
                } else {
                    navigateBack(NavigateBackOptions())
                }
            }
            val isValidName = fun(name: String): Boolean {
                if (name.length < 2 || name.length > 8) {
                    return false
                }
                val nameRegex = UTSRegExp("^[a-zA-Z\\u4e00-\\u9fa5]+$")
                return nameRegex.test(name)
            }
            // parseInt reads a leading number, so "25abc" passes as 25. Accepted ages are 1
            // through 120; "0", "121" and "" are rejected.
            val isValidAge = fun(ageStr: String): Boolean {
                val age = parseInt(ageStr)
                return !isNaN(age) && age > 0 && age <= 120
            }
            // Each early return below resets loadding, because it is set before validation starts
            // and otherwise the button would stay dead.
            val handleSubmit = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    if (loadding) {
                        return@w
                    }
                    loadding = true
                    // The rules are checked in order name, nickname, age, and the loop stops at
                    // the first empty value, so only one message is shown at a time.
                    val rules = _uA(
                        ValidateRule(value = student.name, message = "请填写学生姓名"),
                        ValidateRule(value = student.nickname, message = "请填写学生昵称"),
                        ValidateRule(value = student.age.toString(), message = "请填写学生年龄")
                    )
                    for(rule in rules){
                        if (rule.value == "") {
                            showError(rule.message)
                            loadding = false
                            return@w
                        }
                    }
                    // The nickname goes through the same name rules, matching the 8-character
                    // maxlength on its input.
                    if (!isValidName(student.name)) {
                        showError("姓名需为2-8位中英文")
                        loadding = false
                        return@w
                    }
                    if (!isValidName(student.nickname)) {
                        showError("昵称需为2-8位中英文")
                        loadding = false
                        return@w
                    }
                    if (!isValidAge(student.age.toString())) {
                        showError("年龄需为1-120的数字")
                        loadding = false
                        return@w
                    }
                    console.log(student)
                    var success = true
                    try {
                        // The form keeps age as a string, but it is sent as the number parseInt
                        // produces. Gender and stage are sent as option values, not labels.
                        val params = _uO("name" to student.name, "nickname" to student.nickname, "age" to parseInt(student.age), "gender" to student.gender, "stage" to student.stage)
                        // Only "edit" updates the record for sid. Any other type, including "",
                        // creates a new subaccount.
                        if (type.value == "edit") {
                            updateSubaccount(sid.value, params).await()
                        } else {
                            createSubaccount(params).await()
                        }
                    }
                     catch (e: Throwable) {
                        // A rejection from either call lands here. loadding is reset below, so the
                        // user can submit again.
                        success = false
                        showError("操作失败")
                    }
                    if (success == false) {
                        showToast(ShowToastOptions(title = "操作失败", icon = "none"))
                        loadding = false
                        return@w
                    }
                    // The refresh is awaited before the delay, so state.subaccountList already
                    // reflects the change when forced mode reads its first entry.
                    refreshSubaccountList().await()
                    showToast(ShowToastOptions(title = "成功", icon = "success", duration = 2000))
                    // The 2000 ms delay matches the success toast's duration. loadding stays true
                    // until it fires, so taps during the toast are ignored.
                    setTimeout(fun(){
                        disabledBack = false
                        loadding = false
                        // Opened in forced mode: log in as the first subaccount and go to the "my" tab
                        if (forceMode) {
                            // Forced mode logs in as whichever subaccount is first in the
                            // refreshed list. A null sid stops here with a failure toast and the
                            // page stays open.
                            val loginSid = state.subaccountList[0].sid
                            if (loginSid == null) {
                                toast("学员账号添加失败")
                                return
                            }
                            switchSubaccount(loginSid).then(fun(res: LoginRes){
                                // The bearer token from the switch result becomes the active token
                                // before the success toast.
                                setToken(res.bearer, true)
                                toast("学员账号添加成功")
                            }).`catch`(fun(){
                            toast("学员账号添加失败")
                        }
                        ).finally_(fun(){
                        // Runs once the switch has settled, so the "my" tab loads with the new token.
                        switchTab(SwitchTabOptions(url = "/pages/mp/my/my"))
                        })
                    } else {
                        // Normal mode returns to the previous page; disabledBack was already
                        // cleared above, so back is allowed again.
                        navigateBack(null)
                    }
                }, 2000)
            })
            }
            // The nav bar title and the submit button text both switch on type, "edit" versus
            // anything else. The gender and stage inputs are disabled and only open their pickers
            // on click.
            return fun(): Any? {
                return _cE(Fragment, null, _uA(
                    _cV(unref(GenComponentsCustomNavBarClass), _uM("title" to if (unref(type) == "edit") {
                            "修改学员"
                        } else {
                            "创建学员"
                        }, "auto-back" to false, "onBack" to handleClose), null, 8, _uA(
                        "title"
                    )),
                    _cV(unref(GenPagesMpComponentsLayoutPageClass), null, _uM("footer" to withSlotCtx(fun(): UTSArray<Any> {
                        return _uA(
                            _cV(unref(GenPagesMpComponentsLayoutFooterClass), null, _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                return _uA(
                                    _cV(unref(GenPagesMpComponentsFormButtonClass), _uM("onClick" to handleSubmit, "block" to ""), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                        return _uA(
                                            _tD(if (unref(type) == "edit"){
                                                "更改"
                                            } else {
                                                "新增"
                                            })
                                        )
                                    }
                                    ), "_" to 1))
                                )
                            }
                            ), "_" to 1))
                        )
                    }
                    ), "default" to withSlotCtx(fun(): UTSArray<Any> {
                        return _uA(
                            _cE("view", _uM("class" to "page-container"), _uA(
                                _cV(unref(GenPagesMpComponentsFormInputClass), _uM("label" to "姓名", "placeholder" to "请填写学生姓名", "modelValue" to student.name, "onUpdate:modelValue" to fun(value: String){
                                    student.name = value
                                }, "showBorder" to true, "maxlength" to 8), null, 8, _uA(
                                    "modelValue",
                                    "onUpdate:modelValue"
                                )),
                                _cV(unref(GenPagesMpComponentsFormInputClass), _uM("label" to "昵称", "placeholder" to "请填写昵称（AI称呼学生的名字）", "modelValue" to student.nickname, "onUpdate:modelValue" to fun(value: String){
                                    student.nickname = value
                                }, "maxlength" to 8, "showBorder" to true), null, 8, _uA(
                                    "modelValue",
                                    "onUpdate:modelValue"
                                )),
                                _cV(unref(GenPagesMpComponentsFormInputClass), _uM("label" to "年龄", "placeholder" to "请填写学生年龄（周岁）", "type" to "number", "modelValue" to student.age, "onUpdate:modelValue" to fun(value: String){
                                    student.age = value
                                }, "showBorder" to true), null, 8, _uA(
                                    "modelValue",
                                    "onUpdate:modelValue"
                                )),
                                _cV(unref(GenPagesMpComponentsFormInputClass), _uM("label" to "性别", "placeholder" to "请选择性别", "modelValue" to student.gender, "onUpdate:modelValue" to fun(value: String){
                                    student.gender = value
                                }, "maxlength" to 8, "showBorder" to true, "disabled" to "", "onClick" to openGenderPicker), null, 8, _uA(
                                    "modelValue",
                                    "onUpdate:modelValue"
                                )),
                                _cV(unref(GenPagesMpComponentsFormInputClass), _uM("label" to "学段", "placeholder" to "请选择学段", "modelValue" to unref(educationLabel), "onUpdate:modelValue" to fun(value: String){
                                    trySetRefValue(educationLabel, value)
                                }, "showBorder" to false, "disabled" to "", "onClick" to openPicker), null, 8, _uA(
                                    "modelValue"
                                ))
                            ))
                        )
                    }
                    ), "_" to 1)),
                    _cV(unref(GenPagesMpComponentsPopupPopupClass), _uM("modelValue" to unref(popupStatus), "onUpdate:modelValue" to fun(value: Boolean){
                        trySetRefValue(popupStatus, value)
                    }, "showHeader" to false), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                        return _uA(
                            _cE(Fragment, null, RenderHelpers.renderList(educationOptions, fun(option, __key, __index, _cached): Any {
                                return _cE("view", _uM("key" to option.value, "class" to "popup-item", "onClick" to fun(){
                                    handlePickerClick(option)
                                }), _uA(
                                    _cE("text", null, _tD(option.label), 1)
                                ), 8, _uA(
                                    "onClick"
                                ))
                            }), 64),
                            _cE("view", _uM("class" to "popup-safe")),
                            _cE("view", _uM("class" to "popup-item popup-item-cancle", "onClick" to closePicker), _uA(
                                _cE("text", null, "取消")
                            ))
                        )
                    }
                    ), "_" to 1), 8, _uA(
                        "modelValue"
                    )),
                    _cV(unref(GenPagesMpComponentsPopupPopupClass), _uM("modelValue" to unref(popupGenderStatus), "onUpdate:modelValue" to fun(value: Boolean){
                        trySetRefValue(popupGenderStatus, value)
                    }, "showHeader" to false), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                        return _uA(
                            _cE(Fragment, null, RenderHelpers.renderList(genderOptions, fun(option, __key, __index, _cached): Any {
                                return _cE("view", _uM("key" to option.value, "class" to "popup-item", "onClick" to fun(){
                                    handleGenderPickerClick(option)
                                }), _uA(
                                    _cE("text", null, _tD(option.label), 1)
                                ), 8, _uA(
                                    "onClick"
                                ))
                            }), 64),
                            _cE("view", _uM("class" to "popup-safe")),
                            _cE("view", _uM("class" to "popup-item popup-item-cancle", "onClick" to closeGenderPicker), _uA(
                                _cE("text", null, "取消")
                            ))
                        )
                    }
                    ), "_" to 1), 8, _uA(
                        "modelValue"
                    ))
                ), 64)
            }
        }
        /**
         * Normalized once, on first access, from styles0, which builds a fresh map each time its
         * getter runs.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Padding, height and border widths are plain numbers, while width uses a
                // percentage string. The font-face entry registers GenSenRounded from a bundled
                // font file.
                return _uM("page-container" to _pS(_uM("paddingTop" to 0, "paddingRight" to 32, "paddingBottom" to 0, "paddingLeft" to 32, "marginTop" to 20, "backgroundColor" to "#ffffff")), "popup-item" to _pS(_uM("width" to "100%", "height" to 40, "paddingBottom" to 20, "paddingTop" to 20, "display" to "flex", "alignItems" to "center", "justifyContent" to "center", "borderBottomWidth" to 1, "borderBottomStyle" to "solid", "borderBottomColor" to "#eeeeee")), "popup-safe" to _pS(_uM("width" to "100%", "height" to 20, "backgroundColor" to "#eeeeee")), "@FONT-FACE" to _uM("0" to _uM("fontFamily" to "GenSenRounded", "src" to "url(\"/static/fonts/JCYT.ttf\")")))
            }
        /**
         * The page declares no props, emits, injections or registered components; child components
         * are referenced directly by class in the render function.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
