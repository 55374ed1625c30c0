package uni.UNI9AC334B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

/**
 * Holds a response's numeric code, message and home page item list; not reactive, unlike
 * HomePageItem.
 */
open class HomePageResponse (
    @JsonNotNull
    open var code: Number,
    @JsonNotNull
    open var msg: String,
    @JsonNotNull
    open var data: UTSArray<HomePageItem>,
) : UTSObject()
