package uni.UNI9AC334B

import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts.wrapUTSPromise

/**
 * The local copy of a remote file: the cached one when it is there, else it is downloaded into
 * <assetsCachePath>/url/<sha1 of the url>.<ext> first. A local path comes back as it is, and so
 * does a url that cannot be fetched: callers take an http(s) result as a file not cached.
 */
fun getFilefromUrlAddCache(url: String): UTSPromise<String> {
    return wrapUTSPromise(suspend w@{
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            return@w url
        }
        val name = java.security.MessageDigest.getInstance("SHA-1").digest(url.toByteArray(Charsets.UTF_8)).joinToString("") { String.format("%02x", it) }
        val ext = url.substringBefore('?').substringAfterLast('/').substringAfterLast('.', "")
        val dir = assetsCachePath + "/url"
        val localPath = dir + "/" + name + (if (ext != "") "." + ext else "")
        try {
            await(access(localPath))
            return@w localPath
        } catch (e: Throwable) {
        }
        val res = try { await(downloadFile(url)) } catch (e: Throwable) { null }
        if (res == null || !numberEquals(res.statusCode, 200)) {
            console.error("下载失败:", res?.statusCode, url)
            return@w url
        }
        try {
            await(access(dir))
        } catch (e: Throwable) {
            fs.mkdirSync(dir, true)
        }
        await(rename(res.tempFilePath, localPath))
        return@w localPath
    })
}
