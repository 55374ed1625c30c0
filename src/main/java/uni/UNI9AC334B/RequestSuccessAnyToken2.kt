/*
 * TypeToken carrying RequestSuccess with an untyped Any? payload for JSON conversion.
 */
package uni.UNI9AC334B

import io.dcloud.uts.gson.reflect.TypeToken
import uts.sdk.modules.DCloudUniNetwork.RequestSuccess

class RequestSuccessAnyToken2: TypeToken<RequestSuccess<Any?>>()
