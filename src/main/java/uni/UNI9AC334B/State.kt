/*
 * Collects session, museum, scenario, trip, chat and task data into one UTSReactiveObject; when
 * the runtime asks for a reactive view, the object hands itself to StateReactiveObject.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray

open class State (
    open var phone: Number? = null,
    @JsonNotNull
    open var appShow: Boolean = false,
    @JsonNotNull
    open var token: String,
    @JsonNotNull
    open var sid: String,
    @JsonNotNull
    open var subaccountList: UTSArray<SubaccountInfo>,
    @JsonNotNull
    open var selectedContactIds: UTSArray<String>,
    @JsonNotNull
    open var id_token: String,
    open var bind: BindInfoRes? = null,
    open var museum: MuseumsProfile? = null,
    @JsonNotNull
    open var scenarios: UTSArray<ScenarioProfile>,
    @JsonNotNull
    open var currentScenarioIndex: Number,
    @JsonNotNull
    open var currentTripId: String,
    @JsonNotNull
    open var artifacts: UTSArray<Relic>,
    /**
     * 对话日志
     */
    @JsonNotNull
    open var msgHistory: UTSArray<DBMsg>,
    /**
     * h5x登录的返回值
     */
    open var h5Deed: String? = null,
    @JsonNotNull
    open var currentStage: String,
    /**
     * 旅程上下文
     */
    open var context: GetTripContextResponse? = null,
    /**
     * 是否有坐标权限
     */
    @JsonNotNull
    open var coord: Boolean = false,
    /**
     * nowTips是否可以点击归位
     */
    @JsonNotNull
    open var mapCanReturn: Boolean = false,
    /**
     * 内容
     */
    @JsonNotNull
    open var taskList: UTSArray<TaskType>,
    open var graphMsg: GraphMsgType? = null,
    open var speakerMap: Map<String, Speaker>? = null
): UTSReactiveObject() {
    /**
     * Passes this instance and the readonly, shallow and skip flags unchanged to
     * StateReactiveObject, so the reactive view built for it is of this same State.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return StateReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
