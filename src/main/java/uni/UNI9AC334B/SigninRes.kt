/*
 * Sign-in response holding one required id_token string.
 */
package uni.UNI9AC334B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class SigninRes(
  @JsonNotNull
  var id_token: String
) : UTSObject()
