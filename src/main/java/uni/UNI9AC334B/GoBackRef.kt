package uni.UNI9AC334B

/**
 * An object rather than a class because it captures no state; each call delegates unchanged.
 */
object GoBackRef : Function0<Unit> {
    override fun invoke(): Unit = GenPagesCourseCourseDetail.gen_goBack_fn()
}
