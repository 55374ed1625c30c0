/*
 * Reactive wrapper for a DBMsg that routes all six properties to the wrapped __v_raw instance.
 * Getters pass the raw value and the readonly and shallow flags through _tRG. Setters check
 * __v_canSet, write the raw field, and then report the old and new values to _tRS.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

/**
 * Raw values, including the nullable title and cover, go to the DBMsg constructor, but the
 * overridden accessors never use those inherited fields.
 */
class DBMsgReactiveObject (
	override var __v_raw:DBMsg,
	override var __v_isReadonly:Boolean,
	override var __v_isShallow:Boolean,
	override var __v_skip:Boolean,
): DBMsg(__v_raw.`id`, __v_raw.`type`, __v_raw.`role`, __v_raw.`content`, __v_raw.`title`, __v_raw.`cover`), IUTSReactive<DBMsg> {
	/**
	 * Shares the same raw DBMsg, so only the flags differ between the clone and this wrapper.
	 */
	override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): DBMsgReactiveObject {
		return DBMsgReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip);
	}
	override var `id`: String
		get() {
			return _tRG(__v_raw, "id", __v_raw.`id`, __v_isReadonly, __v_isShallow)
		}
		set(value) {
			if (!__v_canSet("id")) {
				return
			}
			val _rawValue = __v_raw.`id`
			__v_raw.`id` = value
			_tRS(__v_raw, "id", _rawValue, value)
		}
	override var `type`: String
		get() {
			return _tRG(__v_raw, "type", __v_raw.`type`, __v_isReadonly, __v_isShallow)
		}
		set(value) {
			if (!__v_canSet("type")) {
				return
			}
			val _rawValue = __v_raw.`type`
			__v_raw.`type` = value
			_tRS(__v_raw, "type", _rawValue, value)
		}
	override var `role`: String
		get() {
			return _tRG(__v_raw, "role", __v_raw.`role`, __v_isReadonly, __v_isShallow)
		}
		set(value) {
			if (!__v_canSet("role")) {
				return
			}
			val _rawValue = __v_raw.`role`
			__v_raw.`role` = value
			_tRS(__v_raw, "role", _rawValue, value)
		}
	override var `content`: String
		get() {
			return _tRG(__v_raw, "content", __v_raw.`content`, __v_isReadonly, __v_isShallow)
		}
		set(value) {
			if (!__v_canSet("content")) {
				return
			}
			val _rawValue = __v_raw.`content`
			__v_raw.`content` = value
			_tRS(__v_raw, "content", _rawValue, value)
		}
	override var `title`: String?
		get() {
			return _tRG(__v_raw, "title", __v_raw.`title`, __v_isReadonly, __v_isShallow)
		}
		set(value) {
			// A null title is stored and passed to _tRS like any other value; only a refusal from
			// __v_canSet skips the write.
			if (!__v_canSet("title")) {
				return
			}
			val _rawValue = __v_raw.`title`
			__v_raw.`title` = value
			_tRS(__v_raw, "title", _rawValue, value)
		}
	override var `cover`: String?
		get() {
			return _tRG(__v_raw, "cover", __v_raw.`cover`, __v_isReadonly, __v_isShallow)
		}
		set(value) {
			if (!__v_canSet("cover")) {
				return
			}
			val _rawValue = __v_raw.`cover`
			__v_raw.`cover` = value
			_tRS(__v_raw, "cover", _rawValue, value)
		}
}
