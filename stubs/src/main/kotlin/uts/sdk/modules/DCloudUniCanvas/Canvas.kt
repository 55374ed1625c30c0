// Stand-in module: the canvas context. Nothing is painted: the 2d context records its draw calls
// (`calls`), and once the app's drawing callback returns, a summary goes to the Device log.
package uts.sdk.modules.DCloudUniCanvas

import io.dcloud.uniapp.UniError
import io.dcloud.uts.EventLoop
import io.dcloud.uts.UTSObject

open class CreateCanvasContextAsyncOptions(
    var id: String,
    var component: Any? = null,
    var success: ((CanvasContext) -> Unit)? = null,
    var fail: ((UniError) -> Unit)? = null,
    var complete: ((Any) -> Unit)? = null,
) : UTSObject()

/** An image for drawImage; setting src loads it (onload fires on the loop). */
open class Image {
    var width: Number = 0
    var height: Number = 0
    var onload: (() -> Unit)? = null
    var src: String = ""
        set(v) { field = v; EventLoop.post { onload?.invoke() } }
}

open class CanvasRenderingContext2D(private val calls: MutableList<String>) {
    var fillStyle: Any? = "#000000"
        set(v) { field = v; calls.add("fillStyle=$v") }
    var strokeStyle: Any? = "#000000"
        set(v) { field = v; calls.add("strokeStyle=$v") }
    var lineWidth: Number = 1
        set(v) { field = v; calls.add("lineWidth=$v") }
    var font: String = "10px sans-serif"
        set(v) { field = v; calls.add("font=$v") }
    var textAlign: String = "start"
        set(v) { field = v; calls.add("textAlign=$v") }
    var textBaseline: String = "alphabetic"
        set(v) { field = v; calls.add("textBaseline=$v") }

    private fun rec(name: String, vararg a: Any?) { calls.add("$name(${a.joinToString(",")})") }
    fun fillRect(x: Number, y: Number, w: Number, h: Number) = rec("fillRect", x, y, w, h)
    fun strokeRect(x: Number, y: Number, w: Number, h: Number) = rec("strokeRect", x, y, w, h)
    fun clearRect(x: Number, y: Number, w: Number, h: Number) = rec("clearRect", x, y, w, h)
    fun beginPath() = rec("beginPath")
    fun closePath() = rec("closePath")
    fun moveTo(x: Number, y: Number) = rec("moveTo", x, y)
    fun lineTo(x: Number, y: Number) = rec("lineTo", x, y)
    fun arc(x: Number, y: Number, r: Number, start: Number, end: Number, anticlockwise: Boolean = false) = rec("arc", x, y, r, start, end, anticlockwise)
    fun arcTo(x1: Number, y1: Number, x2: Number, y2: Number, r: Number) = rec("arcTo", x1, y1, x2, y2, r)
    fun rect(x: Number, y: Number, w: Number, h: Number) = rec("rect", x, y, w, h)
    fun fill() = rec("fill")
    fun stroke() = rec("stroke")
    fun fillText(text: String, x: Number, y: Number, maxWidth: Number? = null) = rec("fillText", text, x, y)
    fun drawImage(image: Any?, dx: Number, dy: Number, dw: Number? = null, dh: Number? = null) = rec("drawImage", (image as? Image)?.src ?: image, dx, dy, dw, dh)
    fun save() = rec("save")
    fun restore() = rec("restore")
    fun scale(x: Number, y: Number) = rec("scale", x, y)
    fun translate(x: Number, y: Number) = rec("translate", x, y)
}

open class CanvasContext(val id: String) {
    /** Every draw call made on this canvas, in order. */
    val calls: MutableList<String> = ArrayList()
    private val ctx2d = CanvasRenderingContext2D(calls)
    var width: Number = 300
    var height: Number = 150
    open fun getContext(type: String): CanvasRenderingContext2D? = if (type == "2d") ctx2d else null
    open fun createImage(): Image = Image()
    open fun toDataURL(): String = "data:image/png;base64,"

    /** One line for the Device log: the calls made, counted by kind. */
    fun summary(): String = "canvas #$id: ${calls.size} draw calls" + calls.groupingBy { it.substringBefore('(').substringBefore('=') }.eachCount()
        .entries.joinToString(", ", " (", ")") { "${it.key} x${it.value}" }.takeIf { calls.isNotEmpty() }.orEmpty()
}
