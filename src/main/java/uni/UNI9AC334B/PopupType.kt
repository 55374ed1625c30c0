/*
 * Reactive popup data: button and text are required, while url and deed are optional and default
 * to null.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class PopupType : UTSReactiveObject {
    @JsonNotNull
    open var button: String
    @JsonNotNull
    open var text: String
    open var url: String?
    open var deed: String?
    constructor(button: String, text: String, url: String? = null, deed: String? = null) {
        this.button = button
        this.text = text
        this.url = url
        this.deed = deed
    }
    /**
     * Wraps this instance together with the three flags in a PopupTypeReactiveObject.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return PopupTypeReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
