package uni.UNI9AC334B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * One parsed line of an event stream: its field name ("event", "data", "id", "retry", "" for a
 * blank line) and value. Both are rewritten while the line is parsed.
 */
open class SSEField (
    @JsonNotNull
    open var field: String,
    @JsonNotNull
    open var value: String,
) : UTSObject()
