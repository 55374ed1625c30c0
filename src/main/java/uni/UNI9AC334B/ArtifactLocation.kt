package uni.UNI9AC334B

import io.dcloud.uts.UTSObject

/**
 * Where an Artifact of a new trip sits. No caller reads a member of it.
 */
open class ArtifactLocation : UTSObject()
