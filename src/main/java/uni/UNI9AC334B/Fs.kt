/*
 * Adapts the callback-style file system manager and downloadFile into promises. Each helper builds
 * an options object whose success callback resolves and whose fail callback rejects with the
 * platform's error object. All file calls share the one manager held in fs, which is fetched when
 * this file's top-level values are initialised.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.extapi.downloadFile as uni_downloadFile
import io.dcloud.uniapp.extapi.getFileSystemManager as uni_getFileSystemManager
import io.dcloud.uts.UTSPromise
import uts.sdk.modules.DCloudUniFileSystemManager.AccessOptions
import uts.sdk.modules.DCloudUniFileSystemManager.FileManagerSuccessResult
import uts.sdk.modules.DCloudUniFileSystemManager.FileSystemManagerFail
import uts.sdk.modules.DCloudUniFileSystemManager.GetFileInfoOptions
import uts.sdk.modules.DCloudUniFileSystemManager.GetFileInfoSuccessResult
import uts.sdk.modules.DCloudUniFileSystemManager.ReadFileOptions
import uts.sdk.modules.DCloudUniFileSystemManager.ReadFileSuccessResult
import uts.sdk.modules.DCloudUniFileSystemManager.RenameOptions
import uts.sdk.modules.DCloudUniNetwork.DownloadFileFail
import uts.sdk.modules.DCloudUniNetwork.DownloadFileOptions
import uts.sdk.modules.DCloudUniNetwork.DownloadFileSuccess

// 文件系统的 Promise 封装
val fs = uni_getFileSystemManager()

// Resolves when the path exists; rejects with the manager's error otherwise
fun access(path: String): UTSPromise<Unit> {
    return UTSPromise<Unit>(fun(resolve, reject) {
        fs.access(AccessOptions(path = path, success = fun(_: FileManagerSuccessResult) { resolve(Unit) }, fail = fun(err: FileSystemManagerFail) { reject(err) }))
    })
}

/**
 * Resolves with no value once the move succeeds; a failure rejects with the manager's error.
 */
fun rename(oldPath: String, newPath: String): UTSPromise<Unit> {
    return UTSPromise<Unit>(fun(resolve, reject) {
        fs.rename(RenameOptions(oldPath = oldPath, newPath = newPath, success = fun(_: FileManagerSuccessResult) { resolve(Unit) }, fail = fun(err: FileSystemManagerFail) { reject(err) }))
    })
}

/**
 * Resolves with the whole ReadFileSuccessResult; encoding is handed to the manager unchanged.
 */
fun readFile(filePath: String, encoding: String): UTSPromise<ReadFileSuccessResult> {
    return UTSPromise<ReadFileSuccessResult>(fun(resolve, reject) {
        fs.readFile(ReadFileOptions(filePath = filePath, encoding = encoding, success = fun(res: ReadFileSuccessResult) { resolve(res) }, fail = fun(err: FileSystemManagerFail) { reject(err) }))
    })
}

// 下载到临时文件；任何状态码都会 resolve，由调用方检查
fun downloadFile(url: String): UTSPromise<DownloadFileSuccess> {
    return UTSPromise<DownloadFileSuccess>(fun(resolve, reject) {
        uni_downloadFile(DownloadFileOptions(url = url, success = fun(res: DownloadFileSuccess) { resolve(res) }, fail = fun(err: DownloadFileFail) { reject(err) }))
    })
}

// 计算文件的 SHA1（十六进制小写）
fun calculateFileSha1(filePath: String): UTSPromise<String> {
    return UTSPromise<String>(fun(resolve, reject) {
        // The digest comes from the manager's getFileInfo with sha1 requested, so the file is
        // never read into memory here.
        fs.getFileInfo(GetFileInfoOptions(filePath = filePath, digestAlgorithm = "sha1", success = fun(res: GetFileInfoSuccessResult) { resolve(res.digest) }, fail = fun(err: FileSystemManagerFail) { reject(err) }))
    })
}
