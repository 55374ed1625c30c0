/*
 * Describes one cache file by path, sha1, size and a downloaded flag, and can wrap itself in a
 * CacheFileItemReactiveObject.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class CacheFileItem : UTSReactiveObject {
    @JsonNotNull
    open var path: String;
    @JsonNotNull
    open var sha1: String;
    @JsonNotNull
    open var size: Number;
    @JsonNotNull
    open var downloaded: Boolean;
    /**
     * downloaded defaults to false, so an item built from path, sha1 and size alone starts out not
     * downloaded.
     */
    constructor(path: String, sha1: String, size: Number, downloaded: Boolean = false) : super() {
        this.path = path
        this.sha1 = sha1
        this.size = size
        this.downloaded = downloaded
    }
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return CacheFileItemReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
