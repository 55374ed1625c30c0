package uni.UNI9AC334B

import io.dcloud.uts.UTSPromise

/**
 * Binds `To`; key and type pass through unchanged on each call.
 */
class HandleMenuSelectRef(private val `To`: Function1<String, UTSPromise<Unit>>) : Function2<String, Number, Unit> {
    override fun invoke(key: String, type: Number): Unit = GenPagesCourseCourseDetail.gen_handleMenuSelect_fn(`To`, key, type)
}
