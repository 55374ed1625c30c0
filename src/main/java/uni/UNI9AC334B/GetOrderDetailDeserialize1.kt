/*
 * Captures nullable IOrderDetail through TypeToken subclassing, so the type survives erasure.
 */
package uni.UNI9AC334B

import io.dcloud.uts.gson.reflect.TypeToken

class GetOrderDetailDeserialize1 : TypeToken<IOrderDetail?>() {}
