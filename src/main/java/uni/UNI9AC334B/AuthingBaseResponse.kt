/*
 * Carries a response with a required statusCode and message, plus data, apiCode and requestId,
 * which default to null.
 */
package uni.UNI9AC334B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class AuthingBaseResponse(
    open var data: Any? = null,
    @field:JsonNotNull
    open var statusCode: Number,
    @field:JsonNotNull
    open var message: String,
    open var apiCode: Number? = null,
    open var requestId: String? = null
) : UTSObject() {
}
