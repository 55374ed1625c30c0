package uni.UNI9AC334B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * The payload of a rewards event: the coins to add to the trip's count.
 */
open class GoldCoin (
    @JsonNotNull
    open var gold_coin: Number,
) : UTSObject()
