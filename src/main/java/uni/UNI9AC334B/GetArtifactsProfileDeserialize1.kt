/*
 * Captures UTSArray<Relic>?, keeping the Relic element type that erasure would drop.
 */
package uni.UNI9AC334B

import io.dcloud.uts.UTSArray
import io.dcloud.uts.gson.reflect.TypeToken

class GetArtifactsProfileDeserialize1 : TypeToken<UTSArray<Relic>?>() {}
