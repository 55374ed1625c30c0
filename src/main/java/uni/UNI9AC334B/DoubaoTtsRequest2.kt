/*
 * Same as DoubaoTtsRequest1: a TypeToken over nullable Any, with no concrete type.
 */
package uni.UNI9AC334B

import io.dcloud.uts.gson.reflect.TypeToken

class DoubaoTtsRequest2 : TypeToken<Any?>() {}
