/*
 * Holds the app's configuration strings as a reactive object. __v_create wraps this instance in a
 * ConfigStateReactiveObject, so reads and writes made through that wrapper reach these same
 * fields.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class ConfigState (
	@JsonNotNull
	open var env:String,
	@JsonNotNull
	open var AUTHING_API_BASE_URL:String,
	@JsonNotNull
	open var AUTHING_APPID:String,
	@JsonNotNull
	open var BOWU_BASE_URL:String,
	@JsonNotNull
	open var BOWU_MANAGE_BASE_URL: String,
	@JsonNotNull
	open var HELP_PAGE_URL: String,
	@JsonNotNull
	open var DEV_PASSWORD: String,
): UTSReactiveObject() {
	override fun  __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject{ return ConfigStateReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)}
}
