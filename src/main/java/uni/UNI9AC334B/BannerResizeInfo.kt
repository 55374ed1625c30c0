/*
 * Holds a banner's required width, height and scale as Number values.
 */
package uni.UNI9AC334B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class BannerResizeInfo(@field:JsonNotNull
open var width: Number, @field:JsonNotNull
open var height: Number, @field:JsonNotNull
open var scale: Number) : UTSObject() {
}
