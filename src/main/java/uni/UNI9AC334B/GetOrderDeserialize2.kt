/*
 * Same as GetOrderDeserialize1: a TypeToken capturing the nullable IOrders type.
 */
package uni.UNI9AC334B

import io.dcloud.uts.gson.reflect.TypeToken

class GetOrderDeserialize2 : TypeToken<IOrders?>() {}
