/*
 * Holds a message record with five required strings and two optional fields, auto and deed, that
 * default to null; __v_create wraps this instance in GameMsgTypeReactiveObject with the given
 * flags.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class GameMsgType (
    @JsonNotNull
    open var title: String,
    @JsonNotNull
    open var cover: String,
    @JsonNotNull
    open var summary: String,
    @JsonNotNull
    open var mime: String,
    @JsonNotNull
    open var content: String,
    open var auto: Number? = null,
    open var deed: String? = null
):UTSReactiveObject(){
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return GameMsgTypeReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
