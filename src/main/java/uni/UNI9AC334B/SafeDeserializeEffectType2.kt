/*
 * Another type token for EffectType, used to recover the type when deserializing.
 */
package uni.UNI9AC334B

import io.dcloud.uts.gson.reflect.TypeToken

class SafeDeserializeEffectType2 : TypeToken<EffectType>() {
}
