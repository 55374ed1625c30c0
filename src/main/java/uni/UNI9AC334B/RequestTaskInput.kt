/*
 * Holds one request input: a required role plus optional deed, text and image strings.
 */
package uni.UNI9AC334B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class RequestTaskInput (
    @JsonNotNull
    open var role: String,
    open var deed: String? = null,
    open var text: String? = null,
    open var image: String? = null,
): UTSObject()
