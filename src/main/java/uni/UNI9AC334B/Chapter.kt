package uni.UNI9AC334B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

/**
 * One chapter of a scenario (ScenarioProfile.chapters). id is what the trip context's chapter
 * names; artifacts is always present, possibly empty.
 */
open class Chapter (
    @JsonNotNull
    open var id: String,
    @JsonNotNull
    open var name: String,
    @JsonNotNull
    open var artifacts: UTSArray<ArtifactInChapter>,
) : UTSObject()
