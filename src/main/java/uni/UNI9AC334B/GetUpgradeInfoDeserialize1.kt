/*
 * Captures nullable UpgradeInfo, the type checkUpgradeOnce reads is_upgrade from.
 */
package uni.UNI9AC334B

import io.dcloud.uts.gson.reflect.TypeToken

class GetUpgradeInfoDeserialize1 : TypeToken<UpgradeInfo?>() {}
