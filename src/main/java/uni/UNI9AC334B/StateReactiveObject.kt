/*
 * Wraps a State instance so that every property read and write goes through the framework's
 * reactive hooks. Each getter hands four things to _tRG and returns whatever it yields: the raw
 * object, the property's name as a string, its current raw value, and this wrapper's readonly and
 * shallow flags. Each setter first asks __v_canSet, then stores the new value on __v_raw and
 * reports the old and new values to _tRS. All wrappers produced by __v_clone point at the same raw
 * object, so a write through any one of them is seen through all of them.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray

/**
 * Implements both State and IUTSReactive<State>, so it can stand in wherever a State is expected
 * while routing access through the reactive hooks.
 */
class StateReactiveObject : State, IUTSReactive<State> {
/**
 * The superclass constructor receives the raw object's current values. Every property overridden
 * below reads and writes __v_raw instead, so those copied values are not what callers of this
 * wrapper see afterwards.
 */
constructor(__v_raw: State, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(__v_raw.phone, __v_raw.appShow, __v_raw.token, __v_raw.sid, __v_raw.subaccountList, __v_raw.selectedContactIds, __v_raw.id_token, __v_raw.bind, __v_raw.museum, __v_raw.scenarios, __v_raw.currentScenarioIndex, __v_raw.currentTripId, __v_raw.artifacts, __v_raw.msgHistory, __v_raw.h5Deed, __v_raw.currentStage, __v_raw.context, __v_raw.coord, __v_raw.mapCanReturn, __v_raw.taskList, __v_raw.graphMsg, __v_raw.speakerMap) {
this.__v_raw = __v_raw
this.__v_isReadonly = __v_isReadonly
this.__v_isShallow = __v_isShallow
this.__v_skip = __v_skip
}
/**
 * Target of every accessor below; the string passed alongside it in each _tRG and _tRS call is
 * that property's own name.
 */
override var __v_raw: State
override var __v_isReadonly: Boolean
override var __v_isShallow: Boolean
override var __v_skip: Boolean
/**
 * Returns a new wrapper around the same __v_raw with other flags. A readonly copy and a writable
 * copy therefore share one State and differ only in the flags they carry.
 */
override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): StateReactiveObject {
return StateReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
}
override var phone: Number?
get() {
// Reads from __v_raw on every access; the flags travel with the value so the result can depend on
// this wrapper's readonly and shallow settings.
return _tRG(__v_raw, "phone", __v_raw.phone, __v_isReadonly, __v_isShallow)
}
set(value) {
// When __v_canSet refuses, the assignment is silently dropped: no exception is thrown, the raw
// value is unchanged, and _tRS is not called.
if (!__v_canSet("phone")) {
return
}
// The old value must be captured before the write below; afterwards __v_raw.phone already holds
// the new value, and _tRS would receive the same value twice.
val phone = __v_raw.phone
__v_raw.phone = value
// Called only after the raw field is updated, with key, old and new value; for example, setting
// phone from 100 to 200 reports 100 as old and 200 as new.
_tRS(__v_raw, "phone", phone, value)
}
override var appShow: Boolean
get() {
return _tRG(__v_raw, "appShow", __v_raw.appShow, __v_isReadonly, __v_isShallow)
}
set(value) {
if (!__v_canSet("appShow")) {
return
}
val appShow = __v_raw.appShow
__v_raw.appShow = value
_tRS(__v_raw, "appShow", appShow, value)
}
override var token: String
get() {
return _tRG(__v_raw, "token", __v_raw.token, __v_isReadonly, __v_isShallow)
}
set(value) {
if (!__v_canSet("token")) {
return
}
val token = __v_raw.token
__v_raw.token = value
_tRS(__v_raw, "token", token, value)
}
override var sid: String
get() {
return _tRG(__v_raw, "sid", __v_raw.sid, __v_isReadonly, __v_isShallow)
}
set(value) {
if (!__v_canSet("sid")) {
return
}
val sid = __v_raw.sid
__v_raw.sid = value
_tRS(__v_raw, "sid", sid, value)
}
override var subaccountList: UTSArray<SubaccountInfo>
get() {
return _tRG(__v_raw, "subaccountList", __v_raw.subaccountList, __v_isReadonly, __v_isShallow)
}
set(value) {
if (!__v_canSet("subaccountList")) {
return
}
// Only replacing the whole array passes through this setter; changing elements of the array
// returned by the getter does not run this code.
val subaccountList = __v_raw.subaccountList
__v_raw.subaccountList = value
_tRS(__v_raw, "subaccountList", subaccountList, value)
}
override var selectedContactIds: UTSArray<String>
get() {
return _tRG(__v_raw, "selectedContactIds", __v_raw.selectedContactIds, __v_isReadonly, __v_isShallow)
}
set(value) {
if (!__v_canSet("selectedContactIds")) {
return
}
val selectedContactIds = __v_raw.selectedContactIds
__v_raw.selectedContactIds = value
_tRS(__v_raw, "selectedContactIds", selectedContactIds, value)
}
override var id_token: String
get() {
return _tRG(__v_raw, "id_token", __v_raw.id_token, __v_isReadonly, __v_isShallow)
}
set(value) {
if (!__v_canSet("id_token")) {
return
}
val id_token = __v_raw.id_token
__v_raw.id_token = value
_tRS(__v_raw, "id_token", id_token, value)
}
override var bind: BindInfoRes?
get() {
return _tRG(__v_raw, "bind", __v_raw.bind, __v_isReadonly, __v_isShallow)
}
set(value) {
if (!__v_canSet("bind")) {
return
}
// Nullable properties such as bind accept null through the same path: the previous value is
// recorded and null is passed to _tRS as the new value.
val bind = __v_raw.bind
__v_raw.bind = value
_tRS(__v_raw, "bind", bind, value)
}
override var museum: MuseumsProfile?
get() {
return _tRG(__v_raw, "museum", __v_raw.museum, __v_isReadonly, __v_isShallow)
}
set(value) {
if (!__v_canSet("museum")) {
return
}
val museum = __v_raw.museum
__v_raw.museum = value
_tRS(__v_raw, "museum", museum, value)
}
override var scenarios: UTSArray<ScenarioProfile>
get() {
return _tRG(__v_raw, "scenarios", __v_raw.scenarios, __v_isReadonly, __v_isShallow)
}
set(value) {
if (!__v_canSet("scenarios")) {
return
}
val scenarios = __v_raw.scenarios
__v_raw.scenarios = value
_tRS(__v_raw, "scenarios", scenarios, value)
}
override var currentScenarioIndex: Number
get() {
return _tRG(__v_raw, "currentScenarioIndex", __v_raw.currentScenarioIndex, __v_isReadonly, __v_isShallow)
}
set(value) {
if (!__v_canSet("currentScenarioIndex")) {
return
}
val currentScenarioIndex = __v_raw.currentScenarioIndex
__v_raw.currentScenarioIndex = value
_tRS(__v_raw, "currentScenarioIndex", currentScenarioIndex, value)
}
override var currentTripId: String
get() {
return _tRG(__v_raw, "currentTripId", __v_raw.currentTripId, __v_isReadonly, __v_isShallow)
}
set(value) {
if (!__v_canSet("currentTripId")) {
return
}
val currentTripId = __v_raw.currentTripId
__v_raw.currentTripId = value
_tRS(__v_raw, "currentTripId", currentTripId, value)
}
override var artifacts: UTSArray<Relic>
get() {
return _tRG(__v_raw, "artifacts", __v_raw.artifacts, __v_isReadonly, __v_isShallow)
}
set(value) {
if (!__v_canSet("artifacts")) {
return
}
val artifacts = __v_raw.artifacts
__v_raw.artifacts = value
_tRS(__v_raw, "artifacts", artifacts, value)
}
override var msgHistory: UTSArray<DBMsg>
get() {
return _tRG(__v_raw, "msgHistory", __v_raw.msgHistory, __v_isReadonly, __v_isShallow)
}
set(value) {
if (!__v_canSet("msgHistory")) {
return
}
val msgHistory = __v_raw.msgHistory
__v_raw.msgHistory = value
_tRS(__v_raw, "msgHistory", msgHistory, value)
}
override var h5Deed: String?
get() {
return _tRG(__v_raw, "h5Deed", __v_raw.h5Deed, __v_isReadonly, __v_isShallow)
}
set(value) {
if (!__v_canSet("h5Deed")) {
return
}
val h5Deed = __v_raw.h5Deed
__v_raw.h5Deed = value
_tRS(__v_raw, "h5Deed", h5Deed, value)
}
override var currentStage: String
get() {
return _tRG(__v_raw, "currentStage", __v_raw.currentStage, __v_isReadonly, __v_isShallow)
}
set(value) {
if (!__v_canSet("currentStage")) {
return
}
val currentStage = __v_raw.currentStage
__v_raw.currentStage = value
_tRS(__v_raw, "currentStage", currentStage, value)
}
override var context: GetTripContextResponse?
get() {
return _tRG(__v_raw, "context", __v_raw.context, __v_isReadonly, __v_isShallow)
}
set(value) {
if (!__v_canSet("context")) {
return
}
val context = __v_raw.context
__v_raw.context = value
_tRS(__v_raw, "context", context, value)
}
override var coord: Boolean
get() {
return _tRG(__v_raw, "coord", __v_raw.coord, __v_isReadonly, __v_isShallow)
}
set(value) {
if (!__v_canSet("coord")) {
return
}
val coord = __v_raw.coord
__v_raw.coord = value
_tRS(__v_raw, "coord", coord, value)
}
override var mapCanReturn: Boolean
get() {
return _tRG(__v_raw, "mapCanReturn", __v_raw.mapCanReturn, __v_isReadonly, __v_isShallow)
}
set(value) {
if (!__v_canSet("mapCanReturn")) {
return
}
val mapCanReturn = __v_raw.mapCanReturn
__v_raw.mapCanReturn = value
_tRS(__v_raw, "mapCanReturn", mapCanReturn, value)
}
override var taskList: UTSArray<TaskType>
get() {
return _tRG(__v_raw, "taskList", __v_raw.taskList, __v_isReadonly, __v_isShallow)
}
set(value) {
if (!__v_canSet("taskList")) {
return
}
val taskList = __v_raw.taskList
__v_raw.taskList = value
_tRS(__v_raw, "taskList", taskList, value)
}
override var graphMsg: GraphMsgType?
get() {
return _tRG(__v_raw, "graphMsg", __v_raw.graphMsg, __v_isReadonly, __v_isShallow)
}
set(value) {
if (!__v_canSet("graphMsg")) {
return
}
val graphMsg = __v_raw.graphMsg
__v_raw.graphMsg = value
_tRS(__v_raw, "graphMsg", graphMsg, value)
}
/**
 * Map here is the UTS Map imported above, not Kotlin's own map type.
 */
override var speakerMap: Map<String, Speaker>?
get() {
return _tRG(__v_raw, "speakerMap", __v_raw.speakerMap, __v_isReadonly, __v_isShallow)
}
set(value) {
if (!__v_canSet("speakerMap")) {
return
}
val speakerMap = __v_raw.speakerMap
__v_raw.speakerMap = value
_tRS(__v_raw, "speakerMap", speakerMap, value)
}
}
