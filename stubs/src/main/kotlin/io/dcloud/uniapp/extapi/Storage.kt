// Stand-in runtime: key-value storage kept as JSON texts and persisted to storage.json in the
// device folder. Reads give fresh script values (String, Number, Boolean, UTSJSONObject, UTSArray).
package io.dcloud.uniapp.extapi

import com.google.gson.JsonParser
import io.dcloud.uts.JSON
import stubs.host.Device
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
