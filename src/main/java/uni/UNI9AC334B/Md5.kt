/*
 * Hashes bytes with MD5 through java.security and formats bytes as hex text.
 */
package uni.UNI9AC334B

import io.dcloud.uts.Uint8Array
import java.security.MessageDigest

// MD5 摘要（16 字节）
fun md5(data: Uint8Array): Uint8Array {
    return Uint8Array(MessageDigest.getInstance("MD5").digest(data.toByteArray()))
}

// 字节转小写十六进制字符串
fun uint8ArrayToHex(data: Uint8Array): String {
    // padStart keeps two digits per byte, so 10 becomes "0a".
    return data.joinToString("") { it.toInt().toString(16).padStart(2, '0') }
}
