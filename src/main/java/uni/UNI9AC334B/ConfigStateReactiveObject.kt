/*
 * Wraps a ConfigState so every property read and write goes to the wrapped __v_raw instance rather
 * than to this object's own fields. Each getter passes the raw value through _tRG, together with
 * the readonly and shallow flags, and returns the result. Each setter first asks __v_canSet, then
 * stores the value into the raw object and hands the old and new values to _tRS. All seven
 * properties follow this same pattern.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

/**
 * The superclass constructor gets the raw values only to fill ConfigState's required parameters.
 * Every property here is overridden with custom accessors that never call super, so those
 * inherited fields are not read.
 */
class ConfigStateReactiveObject (
	override var __v_raw:ConfigState,
	override var __v_isReadonly:Boolean,
	override var __v_isShallow:Boolean,
	override var __v_skip:Boolean,
): ConfigState(__v_raw.`env`, __v_raw.`AUTHING_API_BASE_URL`, __v_raw.`AUTHING_APPID`, __v_raw.`BOWU_BASE_URL`, __v_raw.`BOWU_MANAGE_BASE_URL`, __v_raw.`HELP_PAGE_URL`, __v_raw.`DEV_PASSWORD`), IUTSReactive<ConfigState> {
	/**
	 * Builds a second wrapper over the same raw ConfigState with new flags, so a change made
	 * through either wrapper is seen by both.
	 */
	override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): ConfigStateReactiveObject {
		return ConfigStateReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip);
	}
	override var `env`: String
		get() {
			return _tRG(__v_raw, "env", __v_raw.`env`, __v_isReadonly, __v_isShallow)
		}
		set(value) {
			// When __v_canSet refuses, the assignment is dropped silently: nothing is written and
			// _tRS is not called.
			if (!__v_canSet("env")) {
				return
			}
			// The old value is captured before the write, so _tRS receives both the previous value
			// and the new one.
			val _rawValue = __v_raw.`env`
			__v_raw.`env` = value
			_tRS(__v_raw, "env", _rawValue, value)
		}
	override var `AUTHING_API_BASE_URL`: String
		get() {
			return _tRG(__v_raw, "AUTHING_API_BASE_URL", __v_raw.`AUTHING_API_BASE_URL`, __v_isReadonly, __v_isShallow)
		}
		set(value) {
			if (!__v_canSet("AUTHING_API_BASE_URL")) {
				return
			}
			val _rawValue = __v_raw.`AUTHING_API_BASE_URL`
			__v_raw.`AUTHING_API_BASE_URL` = value
			_tRS(__v_raw, "AUTHING_API_BASE_URL", _rawValue, value)
		}
	override var `AUTHING_APPID`: String
		get() {
			return _tRG(__v_raw, "AUTHING_APPID", __v_raw.`AUTHING_APPID`, __v_isReadonly, __v_isShallow)
		}
		set(value) {
			if (!__v_canSet("AUTHING_APPID")) {
				return
			}
			val _rawValue = __v_raw.`AUTHING_APPID`
			__v_raw.`AUTHING_APPID` = value
			_tRS(__v_raw, "AUTHING_APPID", _rawValue, value)
		}
	override var `BOWU_BASE_URL`: String
		get() {
			return _tRG(__v_raw, "BOWU_BASE_URL", __v_raw.`BOWU_BASE_URL`, __v_isReadonly, __v_isShallow)
		}
		set(value) {
			if (!__v_canSet("BOWU_BASE_URL")) {
				return
			}
			val _rawValue = __v_raw.`BOWU_BASE_URL`
			__v_raw.`BOWU_BASE_URL` = value
			_tRS(__v_raw, "BOWU_BASE_URL", _rawValue, value)
		}
	override var `BOWU_MANAGE_BASE_URL`: String
		get() {
			return _tRG(__v_raw, "BOWU_MANAGE_BASE_URL", __v_raw.`BOWU_MANAGE_BASE_URL`, __v_isReadonly, __v_isShallow)
		}
		set(value) {
			if (!__v_canSet("BOWU_MANAGE_BASE_URL")) {
				return
			}
			val _rawValue = __v_raw.`BOWU_MANAGE_BASE_URL`
			__v_raw.`BOWU_MANAGE_BASE_URL` = value
			_tRS(__v_raw, "BOWU_MANAGE_BASE_URL", _rawValue, value)
		}
	override var `HELP_PAGE_URL`: String
		get() {
			return _tRG(__v_raw, "HELP_PAGE_URL", __v_raw.`HELP_PAGE_URL`, __v_isReadonly, __v_isShallow)
		}
		set(value) {
			if (!__v_canSet("HELP_PAGE_URL")) {
				return
			}
			val _rawValue = __v_raw.`HELP_PAGE_URL`
			__v_raw.`HELP_PAGE_URL` = value
			_tRS(__v_raw, "HELP_PAGE_URL", _rawValue, value)
		}
	override var `DEV_PASSWORD`: String
		get() {
			return _tRG(__v_raw, "DEV_PASSWORD", __v_raw.`DEV_PASSWORD`, __v_isReadonly, __v_isShallow)
		}
		set(value) {
			if (!__v_canSet("DEV_PASSWORD")) {
				return
			}
			val _rawValue = __v_raw.`DEV_PASSWORD`
			__v_raw.`DEV_PASSWORD` = value
			_tRS(__v_raw, "DEV_PASSWORD", _rawValue, value)
		}
}
