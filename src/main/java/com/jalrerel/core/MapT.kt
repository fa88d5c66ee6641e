package com.jalrerel.core

class MapT {
    companion object {
        /**
         * Walks nested maps along the dotted path, as "app.debug"; def where a step is missing.
         */
        fun GetValueByKeyPath(obj: Map<*, *>, keypath: String, def: Any?): Any? {
            var cur: Any? = obj
            for (key in keypath.split(".")) {
                cur = (cur as? Map<*, *>)?.get(key) ?: return def
            }
            return cur
        }
    }
}
