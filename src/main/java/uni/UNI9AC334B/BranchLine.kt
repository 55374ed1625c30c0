/*
 * Holds one branch line as four non-null strings (id, name, desc, image) and can produce a
 * reactive wrapper of itself.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class BranchLine : UTSReactiveObject {
    @JsonNotNull
    open var id: String;
    @JsonNotNull
    open var name: String;
    @JsonNotNull
    open var desc: String;
    @JsonNotNull
    open var image: String;
    constructor(id: String, name: String, desc: String, image: String) : super() {
        this.id = id
        this.name = name
        this.desc = desc
        this.image = image
    }
    /**
     * Passes this instance itself as the raw object, so the returned wrapper reads and writes
     * these same fields.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return BranchLineReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
