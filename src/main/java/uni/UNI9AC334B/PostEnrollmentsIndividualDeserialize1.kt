/*
 * TypeToken over nullable Any, so no concrete result type is captured.
 */
package uni.UNI9AC334B

import io.dcloud.uts.gson.reflect.TypeToken

class PostEnrollmentsIndividualDeserialize1 : TypeToken<Any?>() {}
