package uni.UNI9AC334B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * The payload of a "chapter" event: the chapter id and its sign ("begin" when it starts).
 */
open class ChapterType (
    @JsonNotNull
    open var id: String,
    @JsonNotNull
    open var sign: String,
) : UTSObject()
