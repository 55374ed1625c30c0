/*
 * Subclasses TypeToken to keep the nullable IOrders type available at runtime.
 */
package uni.UNI9AC334B

import io.dcloud.uts.gson.reflect.TypeToken

class GetOrderDeserialize1 : TypeToken<IOrders?>() {}
