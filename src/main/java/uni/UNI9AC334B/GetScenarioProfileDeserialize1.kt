/*
 * Captures nullable ScenarioProfile through TypeToken subclassing, so it survives generic erasure.
 */
package uni.UNI9AC334B

import io.dcloud.uts.gson.reflect.TypeToken

class GetScenarioProfileDeserialize1 : TypeToken<ScenarioProfile?>() {}
