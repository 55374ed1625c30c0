package uni.UNI9AC334B

import io.dcloud.uniapp.vue.Ref

/**
 * Binds the activeComponent ref, so callers pass only the component name.
 */
private class SwitchComponent(private val activeComponent: Ref<String>) : (String) -> Unit {
    override fun invoke(component: String) {
        GenPagesRequestDemoSse.gen_switchComponent_fn(activeComponent, component)
    }
}
