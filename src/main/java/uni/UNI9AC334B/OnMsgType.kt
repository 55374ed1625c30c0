package uni.UNI9AC334B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * A message from the canvas web-view: cmd names it ("native_getAppInfo", "native_send_deed", ...);
 * data may be absent and defaults to null.
 */
open class OnMsgType (
    @JsonNotNull
    open var cmd: String,
    open var data: Any? = null,
) : UTSObject()
