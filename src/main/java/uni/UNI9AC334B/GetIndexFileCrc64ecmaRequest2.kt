/*
 * Same as GetIndexFileCrc64ecmaRequest1: a TypeToken over nullable Any, nothing more specific.
 */
package uni.UNI9AC334B

import io.dcloud.uts.gson.reflect.TypeToken

class GetIndexFileCrc64ecmaRequest2 : TypeToken<Any?>() {}
