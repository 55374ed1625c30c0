/*
 * Another TypeToken subclass carrying UpgradeInfo for reflective JSON decoding.
 */
package uni.UNI9AC334B

import io.dcloud.uts.gson.reflect.TypeToken

class UpgradeInfoToken2: TypeToken<UpgradeInfo>()
