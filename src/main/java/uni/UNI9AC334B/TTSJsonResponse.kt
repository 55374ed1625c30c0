/*
 * Models a response with a required numeric code and message, plus optional string data and a
 * TTSUsage record.
 */
package uni.UNI9AC334B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class TTSJsonResponse: UTSObject {
    @JsonNotNull
    open var code: Number = 0.0
    @JsonNotNull
    open var message: String = ""
    open var data: String? = null
    open var usage: TTSUsage? = null
    /**
     * Code and message must be passed, and data and usage default to null when left out.
     */
    constructor(code: Number, message: String, data: String? = null, usage: TTSUsage? = null): super() {
        this.code = code
        this.message = message
        this.data = data
        this.usage = usage
    }
}
