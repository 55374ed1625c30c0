// Stand-in runtime: image and video info read from real files (PNG/JPEG/GIF/WebP headers, MP4
// track headers; a blank poster of the video's size stands in for its first frame), image preview
// and package install (both recorded in the Device log). URLs are downloaded first.
package io.dcloud.uniapp.extapi

import io.dcloud.uts.EventLoop
import stubs.host.Device
import uts.sdk.modules.DCloudUniInstallApk.InstallApkFail
import uts.sdk.modules.DCloudUniInstallApk.InstallApkOptions
import uts.sdk.modules.DCloudUniInstallApk.InstallApkSuccess
import uts.sdk.modules.DCloudUniMedia.*
import uts.sdk.modules.DCloudUniNetwork.DownloadFileOptions
import uts.sdk.modules.DCloudUniPreviewImage.PreviewImageOptions
import java.awt.image.BufferedImage
import java.io.File
import java.io.RandomAccessFile
import javax.imageio.ImageIO

/** Calls [use] on the loop with the local file [src] names (downloading a URL first). */
private fun withFile(src: String, use: (File) -> Unit, fail: (String) -> Unit) {
    if (src.startsWith("http://") || src.startsWith("https://")) {
        Net.download(DownloadFileOptions(url = src, success = { r ->
            if (r.statusCode.toInt() in 200..299) use(File(r.tempFilePath)) else fail("download status ${r.statusCode}")
        }, fail = { e -> fail(e.errMsg) }))
        return
    }
    val f = resolvePath(src)
    EventLoop.post { if (f.isFile) use(f) else fail("file not found, $src") }
}

internal object MediaFiles {
    private fun u16(b: ByteArray, i: Int) = ((b[i].toInt() and 0xFF) shl 8) or (b[i + 1].toInt() and 0xFF)
    private fun le16(b: ByteArray, i: Int) = (b[i].toInt() and 0xFF) or ((b[i + 1].toInt() and 0xFF) shl 8)
    private fun u32(b: ByteArray, i: Int) = (u16(b, i).toLong() shl 16) or u16(b, i + 2).toLong()

    /** Width, height and type of an image file, or null if it is no image. */
    fun imageSize(f: File): Triple<Int, Int, String>? {
        val b = f.readBytes()
        if (b.size > 24 && b[0] == 0x89.toByte() && String(b, 1, 3) == "PNG") return Triple(u32(b, 16).toInt(), u32(b, 20).toInt(), "png")
        if (b.size > 10 && String(b, 0, 4) == "GIF8") return Triple(le16(b, 6), le16(b, 8), "gif")
        if (b.size > 4 && b[0] == 0xFF.toByte() && b[1] == 0xD8.toByte()) {
            var i = 2
            while (i + 9 < b.size) {
                if (b[i] != 0xFF.toByte()) { i++; continue }
                val m = b[i + 1].toInt() and 0xFF
                if (m == 0xFF || m == 0x01 || m in 0xD0..0xD9) { i += if (m == 0xFF) 1 else 2; continue }
                if (m in 0xC0..0xCF && m != 0xC4 && m != 0xC8 && m != 0xCC) return Triple(u16(b, i + 7), u16(b, i + 5), "jpeg")
                i += 2 + u16(b, i + 2)
            }
            return null
        }
        if (b.size > 30 && String(b, 0, 4) == "RIFF" && String(b, 8, 4) == "WEBP") {
            val w = when (String(b, 12, 4)) {
                "VP8X" -> Triple(1 + (le16(b, 24) or ((b[26].toInt() and 0xFF) shl 16)), 1 + (le16(b, 27) or ((b[29].toInt() and 0xFF) shl 16)), "webp")
                "VP8 " -> Triple(le16(b, 26) and 0x3FFF, le16(b, 28) and 0x3FFF, "webp")
                "VP8L" -> { val v = u32le(b, 21); Triple(((v and 0x3FFF) + 1).toInt(), (((v shr 14) and 0x3FFF) + 1).toInt(), "webp") }
                else -> null
            }
            return w
        }
        return try { ImageIO.read(f)?.let { Triple(it.width, it.height, f.extension.lowercase()) } } catch (e: Exception) { null }
    }
    private fun u32le(b: ByteArray, i: Int) = le16(b, i).toLong() or (le16(b, i + 2).toLong() shl 16)

    class VideoInfo(val width: Int, val height: Int, val durationSec: Double)

    /** Size and duration from an MP4/MOV file's movie and track headers, or null. */
    fun videoInfo(f: File): VideoInfo? = try {
        RandomAccessFile(f, "r").use { raf ->
            var w = 0; var h = 0; var dur = 0.0
            fun walk(start: Long, end: Long) {
                var p = start
                while (p + 8 <= end) {
                    raf.seek(p)
                    var size = raf.readInt().toLong() and 0xFFFFFFFFL
                    val type = ByteArray(4).also { raf.readFully(it) }.let { String(it, Charsets.ISO_8859_1) }
                    var header = 8L
                    if (size == 1L) { size = raf.readLong(); header = 16 } else if (size == 0L) size = end - p
                    if (size < header) return
                    when (type) {
                        "moov", "trak", "mdia" -> walk(p + header, p + size)
                        "mvhd" -> {
                            val v = raf.readUnsignedByte(); raf.skipBytes(3)
                            if (v == 1) { raf.skipBytes(16); val ts = raf.readInt(); dur = raf.readLong().toDouble() / ts }
                            else { raf.skipBytes(8); val ts = raf.readInt(); dur = (raf.readInt().toLong() and 0xFFFFFFFFL).toDouble() / ts }
                        }
                        "tkhd" -> {
                            raf.seek(p + size - 8)
                            val tw = raf.readInt() ushr 16; val th = raf.readInt() ushr 16
                            if (tw > 0 && th > 0 && w == 0) { w = tw; h = th }
                        }
                    }
                    p += size
                }
            }
            walk(0, raf.length())
            if (w > 0) VideoInfo(w, h, dur) else null
        }
    } catch (e: Exception) { null }

    /** A blank poster image of the given size in the cache folder. */
    fun poster(video: File, w: Int, h: Int): String {
        val dir = File(env.CACHE_PATH, "thumbs").also { it.mkdirs() }
        val out = File(dir, "thumb_${Integer.toHexString(video.absolutePath.hashCode())}_${w}x$h.png")
        if (!out.exists()) {
            val img = BufferedImage(w, h, BufferedImage.TYPE_INT_RGB)
            img.createGraphics().apply { color = java.awt.Color(0x33, 0x33, 0x33); fillRect(0, 0, w, h); dispose() }
            ImageIO.write(img, "png", out)
        }
        return out.absolutePath
    }
}

/** Answers [name] with what [read] finds in the file [src] names; nothing found fails as "not [what]". */
private fun <R : Any> fileInfo(name: String, what: String, src: String, read: (File) -> R?,
                               success: ((R) -> Unit)?, fail: ((IMediaError) -> Unit)?, complete: ((Any) -> Unit)?) {
    fun failed(msg: String) {
        val e = IMediaError(1101010, "$name:fail $msg")
        fail?.invoke(e); complete?.invoke(e)
    }
    withFile(src, { f ->
        val r = read(f)
        if (r == null) failed("not $what, $src") else { success?.invoke(r); complete?.invoke(r) }
    }, ::failed)
}

/**
 * The orientation is always "up" here, whatever EXIF orientation the file holds, while uni-app
 * reports the orientation the image records.
 */
fun getImageInfo(options: GetImageInfoOptions) = fileInfo("getImageInfo", "an image", options.src, { f ->
    MediaFiles.imageSize(f)?.let { s -> GetImageInfoSuccess(s.first, s.second, f.absolutePath, "up", s.third) }
}, options.success, options.fail, options.complete)

fun getVideoInfo(options: GetVideoInfoOptions) = fileInfo("getVideoInfo", "a video", options.src, { f ->
    MediaFiles.videoInfo(f)?.let { v -> GetVideoInfoSuccess("up", f.extension.lowercase(), v.durationSec, f.length(), v.width, v.height,
        null, null, MediaFiles.poster(f, v.width, v.height)) }
}, options.success, options.fail, options.complete)

/** A value of function type, as the app also passes it around (`val previewImage = uni_previewImage`). */
val previewImage: (PreviewImageOptions) -> Unit = { options ->
    Device.record("previewImage ${options.urls.joinToString(", ")}")
    val r = AsyncApiSuccessResult("previewImage:ok")
    EventLoop.post { options.success?.invoke(r); options.complete?.invoke(r) }
}

/**
 * No package is installed: an existing file is only logged in the Device log and reported as
 * success, whereas on Android uni-app hands the file to the system installer.
 */
fun installApk(options: InstallApkOptions) {
    val f = resolvePath(options.filePath)
    EventLoop.post {
        if (f.isFile) {
            Device.record("installApk ${options.filePath}")
            val r = InstallApkSuccess()
            options.success?.invoke(r); options.complete?.invoke(r)
        } else {
            val e = InstallApkFail(1300002, "installApk:fail file not found, ${options.filePath}")
            options.fail?.invoke(e); options.complete?.invoke(e)
        }
    }
}
