package uni.UNI9AC334B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * One entry of a DropdownMenu. label is the text shown, which the menu reads as text; value is
 * what select reports, "" when it is null.
 */
open class MenuItem (
    @JsonNotNull
    open var label: String,
    open var value: String? = null,
) : UTSObject() {
    open val text: String
        get() {
            return this.label
        }
}
