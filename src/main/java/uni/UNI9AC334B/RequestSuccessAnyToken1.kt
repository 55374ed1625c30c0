/*
 * Keeps RequestSuccess<Any?> generic arguments visible at runtime despite erasure.
 */
package uni.UNI9AC334B

import io.dcloud.uts.gson.reflect.TypeToken
import uts.sdk.modules.DCloudUniNetwork.RequestSuccess

class RequestSuccessAnyToken1: TypeToken<RequestSuccess<Any?>>()
