// Stand-in module: the file system manager. Real file work on the JVM's disk; paths are device
// paths (env.USER_DATA_PATH / CACHE_PATH under the device folder), "/static/..." names the app's
// bundled files. Files are read as UTF-8 text and written as text or from base64. Sync forms throw
// a FileSystemManagerFail; callback forms answer on the loop.
package uts.sdk.modules.DCloudUniFileSystemManager

import io.dcloud.uniapp.UniError
import io.dcloud.uniapp.extapi.resolvePath
import io.dcloud.uts.EventLoop
import io.dcloud.uts.UTSObject
import java.io.File
import java.security.MessageDigest
import java.util.Base64

open class FileManagerSuccessResult(var errMsg: String = "ok") : UTSObject()
open class FileSystemManagerFail(errCode: Number, errMsg: String) : UniError("fileSystemManager", errCode, errMsg)

open class AccessOptions(var path: String, var success: ((FileManagerSuccessResult) -> Unit)? = null, var fail: ((FileSystemManagerFail) -> Unit)? = null, var complete: ((Any) -> Unit)? = null) : UTSObject()
open class RenameOptions(var oldPath: String, var newPath: String, var success: ((FileManagerSuccessResult) -> Unit)? = null, var fail: ((FileSystemManagerFail) -> Unit)? = null, var complete: ((Any) -> Unit)? = null) : UTSObject()
open class ReadFileOptions(var filePath: String, var encoding: String? = null, var success: ((ReadFileSuccessResult) -> Unit)? = null, var fail: ((FileSystemManagerFail) -> Unit)? = null, var complete: ((Any) -> Unit)? = null) : UTSObject()
open class ReadFileSuccessResult(var data: Any) : UTSObject()
open class WriteFileOptions(var filePath: String, var data: Any, var encoding: String? = null, var success: ((FileManagerSuccessResult) -> Unit)? = null, var fail: ((FileSystemManagerFail) -> Unit)? = null, var complete: ((Any) -> Unit)? = null) : UTSObject()
open class GetFileInfoOptions(var filePath: String, var digestAlgorithm: String? = null, var success: ((GetFileInfoSuccessResult) -> Unit)? = null, var fail: ((FileSystemManagerFail) -> Unit)? = null, var complete: ((Any) -> Unit)? = null) : UTSObject()
/**
 * Carries only the digest, while uni-app's getFileInfo result also reports the file's size.
 */
open class GetFileInfoSuccessResult(var digest: String) : UTSObject()

/**
 * Only a few of uni-app's FileSystemManager methods are present here; the real manager also offers
 * readdir, rmdir, stat, copyFile and others, which are missing.
 */
open class FileSystemManager {
    private fun noEntry(op: String, path: String) = FileSystemManagerFail(1300002, "$op:fail no such file or directory, $path")
    private fun existing(op: String, path: String): File = resolvePath(path).also { if (!it.exists()) throw noEntry(op, path) }

    /** Runs [work] off the loop and answers with success/fail and complete on the loop. */
    private fun <R> later(work: () -> R, success: ((R) -> Unit)?, fail: ((FileSystemManagerFail) -> Unit)?, complete: ((Any) -> Unit)?) {
        EventLoop.io(work) { r ->
            r.fold({ success?.invoke(it); complete?.invoke(it as Any) }, { e ->
                val f = e as? FileSystemManagerFail ?: FileSystemManagerFail(1300201, "fail ${e.message}")
                fail?.invoke(f); complete?.invoke(f)
            })
        }
    }
    private fun ok(op: String) = FileManagerSuccessResult("$op:ok")

    open fun accessSync(path: String) { existing("access", path) }
    open fun access(options: AccessOptions) = later({ accessSync(options.path); ok("access") }, options.success, options.fail, options.complete)

    open fun mkdirSync(dirPath: String, recursive: Boolean) {
        val f = resolvePath(dirPath)
        if (f.exists()) throw FileSystemManagerFail(1301005, "mkdir:fail file already exists, $dirPath")
        if (!(if (recursive) f.mkdirs() else f.mkdir())) throw noEntry("mkdir", dirPath)
    }

    open fun renameSync(oldPath: String, newPath: String) {
        val from = existing("rename", oldPath)
        val to = resolvePath(newPath)
        if (to.parentFile?.exists() == false) throw noEntry("rename", newPath)
        java.nio.file.Files.move(from.toPath(), to.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING)
    }
    open fun rename(options: RenameOptions) = later({ renameSync(options.oldPath, options.newPath); ok("rename") }, options.success, options.fail, options.complete)

    open fun unlinkSync(filePath: String) {
        val f = existing("unlink", filePath)
        if (f.isDirectory) throw FileSystemManagerFail(1300021, "unlink:fail operation not permitted, $filePath")
        f.delete()
    }

    // Takes no encoding and always returns the file as UTF-8 text, and readFile below drops
    // options.encoding, whereas uni-app's readFileSync and readFile accept an encoding such as
    // base64.
    open fun readFileSync(filePath: String): Any {
        val f = existing("readFile", filePath)
        if (f.isDirectory) throw FileSystemManagerFail(1300021, "readFile:fail illegal operation on a directory, $filePath")
        return f.readText()
    }
    open fun readFile(options: ReadFileOptions) = later({ ReadFileSuccessResult(readFileSync(options.filePath)) }, options.success, options.fail, options.complete)

    open fun writeFileSync(filePath: String, data: Any, encoding: String? = null) {
        val f = resolvePath(filePath)
        if (f.parentFile?.exists() == false) throw noEntry("writeFile", filePath)
        f.writeBytes(if (encoding?.lowercase() == "base64") Base64.getDecoder().decode(data.toString()) else data.toString().toByteArray())
    }
    open fun writeFile(options: WriteFileOptions) = later({ writeFileSync(options.filePath, options.data, options.encoding); ok("writeFile") }, options.success, options.fail, options.complete)

    open fun getFileInfo(options: GetFileInfoOptions) = later({
        val f = existing("getFileInfo", options.filePath)
        val alg = if (options.digestAlgorithm?.lowercase() == "sha1") "SHA-1" else "MD5"
        val md = MessageDigest.getInstance(alg)
        f.inputStream().use { s -> val b = ByteArray(65536); while (true) { val n = s.read(b); if (n < 0) break; md.update(b, 0, n) } }
        GetFileInfoSuccessResult(md.digest().joinToString("") { "%02x".format(it) })
    }, options.success, options.fail, options.complete)
}
