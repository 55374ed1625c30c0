/*
 * Combines an isSuccess flag with an optional TTSSuccessResult and an optional TTSFailureResult.
 */
package uni.UNI9AC334B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class TTSResult: UTSObject {
    @JsonNotNull
    open var isSuccess: Boolean = false
    open var successData: TTSSuccessResult? = null
    open var errorData: TTSFailureResult? = null
    /**
     * The constructor does not check that the supplied part matches isSuccess; with no arguments
     * all three fields are false or null.
     */
    constructor(isSuccess: Boolean = false, successData: TTSSuccessResult? = null, errorData: TTSFailureResult? = null): super() {
        this.isSuccess = isSuccess
        this.successData = successData
        this.errorData = errorData
    }
}
