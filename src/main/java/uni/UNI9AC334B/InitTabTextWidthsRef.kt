package uni.UNI9AC334B

import kotlin.reflect.KFunction

/**
 * Holds a function reference rather than the widths array and passes it on unchanged.
 */
class InitTabTextWidthsRef(private val getTabTextWidth: KFunction<Unit>) : Function0<Unit> {
    override fun invoke(): Unit = GenPagesCourseCourseDetail.gen_initTabTextWidths_fn(getTabTextWidth)
}
