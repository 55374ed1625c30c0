/*
 * Same as GetTripArtifactsDeserialize1: a TypeToken for nullable GetTripArtifactsResponse.
 */
package uni.UNI9AC334B

import io.dcloud.uts.gson.reflect.TypeToken

class GetTripArtifactsDeserialize2 : TypeToken<GetTripArtifactsResponse?>() {}
