package uni.UNI9AC334B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray

/**
 * name, desc and scenarios are required. map, main and branch may be absent and default to null.
 */
open class MuseumsProfile (
    @JsonNotNull
    open var name: String,
    @JsonNotNull
    open var desc: String,
    open var map: String? = null,
    open var main: MainLine? = null,
    open var branch: UTSArray<BranchLine>? = null,
    @JsonNotNull
    open var scenarios: UTSArray<Scenario>,
) : UTSReactiveObject() {
    /**
     * The reactive wrapper is built around this same instance.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return MuseumsProfileReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
