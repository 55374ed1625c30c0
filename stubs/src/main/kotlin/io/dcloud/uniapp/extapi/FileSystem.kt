// Stand-in runtime: the device's file locations (env) and the file system manager, over the
// device folder (Device.dir); "/static/..." paths name the app's bundled files (Device.staticDir).
package io.dcloud.uniapp.extapi

import stubs.host.Device
import uts.sdk.modules.DCloudUniFileSystemManager.FileSystemManager
import java.io.File

object env {
    val USER_DATA_PATH: String get() = folder("files")
    val CACHE_PATH: String get() = folder("cache")
    private fun folder(name: String) = File(Device.dir, name).also { it.mkdirs() }.absolutePath + "/"
}

/** The file a device path names: file:// stripped, "/static/..." in the app's static folder. */
internal fun resolvePath(path: String): File {
    val p = path.removePrefix("file://")
    return when {
        p.startsWith("/static/") -> File(Device.staticDir, p.removePrefix("/static/"))
        p.startsWith("static/") -> File(Device.staticDir, p.removePrefix("static/"))
        File(p).isAbsolute -> File(p)
        else -> File(Device.dir, p)
    }
}

private val fileSystemManager = FileSystemManager()
fun getFileSystemManager(): FileSystemManager = fileSystemManager
