/*
 * Carries one dispatched event: its type, its joined data and the last event id.
 */
package uni.UNI9AC334B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class SSEMessage (
    @JsonNotNull
    open var type: String,
    @JsonNotNull
    open var data: String,
    @JsonNotNull
    open var lastEventId: String,
): UTSObject()
