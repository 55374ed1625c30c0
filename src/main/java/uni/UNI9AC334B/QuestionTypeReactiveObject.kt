/*
 * Wraps a QuestionType so that every property read and write goes through the reactive helpers
 * instead of plain fields. Each getter passes the raw object, the property name, its current raw
 * value and the readonly and shallow flags to _tRG, then returns what _tRG gives back. Each setter
 * first asks __v_canSet, then writes to the raw object and passes the old and new values to _tRS.
 * The raw object is the one store of state, and __v_clone makes further wrappers over that same
 * raw object.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS
import io.dcloud.uts.UTSArray

class QuestionTypeReactiveObject : QuestionType, IUTSReactive<QuestionType> {
	override var __v_raw: QuestionType
	override var __v_isReadonly: Boolean
	override var __v_isShallow: Boolean
	override var __v_skip: Boolean
	/**
	 * The raw object's current values go to the superclass constructor, but the accessors below
	 * read and write __v_raw rather than those inherited copies.
	 */
	constructor(__v_raw: QuestionType, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(__v_raw.id, __v_raw.type, __v_raw.question, __v_raw.choices, __v_raw.answer, __v_raw.user_answer, __v_raw.effect) {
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
	override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): QuestionTypeReactiveObject {
		// Only the flags differ: the new wrapper keeps the same __v_raw, so a write through one
		// wrapper is seen by every other wrapper over it.
		return QuestionTypeReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
	}
	override var id: String
		get() {
			return _tRG(this.__v_raw, "id", this.__v_raw.id, this.__v_isReadonly, this.__v_isShallow)
		}
		set(value) {
			// When __v_canSet refuses, the setter returns silently: the raw value stays unchanged
			// and _tRS is not called.
			if (!this.__v_canSet("id")) {
				return
			}
			// The old value is read before the assignment so that _tRS gets both values; swapping
			// these lines would pass the new value twice.
			val oldValue = this.__v_raw.id
			this.__v_raw.id = value
			_tRS(this.__v_raw, "id", oldValue, value)
		}
	override var type: String?
		get() {
			return _tRG(this.__v_raw, "type", this.__v_raw.type, this.__v_isReadonly, this.__v_isShallow)
		}
		set(value) {
			if (!this.__v_canSet("type")) {
				return
			}
			val oldValue = this.__v_raw.type
			this.__v_raw.type = value
			_tRS(this.__v_raw, "type", oldValue, value)
		}
	override var question: String
		get() {
			return _tRG(this.__v_raw, "question", this.__v_raw.question, this.__v_isReadonly, this.__v_isShallow)
		}
		set(value) {
			if (!this.__v_canSet("question")) {
				return
			}
			val oldValue = this.__v_raw.question
			this.__v_raw.question = value
			_tRS(this.__v_raw, "question", oldValue, value)
		}
	override var choices: UTSArray<ChoiceType>
		get() {
			return _tRG(this.__v_raw, "choices", this.__v_raw.choices, this.__v_isReadonly, this.__v_isShallow)
		}
		set(value) {
			if (!this.__v_canSet("choices")) {
				return
			}
			val oldValue = this.__v_raw.choices
			this.__v_raw.choices = value
			_tRS(this.__v_raw, "choices", oldValue, value)
		}
	override var answer: UTSArray<String>?
		get() {
			return _tRG(this.__v_raw, "answer", this.__v_raw.answer, this.__v_isReadonly, this.__v_isShallow)
		}
		set(value) {
			if (!this.__v_canSet("answer")) {
				return
			}
			val oldValue = this.__v_raw.answer
			this.__v_raw.answer = value
			_tRS(this.__v_raw, "answer", oldValue, value)
		}
	override var user_answer: UTSArray<String>?
		get() {
			return _tRG(this.__v_raw, "user_answer", this.__v_raw.user_answer, this.__v_isReadonly, this.__v_isShallow)
		}
		set(value) {
			if (!this.__v_canSet("user_answer")) {
				return
			}
			val oldValue = this.__v_raw.user_answer
			this.__v_raw.user_answer = value
			_tRS(this.__v_raw, "user_answer", oldValue, value)
		}
	override var effect: Number?
		get() {
			return _tRG(this.__v_raw, "effect", this.__v_raw.effect, this.__v_isReadonly, this.__v_isShallow)
		}
		set(value) {
			if (!this.__v_canSet("effect")) {
				return
			}
			val oldValue = this.__v_raw.effect
			this.__v_raw.effect = value
			_tRS(this.__v_raw, "effect", oldValue, value)
		}
}
