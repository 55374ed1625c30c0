/*
 * Same as GetUpgradeInfoDeserialize1: a TypeToken for the nullable UpgradeInfo type.
 */
package uni.UNI9AC334B

import io.dcloud.uts.gson.reflect.TypeToken

class GetUpgradeInfoDeserialize2 : TypeToken<UpgradeInfo?>() {}
