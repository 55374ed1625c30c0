/*
 * Wraps a HomeState so that reading and writing its three properties goes through the reactive
 * helpers. Each getter passes the raw object, the key, the current value and the readonly and
 * shallow flags to _tRG. Each setter writes into __v_raw and then reports the old and new values
 * to _tRS. All state lives in __v_raw, which clones share.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS
import io.dcloud.uts.UTSArray

class HomeStateReactiveObject: HomeState, IUTSReactive<HomeState> {
    override var __v_raw: HomeState
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean
    /**
     * The superclass is seeded from the raw object's current values, but the overridden properties
     * below read and write __v_raw, not those seeded copies.
     */
    constructor(__v_raw: HomeState, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(__v_raw.homePageItems, __v_raw.loading, __v_raw.initialized) {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    /**
     * Returns a new wrapper over the same __v_raw with the given flags, so a readonly or shallow
     * view and its source see the same data.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): HomeStateReactiveObject {
        return HomeStateReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var homePageItems: UTSArray<HomePageItem>
        get() {
            return _tRG(__v_raw, "homePageItems", __v_raw.homePageItems, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // When __v_canSet rejects the key, the assignment is dropped without error and no
            // change is reported.
            if (!__v_canSet("homePageItems")) {
                return
            }
            // The old value is read before the write so that _tRS receives both the previous and
            // the new value.
            val oldValue = __v_raw.homePageItems
            __v_raw.homePageItems = value
            _tRS(__v_raw, "homePageItems", oldValue, value)
        }
    override var loading: Boolean
        get() {
            return _tRG(__v_raw, "loading", __v_raw.loading, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // Same guard, capture, write and report order as homePageItems.
            if (!__v_canSet("loading")) {
                return
            }
            val oldValue = __v_raw.loading
            __v_raw.loading = value
            _tRS(__v_raw, "loading", oldValue, value)
        }
    override var initialized: Boolean
        get() {
            return _tRG(__v_raw, "initialized", __v_raw.initialized, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // Same order again; a rejected key leaves __v_raw.initialized untouched.
            if (!__v_canSet("initialized")) {
                return
            }
            val oldValue = __v_raw.initialized
            __v_raw.initialized = value
            _tRS(__v_raw, "initialized", oldValue, value)
        }
}
