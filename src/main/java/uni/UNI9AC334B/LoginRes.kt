package uni.UNI9AC334B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * A sign-in or subaccount switch result. bearer is the token for later requests; as a UTSObject it
 * can also be read as res["bearer"].
 */
open class LoginRes (
    @JsonNotNull
    open var bearer: String,
) : UTSObject()
