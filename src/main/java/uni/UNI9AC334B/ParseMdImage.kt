package uni.UNI9AC334B

import io.dcloud.uts.UTSRegExp
import io.dcloud.uts.match

/** The image of a Markdown image line, ![title](src), as an ImageInfo; null for other text. */
fun parseMdImage(data: String): ImageInfo? {
    val m = data.trim().match(UTSRegExp("^!\\[([^\\]]*)\\]\\(([^)\\s]+)\\)$", "")) ?: return null
    return ImageInfo(m[1] ?: "", m[2] ?: "")
}

/** The audio file a "play" text carries (the first link to an mp3, m4a, aac or wav), or null. */
fun extractAudioSrc(data: String): String? {
    val m = data.match(UTSRegExp("(https?://[^\\s)\"']+\\.(mp3|m4a|aac|wav))", "")) ?: return null
    return m[1]
}
