/*
 * Message object whose action string is required and kept non-null in JSON. The other six fields
 * are typed Any? and default to null, so a message can be built from the action alone.
 */
package uni.UNI9AC334B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class CanvasMsgType: UTSObject {
    @JsonNotNull
    open var action: String;
    /**
     * Any? means the class checks nothing about the shape, so readers must cast.
     */
    open var params: Any?;
    open var bg: Any?;
    open var debug: Any?;
    open var local_image_url: Any?;
    open var options: Any?;
    open var template: Any?;
    constructor(action: String, params: Any? = null, bg: Any? = null, debug: Any? = null, local_image_url: Any? = null, options: Any? = null, template: Any? = null): super() {
        this.action = action;
        this.params = params;
        this.bg = bg;
        this.debug = debug;
        this.local_image_url = local_image_url;
        this.options = options;
        this.template = template;
    }
}
