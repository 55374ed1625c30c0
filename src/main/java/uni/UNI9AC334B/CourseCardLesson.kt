/*
 * Data record for one lesson on a course card; only hint may be null.
 */
package uni.UNI9AC334B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class CourseCardLesson (
	@JsonNotNull
	open var order:Number,
	@JsonNotNull
	open var title:String,
	@JsonNotNull
	open var state:String,
	open var hint:String? = null,
): UTSObject()
