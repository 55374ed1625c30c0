/*
 * Pairs a non-null title with a non-null src string, both marked JsonNotNull.
 */
package uni.UNI9AC334B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class ImageInfo(
    @JsonNotNull
    open var title: String,

    @JsonNotNull
    open var src: String
) : UTSObject()
