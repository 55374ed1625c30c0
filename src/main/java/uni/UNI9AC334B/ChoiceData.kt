/*
 * Carries a list of answer strings that must not be null.
 */
package uni.UNI9AC334B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

open class ChoiceData(@JsonNotNull
open var answer: UTSArray<String>): UTSObject() {
}
