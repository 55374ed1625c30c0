package uni.UNI9AC334B

import io.dcloud.uts.UTSPromise

/**
 * Binds the `To` callback so callers can invoke this with no arguments.
 */
class GoToCourseRef(private val `To`: Function1<String, UTSPromise<Unit>>) : Function0<UTSPromise<Unit>> {
    override fun invoke(): UTSPromise<Unit> = GenPagesCourseCourseDetail.gen_goToCourse_fn(`To`)
}
