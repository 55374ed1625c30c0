package uni.UNI9AC334B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

/**
 * A scenario's cached-file index (the parse target of CacheMetaFileTypeToken1-4): the scenario's
 * name and its files with path, size and sha1.
 */
open class CacheMetaFileType (
    @field:JsonNotNull
    open var name: String,
    @field:JsonNotNull
    open var files: UTSArray<CacheFileItem>,
) : UTSObject()
