/*
 * Same as PostEnrollmentsIndividualDeserialize1: a TypeToken over nullable Any, nothing narrower.
 */
package uni.UNI9AC334B

import io.dcloud.uts.gson.reflect.TypeToken

class PostEnrollmentsIndividualDeserialize2 : TypeToken<Any?>() {}
