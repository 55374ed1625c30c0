package uni.UNI9AC334B

import io.dcloud.uts.UTSPromise

/**
 * Stateless wrapper that forwards a possibly null value unchanged to gen_getUrl_fn.
 */
internal object SetupGetUrlFn: Function1<String?, UTSPromise<String>> {
	override fun invoke(value: String?): UTSPromise<String> {
		return gen_getUrl_fn(value)
	}
}
