/*
 * Returns the application's view model, cast to GenApp, through two equivalent accessors.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.framework.UniAppImpl
import io.dcloud.uniapp.framework.appVm

open class GenUniApp : UniAppImpl() {
    open fun getVm(): GenApp {
        return appVm as GenApp
    }
    open fun `get$vm`(): GenApp {
        return appVm as GenApp
    }
}
