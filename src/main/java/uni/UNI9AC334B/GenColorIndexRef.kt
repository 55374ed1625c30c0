package uni.UNI9AC334B

import io.dcloud.uts.UTSArray

/**
 * Captures the colour array once; every call passes that same array to the shared function.
 */
class GenColorIndexRef(private val backgroundColors: UTSArray<String>) : Function0<Number> {
    override fun invoke(): Number = GenPagesCourseCourseDetail.gen_genColorIndex_fn(backgroundColors)
}
