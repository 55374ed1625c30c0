package uni.UNI9AC334B

import io.dcloud.uts.UTSObject

/**
 * Where an artifact, relic or npc sits on the map. No caller reads a member of it.
 */
open class Location : UTSObject()
