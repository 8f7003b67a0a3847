/*
 * Holds a save outcome and flattens it into a map keyed isSuccess, filePath and errorMessage.
 */
package com.example.imagegallerysaver

class SaveResultModel(var success: Boolean, var filePath: String?, var errorMessage: String?) {

    fun toHashMap() : HashMap<String, Any?> {
        val data = HashMap<String, Any?>()
        data["isSuccess"] = success
        data["filePath"] = filePath
        data["errorMessage"] = errorMessage
        return data
    }
}
