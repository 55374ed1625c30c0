/*
 * Supplies IApiResponse<CodeValidateRes>, including its type argument, to Gson-style
 * deserialization.
 */
package uni.UNI9AC334B

import io.dcloud.uts.gson.reflect.TypeToken

class CodeValidateResponseToken2: TypeToken<IApiResponse<CodeValidateRes>>()
