/*
 * Reactive message record with four required strings and an optional title and cover. __v_create
 * wraps it in a DBMsgReactiveObject, so changes made through that wrapper land in this instance.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class DBMsg (
	@JsonNotNull
	open var id:String,
	@JsonNotNull
	open var type:String,
	@JsonNotNull
	open var role:String,
	@JsonNotNull
	open var content:String,
	open var title:String? = null,
	open var cover:String? = null,
): UTSReactiveObject() {
	override fun  __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject{ return DBMsgReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)}
}
