/*
 * Gson TypeToken that carries the GameMsgType type for parsing.
 */
package uni.UNI9AC334B

import io.dcloud.uts.gson.reflect.TypeToken

class GameMsgTypeToken1 : TypeToken<GameMsgType>() {}
