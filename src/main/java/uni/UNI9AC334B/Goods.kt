package uni.UNI9AC334B

import io.dcloud.uts.UTSObject

/**
 * One entry of Relic.goods. No caller reads a member of it.
 */
open class Goods : UTSObject()
