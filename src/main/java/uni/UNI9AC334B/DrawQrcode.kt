/*
 * Renders a QR code on a canvas 2d context with ZXing's encoder. The module matrix is scaled so
 * its n cells fill the square inside the padding, and each dark module is filled as one rectangle.
 * The logo is drawn over the centre only later, when its image has loaded.
 */
package uni.UNI9AC334B

import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.google.zxing.qrcode.encoder.Encoder
import uts.sdk.modules.DCloudUniCanvas.CanvasContext

// 绘制二维码：按 ecc 编码 text，在 size 见方、留白 padding 的画布上逐格绘制；定位点可用 pdColor，有 logo 时居中绘制
fun drawQrcode(canvas: CanvasContext, options: QrcodeOptions) {
    val ctx = canvas.getContext("2d") ?: return
    val matrix = Encoder.encode(options.text, ErrorCorrectionLevel.valueOf(options.ecc), mapOf(EncodeHintType.CHARACTER_SET to "UTF-8")).matrix
    val n = matrix.width
    val size = options.size.toDouble()
    val pad = options.padding.toDouble()
    // E.g. size 200, padding 10 and a 25-module matrix give cells of (200 - 20) / 25 = 7.2 units.
    val cell = (size - pad * 2) / n
    ctx.fillStyle = options.background
    ctx.fillRect(0, 0, size, size)
    for (y in 0 until n) {
        for (x in 0 until n) {
            if (matrix.get(x, y).toInt() != 1) continue
            // The three 7×7 finder patterns sit at top-left, top-right and bottom-left; the
            // bottom-right corner has none.
            val finder = (x < 7 && y < 7) || (x >= n - 7 && y < 7) || (x < 7 && y >= n - 7)
            val color = if (finder && options.pdColor != null) options.pdColor!! else options.foreground
            if (ctx.fillStyle != color) ctx.fillStyle = color
            ctx.fillRect(pad + x * cell, pad + y * cell, cell, cell)
        }
    }
    if (options.logo != "") {
        val img = canvas.createImage()
        val logoSize = options.logoSize.toDouble()
        img.onload = fun() {
            ctx.drawImage(img, (size - logoSize) / 2, (size - logoSize) / 2, logoSize, logoSize)
        }
        img.src = options.logo
    }
}
