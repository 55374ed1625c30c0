package uni.UNI9AC334B

import io.dcloud.uts.UTSPromise

/** A promise with the function that resolves it, for settling it from outside. */
class PromiseWithResolvers<T>(val promise: UTSPromise<T>, val resolve: (T) -> Unit)

fun <T> withResolvers(): PromiseWithResolvers<T> {
    var resolver: ((T) -> Unit)? = null
    val promise = UTSPromise<T>(fun(resolve: (T) -> Unit, _: (Any?) -> Unit) { resolver = resolve })
    return PromiseWithResolvers(promise, resolver!!)
}
