/*
 * Holds a single list of CacheStoreInfo entries and, through __v_create, hands out a
 * CacheManagementStateReactiveObject built around this instance.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray

open class CacheManagementState : UTSReactiveObject {
    @JsonNotNull
    open var list: UTSArray<CacheStoreInfo>;
    constructor(list: UTSArray<CacheStoreInfo>) : super() {
        this.list = list
    }
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return CacheManagementStateReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
