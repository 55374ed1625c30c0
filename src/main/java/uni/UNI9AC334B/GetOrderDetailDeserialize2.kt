/*
 * Same as GetOrderDetailDeserialize1: a TypeToken for the nullable IOrderDetail type.
 */
package uni.UNI9AC334B

import io.dcloud.uts.gson.reflect.TypeToken

class GetOrderDetailDeserialize2 : TypeToken<IOrderDetail?>() {}
