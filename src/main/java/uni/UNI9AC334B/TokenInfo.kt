package uni.UNI9AC334B

import io.dcloud.uts.UTSObject

/**
 * The parse target of TokenInfoToken1/2. No caller reads a member of it.
 */
open class TokenInfo : UTSObject()
