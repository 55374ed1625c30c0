/*
 * TypeToken over Any?, capturing no concrete type beyond nullable Any.
 */
package uni.UNI9AC334B

import io.dcloud.uts.gson.reflect.TypeToken

class DoubaoTtsRequest1 : TypeToken<Any?>() {}
