/*
 * Carries a successful result: a success flag, a required audioBase64 string and optional TTSUsage
 * data.
 */
package uni.UNI9AC334B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class TTSSuccessResult: UTSObject {
    @JsonNotNull
    open var success: Boolean = false
    @JsonNotNull
    open var audioBase64: String = ""
    open var usage: TTSUsage? = null
    /**
     * Success defaults to false here, so a caller building a success result has to pass true
     * explicitly.
     */
    constructor(success: Boolean = false, audioBase64: String, usage: TTSUsage? = null): super() {
        this.success = success
        this.audioBase64 = audioBase64
        this.usage = usage
    }
}
