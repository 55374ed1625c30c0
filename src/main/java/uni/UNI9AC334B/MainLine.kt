package uni.UNI9AC334B

import io.dcloud.uts.UTSObject

/**
 * The museum's main line (MuseumsProfile.main). No caller reads a member of it.
 */
open class MainLine : UTSObject()
