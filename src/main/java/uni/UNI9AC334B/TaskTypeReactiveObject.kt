/*
 * Wraps a TaskType so that each property read goes through _tRG, and each write goes through a
 * permission check, a raw write and then _tRS. The wrapper holds no field values of its own.
 * __v_raw is the single owner, and the three flags carry over unchanged into clones.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

/**
 * Reactive view over a TaskType. All seven fields read and write through __v_raw, so the task
 * list shows changes made on the raw task too.
 */
class TaskTypeReactiveObject : TaskType, IUTSReactive<TaskType> {
    /**
     * The task every accessor reads and writes. Clones share it.
     */
    override var __v_raw: TaskType
    /**
     * Passed to _tRG on every read, together with __v_isShallow.
     */
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    /**
     * Stored and copied into clones. No accessor here reads it.
     */
    override var __v_skip: Boolean
    /**
     * The base constructor needs the raw values, so they are passed up; the accessors below never
     * read those copies.
     */
    constructor(__v_raw: TaskType, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(name = __v_raw.name, detail = __v_raw.detail, required = __v_raw.required, current = __v_raw.current, status = __v_raw.status, stage = __v_raw.stage, timestamp = __v_raw.timestamp) {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    /**
     * A clone wraps the same raw object with other flags.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): TaskTypeReactiveObject {
        // No field copy is made, so a write through either wrapper lands on the same task.
        return TaskTypeReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var name: String
        get() {
            return _tRG(this.__v_raw, "name", this.__v_raw.name, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            // When __v_canSet refuses, the setter returns, and neither the raw task nor _tRS sees
            // the value.
            if (!this.__v_canSet("name")) {
                return
            }
            // The old value is read before the write so that _tRS gets both values. For example,
            // setting name from "a" to "b" calls _tRS(raw, "name", "a", "b").
            val oldValue = this.__v_raw.name
            this.__v_raw.name = value
            // _tRS runs after the raw write, so the raw task already holds the new value when it
            // is called.
            _tRS(this.__v_raw, "name", oldValue, value)
        }
    /**
     * Nullable, so null passes through both accessors as an ordinary value.
     */
    override var detail: String?
        get() {
            return _tRG(this.__v_raw, "detail", this.__v_raw.detail, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("detail")) {
                return
            }
            val oldValue = this.__v_raw.detail
            this.__v_raw.detail = value
            _tRS(this.__v_raw, "detail", oldValue, value)
        }
    override var required: Number?
        get() {
            return _tRG(this.__v_raw, "required", this.__v_raw.required, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("required")) {
                return
            }
            val oldValue = this.__v_raw.required
            this.__v_raw.required = value
            _tRS(this.__v_raw, "required", oldValue, value)
        }
    override var current: Number?
        get() {
            return _tRG(this.__v_raw, "current", this.__v_raw.current, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("current")) {
                return
            }
            val oldValue = this.__v_raw.current
            // Setting current from 2 to 3 passes 2 and 3 to _tRS.
            this.__v_raw.current = value
            _tRS(this.__v_raw, "current", oldValue, value)
        }
    override var status: Number?
        get() {
            return _tRG(this.__v_raw, "status", this.__v_raw.status, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("status")) {
                return
            }
            val oldValue = this.__v_raw.status
            this.__v_raw.status = value
            _tRS(this.__v_raw, "status", oldValue, value)
        }
    /**
     * stage is not nullable, unlike the other number fields.
     */
    override var stage: Number
        get() {
            return _tRG(this.__v_raw, "stage", this.__v_raw.stage, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("stage")) {
                return
            }
            val oldValue = this.__v_raw.stage
            this.__v_raw.stage = value
            _tRS(this.__v_raw, "stage", oldValue, value)
        }
    override var timestamp: Number?
        get() {
            return _tRG(this.__v_raw, "timestamp", this.__v_raw.timestamp, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("timestamp")) {
                return
            }
            val oldValue = this.__v_raw.timestamp
            this.__v_raw.timestamp = value
            _tRS(this.__v_raw, "timestamp", oldValue, value)
        }
}
