/*
 * Builds a multipart/form-data body as text, one boundary-delimited plain-text part per variable
 * call. Calls chain by returning the same builder. Finish appends the closing boundary, so the
 * body should be read with toString or toBytes only after it.
 */
package com.jalrerel.core

class FormData() {
    /**
     * The boundary comes from the creation time, so it matches only if no value contains the same
     * text.
     */
    private val boundary = "===" + System.currentTimeMillis() + "==="
    private val LINE_FEED = "\r\n"
    private val writer = StringBuilder()

    fun variable(k: String, v: String) : FormData {
        writer.append("--" + boundary).append(LINE_FEED)
        writer.append("Content-Disposition: form-data; name=\"" + k + "\"")
            .append(LINE_FEED)
        writer.append("Content-Type: text/plain; charset=utf-8")
            .append(LINE_FEED)
        writer.append(LINE_FEED)
        writer.append(v).append(LINE_FEED)
        return this
    }

    fun variables(vs: Map<*,*>?) : FormData {
        if (vs == null) {
            return this
        }

        for (entry in vs.entries) {
            // Entries with null values are skipped, and keys and values are turned into text.
            if (entry.value != null) {
                this.variable(entry.key.toString(), entry.value.toString())
            }
        }
        return this
    }

    /**
     * Writes a raw header line with no boundary, so it lands wherever the body currently ends.
     */
    fun header(k: String, v: String) : FormData {
        writer.append("$k: $v").append(LINE_FEED)
        return this
    }

    fun finish() : FormData {
        writer.append(LINE_FEED)
        writer.append("--" + boundary + "--").append(LINE_FEED)
        return this
    }

    override fun toString(): String {
        return writer.toString()
    }

    fun toBytes(): ByteArray {
        // Kotlin's default charset here is UTF-8, which matches the charset declared in each part.
        return writer.toString().toByteArray()
    }
}
