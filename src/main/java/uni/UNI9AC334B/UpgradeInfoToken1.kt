/*
 * Keeps UpgradeInfo readable at runtime through this TypeToken subclass's signature.
 */
package uni.UNI9AC334B

import io.dcloud.uts.gson.reflect.TypeToken

class UpgradeInfoToken1: TypeToken<UpgradeInfo>()
