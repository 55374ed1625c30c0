/*
 * Plain data record with eight required fields and an optional crc64ecma string, all set by the
 * constructor. When the reactive system asks for a wrapper, __v_create returns a
 * CacheStoreInfoReactiveObject that forwards every property read and write to this instance.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray

open class CacheStoreInfo: UTSReactiveObject {
    @JsonNotNull
    open var scenario_code: String;
    @JsonNotNull
    open var name: String;
    @JsonNotNull
    open var files: UTSArray<CacheFileItem>;
    @JsonNotNull
    open var failedList: UTSArray<String>;
    @JsonNotNull
    open var verifiedSize: Number;
    @JsonNotNull
    open var state: String;
    @JsonNotNull
    open var totalSize: Number;
    @JsonNotNull
    open var totalFileCount: Number;
    open var crc64ecma: String?;
    constructor(scenario_code: String, name: String, files: UTSArray<CacheFileItem>, failedList: UTSArray<String>, verifiedSize: Number, state: String, totalSize: Number, totalFileCount: Number, crc64ecma: String? = null): super() {
        this.scenario_code = scenario_code;
        this.name = name;
        this.files = files;
        this.failedList = failedList;
        this.verifiedSize = verifiedSize;
        this.state = state;
        this.totalSize = totalSize;
        this.totalFileCount = totalFileCount;
        this.crc64ecma = crc64ecma;
    }
    /**
     * Passes this instance as the raw target, so the wrapper and the record share one set of
     * values.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return CacheStoreInfoReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
        ;
    }
}
