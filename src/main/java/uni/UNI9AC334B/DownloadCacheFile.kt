/*
 * Downloads one cache file while holding a semaphore permit, checks its SHA1 and moves it to its
 * scenario path, updating the shared cache record. The pause state is read before and after the
 * network fetch, so a pause skips the file without counting it as failed. Non-200 responses, hash
 * mismatches and thrown errors push the path onto failedList, and a success removes it. The Ref
 * wrappers let concurrent calls share cacheItem and lastSaveTime.
 */
package uni.UNI9AC334B

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSError
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.lastIndexOf
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus
import io.dcloud.uts.substring
import kotlin.jvm.internal.Ref
import uts.sdk.modules.DCloudUniNetwork.DownloadFileSuccess

suspend fun downloadCacheFile(
    semaphore: Semaphore,
    cacheItem: Ref.ObjectRef<CacheStoreInfo>,
    file: CacheFileItem,
    fileList: UTSArray<CacheFileItem>,
    scenarioCode: String,
    lastSaveTime: Ref.ObjectRef<Number>,
    saveInterval: Number
) {
    // 等待获取信号量
    await(semaphore.acquire())
    // Every early return below still runs finally, so the permit is released once per call.
    try {
        // 检查下载是否已暂停
        if (cacheItem.element.state != "downloading") {
            // 下载已暂停，跳过此文件
            console.log("[cache] 下载已暂停，跳过文件: ${file.path}")
            return // 不添加到失败列表，因为是暂停导致的
        }
        // 检查该文件在文件列表中是否已标记为已下载
        val fileIndex = fileList.findIndex { f: CacheFileItem -> f.path == file.path }
        // The list entry matched by path decides the skip, and a findIndex of -1 means the file is
        // fetched.
        if (fileIndex >= 0 && fileList[fileIndex].downloaded) {
            // 文件已下载，跳过
            console.log("[cache] 文件已下载，跳过: ${file.path}")
            return
        }
        // 获取文件路径和URL
        val filePath = getFilePath(scenarioCode, file.path)
        val fileUrl = getFileUrl(scenarioCode, file.path)
        // 下载文件
        val downloadRes: DownloadFileSuccess = await(downloadFile(fileUrl))
        // Any status other than 200, such as 206, is recorded as a failure.
        if (!numberEquals(downloadRes.statusCode, 200)) {
            // 下载失败，记录失败文件
            cacheItem.element.failedList.push(file.path)
            // 检查并保存快照
            await(checkAndSaveSnapshot(lastSaveTime, saveInterval, scenarioCode))
            return
        }
        // 再次检查下载是否已暂停
        if (cacheItem.element.state != "downloading") {
            // 删除已下载的临时文件
            console.log("[cache] 下载已暂停，文件下载完成但暂不处理: ${file.path}")
            // This catches a pause that began while the fetch was awaited, and the path is left
            // out of failedList.
            try {
                fs.unlinkSync(downloadRes.tempFilePath)
            } catch (deleteError: Throwable) {
                console.warn("[cache] 删除临时文件失败: ${downloadRes.tempFilePath}", deleteError)
            }
            return
        }
        // 计算SHA1校验和
        val sha1 = await(calculateFileSha1(downloadRes.tempFilePath))
        // 获取目录路径
        val lastSlashIndex = filePath.lastIndexOf("/")
        // Example: "a/b/c.json" gives index 3 and dirPath "a/b"; "/c.json" or "c.json" gives "",
        // and the outer catch then marks the file failed.
        val dirPath = if (lastSlashIndex >= 0) filePath.substring(0, lastSlashIndex) else ""
        if (dirPath == "") {
            // 文件路径中不包含目录，这种情况不应该发生
            throw UTSError("不应该有这样的情况发生: ${filePath}")
        }
        // 验证SHA1是否与文件列表中的一致
        if (sha1 != file.sha1) {
            console.error("[cache] 下载文件校验失败: ${file.path}, 期望: ${file.sha1}, 实际: ${sha1}")
            // 校验失败，记录失败文件
            cacheItem.element.failedList.push(file.path)
            // 删除校验失败的临时文件
            try {
                fs.unlinkSync(downloadRes.tempFilePath)
            } catch (deleteError: Throwable) {
                console.warn("[cache] 删除无效临时文件失败: ${downloadRes.tempFilePath}", deleteError)
            }
            // 检查并保存快照
            await(checkAndSaveSnapshot(lastSaveTime, saveInterval, scenarioCode))
            return
        }
        // 目录不可访问时创建目录
        try {
            // A rejected access is taken as a missing directory, and mkdirSync is passed true to
            // create parents.
            await(access(dirPath))
        } catch (e: Throwable) {
            try {
                fs.mkdirSync(dirPath, true)
            } catch (e: Throwable) {
                console.error("[cache] 目录创建失败：${dirPath}", e)
            }
        }
        // 校验通过，移动到最终位置
        await(rename(downloadRes.tempFilePath, filePath))
        // downloaded is set only after rename resolves, so a failed move goes to the outer catch
        // instead.
        file.downloaded = true
        // This adds the size declared in the list, not the number of bytes fetched.
        cacheItem.element.verifiedSize += file.size
        // 从失败列表中移除
        val failedIndex = cacheItem.element.failedList.indexOf(file.path)
        if (failedIndex >= 0) {
            cacheItem.element.failedList.splice(failedIndex, 1)
            console.log("[cache] 从失败列表移除: ${file.path}")
        }
        // 检查并保存快照
        await(checkAndSaveSnapshot(lastSaveTime, saveInterval, scenarioCode))
    } catch (e: Throwable) {
        // The pause checks do not apply here, so any thrown error is recorded as a failure.
        console.error("[cache] 下载文件出错: ${file.path}", e)
        // 添加到失败列表
        cacheItem.element.failedList.push(file.path)
        // 检查并保存快照
        await(checkAndSaveSnapshot(lastSaveTime, saveInterval, scenarioCode))
    } finally {
        // 释放信号量
        semaphore.release()
    }
}
