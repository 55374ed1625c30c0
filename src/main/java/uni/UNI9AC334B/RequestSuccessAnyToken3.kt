/*
 * Captures RequestSuccess<Any?> so its data field decodes as generic JSON.
 */
package uni.UNI9AC334B

import io.dcloud.uts.gson.reflect.TypeToken
import uts.sdk.modules.DCloudUniNetwork.RequestSuccess

class RequestSuccessAnyToken3: TypeToken<RequestSuccess<Any?>>()
