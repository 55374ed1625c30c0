package uni.UNI9AC334B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

/**
 * A scenario bound to the account, as listed in BindInfoRes.scenarios. Both fields are required.
 */
open class ScenarioItem (
    @JsonNotNull
    open var code: String,
    @JsonNotNull
    open var name: String,
) : UTSReactiveObject() {
    /**
     * Returns a ScenarioItemReactiveObject over this same instance.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return ScenarioItemReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
