/*
 * Another RequestSuccess<Any?> TypeToken, exposing the parameterized type to reflection.
 */
package uni.UNI9AC334B

import io.dcloud.uts.gson.reflect.TypeToken
import uts.sdk.modules.DCloudUniNetwork.RequestSuccess

class RequestSuccessAnyToken4: TypeToken<RequestSuccess<Any?>>()
