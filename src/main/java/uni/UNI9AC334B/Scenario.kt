/*
 * Describes a scenario by code, name, description and icon, as an object that can be made
 * reactive.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class Scenario (
    @JsonNotNull
    open var code: String,
    @JsonNotNull
    open var name: String,
    @JsonNotNull
    open var desc: String,
    @JsonNotNull
    open var icon: String,
): UTSReactiveObject() {
    /**
     * Wraps this instance in a ScenarioReactiveObject, passing the readonly, shallow and skip
     * flags through unchanged.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return ScenarioReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
