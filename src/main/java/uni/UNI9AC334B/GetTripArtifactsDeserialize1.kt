/*
 * Captures nullable GetTripArtifactsResponse, so its type survives erasure via TypeToken.
 */
package uni.UNI9AC334B

import io.dcloud.uts.gson.reflect.TypeToken

class GetTripArtifactsDeserialize1 : TypeToken<GetTripArtifactsResponse?>() {}
