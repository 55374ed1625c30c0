/*
 * Holds a single non-null status string, marked JsonNotNull, as a UTSObject.
 */
package uni.UNI9AC334B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class IOrderDetail(
    @JsonNotNull
    open var status: String
) : UTSObject()
