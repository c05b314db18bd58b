package fentetec.mobile

import java.util.ArrayList
import java.util.Date
import org.json.JSONArray
import org.json.JSONObject

/**
 * An attribute that serializes to `{"value": <value>, "type": <name>}`.
 *
 * List values of type "date" are written as unix timestamps in seconds.
 */
internal class TypedAttribute : AttributeValue {
    /**
     * 1 marks a single value and 0 a list; the constructor used decides which.
     */
    private val kind: Int
    private var value: Any?
    private val name: String

    /**
     * Creates an attribute holding a single value.
     *
     * @param name the type name
     * @param value the value to set
     */
    constructor(name: String, value: Any?) {
        this.kind = 1
        this.name = name
        this.value = value
    }

    /**
     * Creates an attribute holding a list of values.
     *
     * @param value the list of values
     * @param type the type name
     */
    constructor(value: ArrayList<*>, type: String) {
        this.kind = 0
        this.value = value
        this.name = type
    }

    override fun clear() {
        // The type is kept, so toJson then writes "value" as JSON null.
        value = null
    }

    override fun toJson(): JSONObject {
        if (kind == 0) {
            // list attribute: {"value": [...], "type": "typeName"}
            val typedObj = JSONObject()
            if (value == null) {
                // JSONObject.NULL is used because put with null would drop the "value" key.
                typedObj.put("value", JSONObject.NULL)
            } else if ("date" == name) {
                // convert date values to unix timestamps
                val dateArray = org.json.JSONArray()
                val list = value as ArrayList<*>
                // Items that are not Date are skipped, so the array can be shorter than the list.
                list.forEach { item ->
                    if (item is Date) {
                        // Milliseconds to seconds by integer division: 1_500 ms becomes 1.
                        dateArray.put(item.time / 1000)
                    }
                }
                typedObj.put("value", dateArray)
            } else {
                typedObj.put("value", org.json.JSONArray(value as ArrayList<*>))
            }
            typedObj.put("type", name)
            return typedObj
        } else {
            val obj = JSONObject()
            // NULL keeps the "value" key present; a plain null would remove it.
            obj.put("value", value ?: JSONObject.NULL)
            obj.put("type", name)
            return obj
        }
    }
}
