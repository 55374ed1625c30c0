/*
 * Carries LoginRes as a runtime Type through the TypeToken superclass signature.
 */
package uni.UNI9AC334B

import io.dcloud.uts.gson.reflect.TypeToken

class LoginResToken1: TypeToken<LoginRes>()
