/*
 * Same as GetArtifactsProfileDeserialize1; keeps the Relic element type of UTSArray.
 */
package uni.UNI9AC334B

import io.dcloud.uts.UTSArray
import io.dcloud.uts.gson.reflect.TypeToken

class GetArtifactsProfileDeserialize2 : TypeToken<UTSArray<Relic>?>() {}
