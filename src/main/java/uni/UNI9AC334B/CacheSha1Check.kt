/*
 * Checks one cached file's SHA-1, with a semaphore limiting concurrent checks; a match marks the
 * file downloaded and adds its size to a shared total.
 */
package uni.UNI9AC334B

import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.plus
import kotlin.jvm.internal.Ref

suspend fun checkCacheFileSha1(
    sha1Semaphore: Semaphore,
    fileDir: String,
    file: CacheFileItem,
    verifiedSize: Ref.ObjectRef<Number>
) {
    await(sha1Semaphore.acquire())
    try {
        val filePath: String = "${fileDir}/${file.path}"
        // A failure here or while hashing goes to the catch, leaving downloaded and the total
        // unchanged.
        await(access(filePath))
        val actualSha1 = await(calculateFileSha1(filePath))
        
        if (actualSha1 == file.sha1) {
            file.downloaded = true
            verifiedSize.element = verifiedSize.element.plus(file.size)
        } else {
            console.warn("[cache] 文件校验失败: ${file.path}, 期望: ${file.sha1}, 实际: ${actualSha1}")
        }
    } catch (e: Throwable) {
        console.log("文件不存在或无法读取2: ${file.path}", e)
    } finally {
        // Released in finally, so a failed check still returns its permit.
        sha1Semaphore.release()
    }
}
