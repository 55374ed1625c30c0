/*
 * TypeToken over nullable Any, capturing no concrete target type at all.
 */
package uni.UNI9AC334B

import io.dcloud.uts.gson.reflect.TypeToken

class GetIndexFileCrc64ecmaRequest1 : TypeToken<Any?>() {}
