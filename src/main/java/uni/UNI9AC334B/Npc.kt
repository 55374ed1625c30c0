/*
 * Holds one NPC's id, name, avatar and location as a reactive object whose four fields must be
 * non-null in JSON.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class Npc : UTSReactiveObject {
    @JsonNotNull
    open var id: String
    @JsonNotNull
    open var name: String
    @JsonNotNull
    open var avatar: String
    @JsonNotNull
    open var location: Location
    constructor(id: String, name: String, avatar: String, location: Location) {
        this.id = id
        this.name = name
        this.avatar = avatar
        this.location = location
    }
    /**
     * The wrapper keeps this very instance as its raw object, so writes made through the wrapper
     * land here.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return NpcReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
