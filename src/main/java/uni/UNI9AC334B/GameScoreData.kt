/*
 * Pairs a string id with a numeric score in a plain UTSObject.
 */
package uni.UNI9AC334B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class GameScoreData (
    @JsonNotNull
    open var id: String,
    @JsonNotNull
    open var score: Number
):UTSObject(){

}
