/*
 * TypeToken subclass that exposes TokenInfo as a runtime Type.
 */
package uni.UNI9AC334B

import io.dcloud.uts.gson.reflect.TypeToken

class TokenInfoToken2: TypeToken<TokenInfo>()
