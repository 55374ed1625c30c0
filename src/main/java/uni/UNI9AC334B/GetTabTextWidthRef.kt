package uni.UNI9AC334B

import io.dcloud.uts.UTSArray

/**
 * Holds the widths array; only the tab index varies between calls.
 */
class GetTabTextWidthRef(private val tabTextWidths: UTSArray<Number>) : Function1<Number, Unit> {
    override fun invoke(index: Number): Unit = GenPagesCourseCourseDetail.gen_getTabTextWidth_fn(tabTextWidths, index)
}
