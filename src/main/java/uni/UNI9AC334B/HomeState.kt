/*
 * Home page state: the item list plus loading and initialized flags, both false by default.
 * __v_create wraps this object in HomeStateReactiveObject with the requested readonly, shallow and
 * skip flags.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray

open class HomeState (
    @JsonNotNull
    open var homePageItems: UTSArray<HomePageItem>,
    @JsonNotNull
    open var loading: Boolean = false,
    @JsonNotNull
    open var initialized: Boolean = false,
) : UTSReactiveObject() {
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return HomeStateReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip);
    }
}
