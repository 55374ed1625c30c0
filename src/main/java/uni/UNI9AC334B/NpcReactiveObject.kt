/*
 * Reactive wrapper for an Npc, created by Npc.__v_create, that routes its four fields through the
 * uni-app Vue helpers. Getters read from the wrapped __v_raw and return _tRG's result. Setters
 * check __v_canSet, write into __v_raw, then pass the key with the old and new values to _tRS.
 * Clones share the same raw Npc.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

class NpcReactiveObject : Npc, IUTSReactive<Npc> {
    override var __v_raw: Npc
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean
    constructor(__v_raw: Npc, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): super(__v_raw.id, __v_raw.name, __v_raw.avatar, __v_raw.location) {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    /**
     * Keeps the same raw Npc with new flags, so a change made through one wrapper shows in every
     * wrapper over that Npc.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): NpcReactiveObject {
        return NpcReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var id: String
        get() {
            return _tRG(this.__v_raw, "id", this.__v_raw.id, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            // A refused write returns early, which leaves __v_raw untouched and skips _tRS.
            if (!(this.__v_canSet("id"))) {
                return
            }
            // The raw object is updated before _tRS runs, so _tRS is called with the id already
            // changed and the saved previous id alongside it.
            val __v_oldValue = this.__v_raw.id
            this.__v_raw.id = value
            _tRS(this.__v_raw, "id", __v_oldValue, value)
        }
    override var name: String
        get() {
            return _tRG(this.__v_raw, "name", this.__v_raw.name, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!(this.__v_canSet("name"))) {
                return
            }
            val __v_oldValue = this.__v_raw.name
            this.__v_raw.name = value
            _tRS(this.__v_raw, "name", __v_oldValue, value)
        }
    override var avatar: String
        get() {
            return _tRG(this.__v_raw, "avatar", this.__v_raw.avatar, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!(this.__v_canSet("avatar"))) {
                return
            }
            val __v_oldValue = this.__v_raw.avatar
            this.__v_raw.avatar = value
            _tRS(this.__v_raw, "avatar", __v_oldValue, value)
        }
    override var location: Location
        get() {
            return _tRG(this.__v_raw, "location", this.__v_raw.location, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!(this.__v_canSet("location"))) {
                return
            }
            // Replaces the whole Location reference in the raw Npc, and the previous reference is
            // handed to _tRS.
            val __v_oldValue = this.__v_raw.location
            this.__v_raw.location = value
            _tRS(this.__v_raw, "location", __v_oldValue, value)
        }
}
