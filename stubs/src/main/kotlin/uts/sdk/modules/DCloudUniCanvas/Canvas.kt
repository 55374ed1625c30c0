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
    var onload: (() -> Unit)? = null
    var src: String = ""
        set(v) { field = v; EventLoop.post { onload?.invoke() } }
}

open class CanvasRenderingContext2D(private val calls: MutableList<String>) {
    var fillStyle: Any? = "#000000"
        set(v) { field = v; calls.add("fillStyle=$v") }

    private fun rec(name: String, vararg a: Any?) { calls.add("$name(${a.joinToString(",")})") }
    fun fillRect(x: Number, y: Number, w: Number, h: Number) = rec("fillRect", x, y, w, h)
    fun drawImage(image: Image, dx: Number, dy: Number, dw: Number, dh: Number) = rec("drawImage", image.src, dx, dy, dw, dh)
}

open class CanvasContext(val id: String) {
    /** Every draw call made on this canvas, in order. */
    val calls: MutableList<String> = ArrayList()
    private val ctx2d = CanvasRenderingContext2D(calls)
    open fun getContext(type: String): CanvasRenderingContext2D? = if (type == "2d") ctx2d else null
    open fun createImage(): Image = Image()

    /** One line for the Device log: the calls made, counted by kind. */
    fun summary(): String = "canvas #$id: ${calls.size} draw calls" + calls.groupingBy { it.substringBefore('(').substringBefore('=') }.eachCount()
        .entries.joinToString(", ", " (", ")") { "${it.key} x${it.value}" }.takeIf { calls.isNotEmpty() }.orEmpty()
}
