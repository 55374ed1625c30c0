/*
 * Holds a non-null UTSArray of IOrder records, marked JsonNotNull, as a UTSObject.
 */
package uni.UNI9AC334B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

open class IOrders(
    @JsonNotNull
    open var orders: UTSArray<IOrder>
) : UTSObject()
