/*
 * Describes an artifact with an id, name, description, icon, an ArtifactLocation and a mod string,
 * all required, as a plain UTSObject.
 */
package uni.UNI9AC334B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class Artifact(
    @field:JsonNotNull
    open var id: String,
    @field:JsonNotNull
    open var name: String,
    @field:JsonNotNull
    open var desc: String,
    @field:JsonNotNull
    open var icon: String,
    @field:JsonNotNull
    open var location: ArtifactLocation,
    @field:JsonNotNull
    open var mod: String
) : UTSObject() {
}
