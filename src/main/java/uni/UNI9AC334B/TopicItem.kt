package uni.UNI9AC334B

import io.dcloud.uts.UTSObject

/**
 * One entry of the trip context's topics. No caller reads a member of it.
 */
open class TopicItem : UTSObject()
