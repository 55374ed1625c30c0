/*
 * Second GameMsgType TypeToken, used when parsing serialized non-string event data.
 */
package uni.UNI9AC334B

import io.dcloud.uts.gson.reflect.TypeToken

class GameMsgTypeToken2 : TypeToken<GameMsgType>() {}
