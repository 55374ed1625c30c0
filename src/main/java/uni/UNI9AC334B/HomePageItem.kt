/*
 * Plain data for one home page entry that can be turned into a reactive wrapper. Only is_enabled
 * (false) and the two nullable *_local fields have defaults. __v_create hands this object itself
 * to HomePageItemReactiveObject as the raw target.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class HomePageItem (
    @JsonNotNull
    open var id: Number,
    @JsonNotNull
    open var display_position: Number,
    @JsonNotNull
    open var cover_image_url: String,
    @JsonNotNull
    open var content_link: String,
    @JsonNotNull
    open var tag_link: String,
    @JsonNotNull
    open var is_enabled: Boolean = false,
    @JsonNotNull
    open var created_at: String,
    @JsonNotNull
    open var updated_at: String,
    open var cover_image_url_local: String? = null,
    open var tag_link_local: String? = null,
) : UTSReactiveObject() {
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return HomePageItemReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip);
    }
}
