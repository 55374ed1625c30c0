/*
 * Groups optional format, sampleRate and model settings; every field is nullable and defaults to
 * null, so an empty instance is valid.
 */
package uni.UNI9AC334B

import io.dcloud.uts.UTSObject

open class TTSSynthesizeOptions: UTSObject {
    open var format: String? = null
    open var sampleRate: Number? = null
    open var model: String? = null
    constructor(format: String? = null, sampleRate: Number? = null, model: String? = null): super() {
        this.format = format
        this.sampleRate = sampleRate
        this.model = model
    }
}
