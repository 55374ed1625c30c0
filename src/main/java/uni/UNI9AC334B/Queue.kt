/*
 * A first-in-first-out list: enqueue appends and dequeue shifts from the front, so enqueuing a and
 * then b dequeues a first.
 */
package uni.UNI9AC334B

import io.dcloud.uts.UTSArray
import io.dcloud.uts.numberEquals

open class Queue<T> {
	private var data: UTSArray<T> = UTSArray()
	open fun enqueue(item: T) {
		this.data.push(item)
	}
	open fun dequeue(): T? {
		return this.data.shift()
	}
	open fun front(): T? {
		try {
			// Any exception from reading index 0 yields null.
			return this.data[0]
		}
		catch (e: Throwable) {
			return null
		}
	}
	open fun size(): Number {
		return this.data.length
	}
	open fun isEmpty(): Boolean {
		return numberEquals(this.data.length, 0)
	}
	open fun clean() {
		this.data = UTSArray()
	}
}
