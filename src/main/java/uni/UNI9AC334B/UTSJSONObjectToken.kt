/*
 * Records UTSJSONObject as the target type for JSON conversion at runtime.
 */
package uni.UNI9AC334B

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.gson.reflect.TypeToken

class UTSJSONObjectToken: TypeToken<UTSJSONObject>()
