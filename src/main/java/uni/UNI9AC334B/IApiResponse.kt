package uni.UNI9AC334B

import io.dcloud.uts.UTSObject

/**
 * The API's response envelope. data is the payload, null when the server sent none.
 */
open class IApiResponse<T> (
    open var data: T? = null,
) : UTSObject()
