/*
 * Wraps a CacheManagementState in a reactive proxy with one property, list. Reads of list go
 * through _tRG, which gets the raw object, the key, the raw value and the readonly/shallow flags.
 * Writes are first checked by __v_canSet, then stored on __v_raw and reported to _tRS. __v_clone
 * builds another proxy over the same raw object, so writes through any clone reach the same state.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS
import io.dcloud.uts.UTSArray

class CacheManagementStateReactiveObject: CacheManagementState, IUTSReactive<CacheManagementState> {
    override var __v_raw: CacheManagementState;
    override var __v_isReadonly: Boolean;
    override var __v_isShallow: Boolean;
    override var __v_skip: Boolean = false;
    constructor(__v_raw: CacheManagementState, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): super(__v_raw.list){
        this.__v_raw = __v_raw;
        this.__v_isReadonly = __v_isReadonly;
        this.__v_isShallow = __v_isShallow;
        this.__v_skip = __v_skip;
    }
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): CacheManagementStateReactiveObject {
        return CacheManagementStateReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip);
        ;
    }
    override var list: UTSArray<CacheStoreInfo>
        get() {
            return _tRG(__v_raw, "list", __v_raw.list, __v_isReadonly, __v_isShallow);
            ;
        }
        set(value) {
            // When __v_canSet refuses the key, the write is dropped silently: the raw list stays
            // as it was and _tRS is not called.
            if (!__v_canSet("list")) {
                return;
            }
            // The old list is kept before it is overwritten so that _tRS receives both the
            // previous and the new value.
            val _tmp_set_key = __v_raw.list;
            __v_raw.list = value;
            _tRS(__v_raw, "list", _tmp_set_key, value);
        }
    override fun toJSON(): Any? {
        return super<IUTSReactive>.toJSON();
    }
    override fun toLog(): Any? {
        return super<IUTSReactive>.toLog();
    }
    override fun toLogV2Simple(): Any? {
        return super<IUTSReactive>.toLogV2Simple();
    }
}
