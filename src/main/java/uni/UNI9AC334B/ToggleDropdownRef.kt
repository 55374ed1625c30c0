package uni.UNI9AC334B

import io.dcloud.uniapp.vue.Ref

/**
 * Passes the Ref itself rather than its value, so the current state is read at call time.
 */
class ToggleDropdownRef(private val showDropdown: Ref<Boolean>) : Function0<Unit> {
    override fun invoke(): Unit = GenPagesCourseCourseDetail.gen_toggleDropdown_fn(showDropdown)
}
