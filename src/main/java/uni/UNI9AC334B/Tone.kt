package uni.UNI9AC334B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * One voice of a speaker. id is the synthesis voice id and type its model ("doubao1.0" or
 * "doubao2.0"); speed may be absent, and readers then use 1.
 */
open class Tone (
    @JsonNotNull
    open var lang: String,
    @JsonNotNull
    open var id: String,
    open var speed: Number? = null,
    @JsonNotNull
    open var provider: String,
    @JsonNotNull
    open var type: String,
) : UTSObject()
