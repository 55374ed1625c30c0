/*
 * Second TypeToken subclass exposing LoginRes to reflective JSON parsing code.
 */
package uni.UNI9AC334B

import io.dcloud.uts.gson.reflect.TypeToken

class LoginResToken2: TypeToken<LoginRes>()
