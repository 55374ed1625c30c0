/*
 * Captures TokenInfo in the superclass signature for reflective JSON decoding.
 */
package uni.UNI9AC334B

import io.dcloud.uts.gson.reflect.TypeToken

class TokenInfoToken1: TypeToken<TokenInfo>()
