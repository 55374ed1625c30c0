/*
 * Holds one required number, text_words, which the constructor always sets.
 */
package uni.UNI9AC334B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class TTSUsage: UTSObject {
    @JsonNotNull
    open var text_words: Number = 0.0
    constructor(text_words: Number): super() {
        this.text_words = text_words
    }
}
