/*
 * Describes the current trip as a reactive object. Required fields such as the trip id, museum and
 * scenario codes, nickname, start time and gold coin count are non-null body properties. Optional
 * fields default to null in the constructor.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray

/**
 * 获取当前行程信息的接口的响应类型
 */
open class GetTripContextResponse(
    trip_id: String,
    open var save: String? = null,
    open var chapter: String? = null,
    museum_code: String,
    scenario_code: String,
    open var session_id: Number? = null,
    open var report_url: String? = null,
    open var name: String? = null,
    nickname: String,
    start_time: String,
    open var end_time: String? = null,
    gold_coin: Number,
    open var attrs: Any? = null,
    open var topics: UTSArray<TopicItem>? = null,
    open var free_browse_mode: Number? = null
) : UTSReactiveObject() {
    @JsonNotNull
    open var trip_id: String = trip_id
    @JsonNotNull
    open var museum_code: String = museum_code
    @JsonNotNull
    open var scenario_code: String = scenario_code
    @JsonNotNull
    open var nickname: String = nickname
    @JsonNotNull
    open var start_time: String = start_time
    @JsonNotNull
    open var gold_coin: Number = gold_coin
    /**
     * Overrides the reactive factory hook, returning a GetTripContextResponseReactiveObject that
     * wraps this instance with the given readonly, shallow and skip flags.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return GetTripContextResponseReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
