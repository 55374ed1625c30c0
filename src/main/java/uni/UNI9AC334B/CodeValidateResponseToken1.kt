/*
 * Keeps the nested generic IApiResponse<CodeValidateRes> intact despite JVM type erasure.
 */
package uni.UNI9AC334B

import io.dcloud.uts.gson.reflect.TypeToken

class CodeValidateResponseToken1: TypeToken<IApiResponse<CodeValidateRes>>()
