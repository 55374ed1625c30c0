/*
 * Wraps a Relic so that every property access goes through the reactive helpers. Each getter
 * passes the raw object, the property name, the current raw value and the readonly and shallow
 * flags to _tRG, and returns its result. Each setter asks __v_canSet first, then assigns on the
 * raw object and passes the old and new values to _tRS. All state lives in __v_raw, which
 * __v_clone shares with every wrapper it creates.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS
import io.dcloud.uts.UTSArray

class RelicReactiveObject : Relic, IUTSReactive<Relic> {
	override var __v_raw: Relic
	override var __v_isReadonly: Boolean
	override var __v_isShallow: Boolean
	override var __v_skip: Boolean
	/**
	 * The superclass constructor receives the raw object's current values, but the overriding
	 * accessors below always read and write __v_raw instead.
	 */
	constructor(__v_raw: Relic, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(__v_raw.id, __v_raw.name, __v_raw.desc, __v_raw.icon, __v_raw.map, __v_raw.star, __v_raw.roadmap, __v_raw.location, __v_raw.goods, __v_raw.npc) {
		this.__v_raw = __v_raw
		this.__v_isReadonly = __v_isReadonly
		this.__v_isShallow = __v_isShallow
		this.__v_skip = __v_skip
	}
	override fun toJSON(): Any? {
		// Chooses the IUTSReactive implementation explicitly instead of the one inherited through
		// the class chain.
		return super<IUTSReactive>.toJSON()
	}
	override fun toLog(): Any? {
		return super<IUTSReactive>.toLog()
	}
	override fun toLogV2Simple(): Any? {
		return super<IUTSReactive>.toLogV2Simple()
	}
	override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): RelicReactiveObject {
		// Only the flags change; the clone wraps the same __v_raw, so a write through either
		// wrapper is visible through both.
		return RelicReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
	}
	override var id: String
		get() {
			return _tRG(this.__v_raw, "id", this.__v_raw.id, this.__v_isReadonly, this.__v_isShallow)
		}
		set(value) {
			// A refused set returns without writing and without calling _tRS.
			if (!this.__v_canSet("id")) {
				return
			}
			// Capturing the old value before assigning is what lets _tRS receive the previous
			// value as well as the new one.
			val oldValue = this.__v_raw.id
			this.__v_raw.id = value
			_tRS(this.__v_raw, "id", oldValue, value)
		}
	override var name: String
		get() {
			return _tRG(this.__v_raw, "name", this.__v_raw.name, this.__v_isReadonly, this.__v_isShallow)
		}
		set(value) {
			if (!this.__v_canSet("name")) {
				return
			}
			val oldValue = this.__v_raw.name
			this.__v_raw.name = value
			_tRS(this.__v_raw, "name", oldValue, value)
		}
	override var desc: String
		get() {
			return _tRG(this.__v_raw, "desc", this.__v_raw.desc, this.__v_isReadonly, this.__v_isShallow)
		}
		set(value) {
			if (!this.__v_canSet("desc")) {
				return
			}
			val oldValue = this.__v_raw.desc
			this.__v_raw.desc = value
			_tRS(this.__v_raw, "desc", oldValue, value)
		}
	override var icon: String
		get() {
			return _tRG(this.__v_raw, "icon", this.__v_raw.icon, this.__v_isReadonly, this.__v_isShallow)
		}
		set(value) {
			if (!this.__v_canSet("icon")) {
				return
			}
			val oldValue = this.__v_raw.icon
			this.__v_raw.icon = value
			_tRS(this.__v_raw, "icon", oldValue, value)
		}
	override var map: String?
		get() {
			return _tRG(this.__v_raw, "map", this.__v_raw.map, this.__v_isReadonly, this.__v_isShallow)
		}
		set(value) {
			if (!this.__v_canSet("map")) {
				return
			}
			val oldValue = this.__v_raw.map
			this.__v_raw.map = value
			_tRS(this.__v_raw, "map", oldValue, value)
		}
	override var star: String?
		get() {
			return _tRG(this.__v_raw, "star", this.__v_raw.star, this.__v_isReadonly, this.__v_isShallow)
		}
		set(value) {
			if (!this.__v_canSet("star")) {
				return
			}
			val oldValue = this.__v_raw.star
			this.__v_raw.star = value
			_tRS(this.__v_raw, "star", oldValue, value)
		}
	override var roadmap: String
		get() {
			return _tRG(this.__v_raw, "roadmap", this.__v_raw.roadmap, this.__v_isReadonly, this.__v_isShallow)
		}
		set(value) {
			if (!this.__v_canSet("roadmap")) {
				return
			}
			val oldValue = this.__v_raw.roadmap
			this.__v_raw.roadmap = value
			_tRS(this.__v_raw, "roadmap", oldValue, value)
		}
	override var location: Location
		get() {
			return _tRG(this.__v_raw, "location", this.__v_raw.location, this.__v_isReadonly, this.__v_isShallow)
		}
		set(value) {
			if (!this.__v_canSet("location")) {
				return
			}
			val oldValue = this.__v_raw.location
			this.__v_raw.location = value
			_tRS(this.__v_raw, "location", oldValue, value)
		}
	override var goods: UTSArray<Goods>?
		get() {
			return _tRG(this.__v_raw, "goods", this.__v_raw.goods, this.__v_isReadonly, this.__v_isShallow)
		}
		set(value) {
			if (!this.__v_canSet("goods")) {
				return
			}
			val oldValue = this.__v_raw.goods
			// The array is assigned by reference, so the raw object and the caller share the same
			// goods list after this line.
			this.__v_raw.goods = value
			_tRS(this.__v_raw, "goods", oldValue, value)
		}
	override var npc: UTSArray<Npc>?
		get() {
			return _tRG(this.__v_raw, "npc", this.__v_raw.npc, this.__v_isReadonly, this.__v_isShallow)
		}
		set(value) {
			if (!this.__v_canSet("npc")) {
				return
			}
			val oldValue = this.__v_raw.npc
			this.__v_raw.npc = value
			_tRS(this.__v_raw, "npc", oldValue, value)
		}
}
