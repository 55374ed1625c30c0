/*
 * Bundles an optional input with optional timeout and greenhand values.
 */
package uni.UNI9AC334B

import io.dcloud.uts.UTSObject

open class RequestTaskPayload (
    open var input: RequestTaskInput? = null,
    open var timeout: String? = null,
    open var greenhand: Number? = null,
): UTSObject()
