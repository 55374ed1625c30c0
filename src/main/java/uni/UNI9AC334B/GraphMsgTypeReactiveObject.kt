/*
 * Wraps a GraphMsgType so every read and write of its five properties goes through the reactivity
 * helpers instead of the wrapper's own storage. Getters pass the raw object, the property name,
 * the raw value and the readonly and shallow flags to _tRG and return its result. Setters check
 * __v_canSet, write into __v_raw, then report the old and new values to _tRS. The wrapper holds no
 * field data of its own, so every wrapper built on one raw object shares that object's state.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

internal class GraphMsgTypeReactiveObject : GraphMsgType, IUTSReactive<GraphMsgType> {
    override var __v_raw: GraphMsgType
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean
    /**
     * Makes a new wrapper over the same __v_raw with other flags, so a write through the clone
     * changes the object this wrapper reads too.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): GraphMsgTypeReactiveObject {
        return GraphMsgTypeReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip);
    }
    /**
     * The superclass constructor needs every field, so the raw object's current values are passed
     * in; the overridden accessors below never read those copies.
     */
    constructor(__v_raw: GraphMsgType, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(id = __v_raw.id, avail = __v_raw.avail, popup = __v_raw.popup, type = __v_raw.type, url = __v_raw.url) {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    override var id: String
        get() {
            return _tRG(this.__v_raw, "id", this.__v_raw.id, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            // When __v_canSet refuses, the setter returns quietly: __v_raw keeps its value and
            // _tRS is not called.
            if (!this.__v_canSet("id")) {
                return
            }
            val oldValue = this.__v_raw.id
            this.__v_raw.id = value
            _tRS(this.__v_raw, "id", oldValue, value)
        }
    override var avail: Number
        get() {
            return _tRG(this.__v_raw, "avail", this.__v_raw.avail, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("avail")) {
                return
            }
            val oldValue = this.__v_raw.avail
            this.__v_raw.avail = value
            _tRS(this.__v_raw, "avail", oldValue, value)
        }
    override var popup: Number
        get() {
            return _tRG(this.__v_raw, "popup", this.__v_raw.popup, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("popup")) {
                return
            }
            val oldValue = this.__v_raw.popup
            this.__v_raw.popup = value
            _tRS(this.__v_raw, "popup", oldValue, value)
        }
    override var type: String
        get() {
            return _tRG(this.__v_raw, "type", this.__v_raw.type, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("type")) {
                return
            }
            val oldValue = this.__v_raw.type
            this.__v_raw.type = value
            _tRS(this.__v_raw, "type", oldValue, value)
        }
    override var url: String
        get() {
            return _tRG(this.__v_raw, "url", this.__v_raw.url, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("url")) {
                return
            }
            val oldValue = this.__v_raw.url
            this.__v_raw.url = value
            _tRS(this.__v_raw, "url", oldValue, value)
        }
}
