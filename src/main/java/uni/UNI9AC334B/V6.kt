package uni.UNI9AC334B

import io.dcloud.uts.Date
import io.dcloud.uts.UTSError
import io.dcloud.uts.Uint8Array

// Kept between calls: the last time, the count within its millisecond, the clock sequence, the node.
private val v1State = V1State()

/**
 * A time-ordered UUID (version 6): 60 bits of 100 ns since 1582-10-15, high bits first, then the
 * clock sequence and a random node. Ids of one run sort by creation.
 */
fun v6(options: Version1Options? = null): Any {
    val o = options ?: Version1Options()
    val rnd = o.random ?: Uint8Array(kotlin.random.Random.nextBytes(16))
    if (v1State.node == null) {
        val node = Uint8Array(6)
        for (i in 0 until 6) node[i] = rnd[10 + i]
        node[0] = node[0].toInt() or 0x01
        v1State.node = node
        v1State.clockseq = ((rnd[8].toInt() shl 8) or rnd[9].toInt()) and 0x3fff
    }
    val node = o.node ?: v1State.node!!
    var clockseq = (o.clockseq ?: v1State.clockseq!!).toInt()
    val msecs = (o.msecs ?: Date.now()).toLong()
    val last = v1State.msecs?.toLong()
    val nsecs = (o.nsecs ?: (if (last == msecs) (v1State.nsecs ?: 0).toInt() + 1 else 0)).toInt()
    // The clock went back: a new sequence keeps the ids apart.
    if (last != null && msecs < last && o.clockseq == null) clockseq = (clockseq + 1) and 0x3fff
    if (nsecs >= 10000) throw UTSError("uuid.v6(): Can't create more than 10M uuids/sec")
    v1State.msecs = msecs
    v1State.nsecs = nsecs
    v1State.clockseq = clockseq
    val t = (msecs + 12219292800000L) * 10000 + nsecs
    val head = String.format("%08x-%04x-%04x-%04x-", (t ushr 28) and 0xffffffffL, (t ushr 12) and 0xffff, 0x6000 or (t and 0xfff).toInt(), 0x8000 or clockseq)
    return head + (0 until 6).joinToString("") { String.format("%02x", node[it].toInt()) }
}
