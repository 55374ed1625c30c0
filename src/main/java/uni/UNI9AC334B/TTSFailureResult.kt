/*
 * Carries a failed result: a success flag, a required error message and an optional numeric code.
 */
package uni.UNI9AC334B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class TTSFailureResult: UTSObject {
    @JsonNotNull
    open var success: Boolean = false
    @JsonNotNull
    open var error: String = ""
    open var code: Number? = null
    /**
     * The error argument has no default, while success defaults to false and code to null.
     */
    constructor(success: Boolean = false, error: String, code: Number? = null): super() {
        this.success = success
        this.error = error
        this.code = code
    }
}
