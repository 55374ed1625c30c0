/*
 * Same as GetScenarioProfileDeserialize1: a TypeToken for the nullable ScenarioProfile type.
 */
package uni.UNI9AC334B

import io.dcloud.uts.gson.reflect.TypeToken

class GetScenarioProfileDeserialize2 : TypeToken<ScenarioProfile?>() {}
