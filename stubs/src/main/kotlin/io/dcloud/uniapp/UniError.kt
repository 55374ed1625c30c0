// Stand-in runtime: the error type that API callbacks receive.
package io.dcloud.uniapp

open class UniError(var errSubject: String = "", var errCode: Number = 0, var errMsg: String = "") : Exception(errMsg) {
    override val message: String get() = errMsg
}
