/*
 * Wraps fastjson with two ways to turn objects into JSON text. objectToJson turns off
 * circular-reference detection, and toJSONString passes every value through a filter that converts
 * byte arrays to strings.
 */
package com.ralnetra.frog_zim_plugin.zim_plugin

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.serializer.SerializerFeature
import com.alibaba.fastjson.serializer.ValueFilter

class JsonUtils {
    companion object {

        // Serializes byte array values as UTF-8 strings
        private val bytesFilter = ValueFilter { s1, s2, s3 -> return@ValueFilter  decodeBytesValue(s1, s2, s3) }

        /**
         * fastjson calls the filter with the owning object, the property name and the value; only
         * the value is inspected, and anything other than a ByteArray is returned unchanged.
         */
        private fun decodeBytesValue(value:Any?, key:String?, modifyValue:Any?):Any? {
            return if (modifyValue is ByteArray) {
                modifyValue.let { String(it) }
            } else {
                modifyValue
            }
        }

        /**
         * With reference detection off, an object that appears twice is written out in full both
         * times instead of as a "$ref" pointer.
         */
        fun objectToJson(objects: Any): String {
            return JSON.toJSONString(objects, SerializerFeature.DisableCircularReferenceDetect)
        }

        fun toJSONString(o: Any?): String? {
            return JSON.toJSONString(o, bytesFilter)
        }
    }
}
