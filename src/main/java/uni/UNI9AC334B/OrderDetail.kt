/*
 * Pairs an order with a status string and an optional course detail that defaults to null.
 */
package uni.UNI9AC334B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class OrderDetail(@JsonNotNull
open var order: IOrder, @JsonNotNull
open var status: String, open var courseDetail: ICourse? = null) : UTSObject() {
}
