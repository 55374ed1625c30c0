// Stand-in runtime: key-value storage kept as JSON texts and persisted to storage.json in the
// device folder. Reads give fresh script values (String, Number, Boolean, UTSJSONObject, UTSArray).
package io.dcloud.uniapp.extapi

import com.google.gson.JsonParser
import io.dcloud.uts.EventLoop
import io.dcloud.uts.JSON
import stubs.host.Device
import uts.sdk.modules.DCloudUniStorage.*
import java.io.File

internal object StorageFile {
    private val file: File get() = File(Device.dir, "storage.json")
    private var loadedFrom: File? = null
    private val entries = LinkedHashMap<String, String>()

    fun map(): LinkedHashMap<String, String> {
        if (loadedFrom != file) {
            entries.clear()
            loadedFrom = file
            if (file.exists()) try {
                JsonParser.parseString(file.readText()).asJsonObject.entrySet().forEach { (k, v) -> entries[k] = v.toString() }
            } catch (e: Exception) { System.err.println("[storage] unreadable ${file}: $e") }
        }
        return entries
    }

    fun save() {
        file.parentFile.mkdirs()
        file.writeText(map().entries.joinToString(",\n", "{\n", "\n}") { JSON.stringify(it.key) + ": " + it.value })
    }
}

fun getStorageSync(key: String): Any? = StorageFile.map()[key]?.let { JSON.parse(it) }

fun setStorageSync(key: String, data: Any?) {
    StorageFile.map()[key] = JSON.stringify(data)
    StorageFile.save()
}

fun removeStorageSync(key: String) {
    if (StorageFile.map().remove(key) != null) StorageFile.save()
}

fun clearStorageSync() {
    StorageFile.map().clear()
    StorageFile.save()
}

fun getStorage(options: GetStorageOptions) {
    EventLoop.post {
        if (StorageFile.map().containsKey(options.key)) {
            val r = GetStorageSuccess(getStorageSync(options.key))
            options.success?.invoke(r); options.complete?.invoke(r)
        } else {
            val f = StorageFail("getStorage:fail data not found")
            options.fail?.invoke(f); options.complete?.invoke(f)
        }
    }
}

fun setStorage(options: SetStorageOptions) {
    EventLoop.post {
        setStorageSync(options.key, options.data)
        val r = SetStorageSuccess()
        options.success?.invoke(r); options.complete?.invoke(r)
    }
}

fun removeStorage(options: RemoveStorageOptions) {
    EventLoop.post {
        removeStorageSync(options.key)
        val r = RemoveStorageSuccess()
        options.success?.invoke(r); options.complete?.invoke(r)
    }
}

fun clearStorage(options: ClearStorageOptions? = null) {
    EventLoop.post {
        clearStorageSync()
        val r = ClearStorageSuccess()
        options?.success?.invoke(r); options?.complete?.invoke(r)
    }
}
