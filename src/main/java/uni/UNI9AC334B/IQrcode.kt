/*
 * Holds a code URL and a detail string, both nullable and defaulting to null.
 */
package uni.UNI9AC334B

import io.dcloud.uts.UTSObject

open class IQrcode(
    open var code_url: String? = null,
    open var detail: String? = null
) : UTSObject()
