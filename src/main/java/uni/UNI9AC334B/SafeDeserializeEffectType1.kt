/*
 * Type token keeping the full EffectType type available to runtime deserialization.
 */
package uni.UNI9AC334B

import io.dcloud.uts.gson.reflect.TypeToken

class SafeDeserializeEffectType1 : TypeToken<EffectType>() {
}
