/*
 * Plain JUnit checks of the core helpers. They cover number and string conversions with their
 * fallbacks, FormData's multipart body, JSON-to-map conversion with dotted key paths, and how
 * CodeError and CodeMessage answer a caller.
 */
package com.jalrerel.core

import com.rennonix.huawei.Answer
import com.rennonix.huawei.CodeMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class CoreTest {
    @Test
    fun conversionsFallBackToTheirDefaults() {
        // 2.9 truncates to 2, booleans give 1 and 0, and neither "2.5" nor null gives an Int, so
        // both fall back to 7.
        assertEquals(listOf(2, 2, 1, 0, 7, 7), listOf(2.9.toInt(), "2".toInt(), true.toInt(), false.toInt(), "2.5".toInt(7), null.toInt(7)))
        // A list is no number, so it gives the default 7F.
        assertEquals(listOf(2.5F, 1F, 7F), listOf("2.5".toFloat(), true.toFloat(), listOf(1).toFloat(7F)))
        assertEquals(listOf(2.5, 3.0, 7.0), listOf("2.5".toDouble(), 3L.toDouble(), "x".toDouble(7.0)))
        assertEquals(listOf("3", "d"), listOf(3.toString("d"), null.toString("d")))
    }

    @Test
    fun formDataFinishesWithTheClosingBoundary() {
        // The null variable "b" is left out of the body.
        val body = FormData().variables(mapOf("a" to 1, "b" to null)).finish().toString()
        // The boundary is read from the body's first line, so the test does not fix its value.
        val boundary = body.substringBefore("\r\n")
        assertTrue(body.startsWith("$boundary\r\nContent-Disposition: form-data; name=\"a\"\r\n"))
        // The last value is followed by a blank line, then the boundary with "--" closes the body.
        assertTrue(body.endsWith("\r\n1\r\n\r\n$boundary--\r\n"))
        assertFalse(body.contains("name=\"b\""))
    }

    @Test
    fun jsonAndKeyPathsReadNestedValues() {
        val obj = """{"app": {"debug": true, "list": [1, {"x": null}]}}""".toJsonObj()!!
        assertEquals(true, MapT.GetValueByKeyPath(obj, "app.debug", false))
        // A missing middle key gives def.
        assertEquals("def", MapT.GetValueByKeyPath(obj, "app.none.debug", "def"))
        assertEquals(listOf(1, mapOf("x" to null)), MapT.GetValueByKeyPath(obj, "app.list", null))
        // A top-level array is not an object, so the result is null.
        assertNull("[1]".toJsonObj())
        assertNull("not json".toMap())
        assertEquals(mapOf("a" to 1), mapOf("a" to 1).toJson().toMap())
    }

    @Test
    fun codeErrorAnswersAndCodeMessagesTellRetry() {
        val answer = Answer()
        // Answer writes "error code message", so the bare trailing space shows that a null message
        // is passed on as empty text.
        CodeError(2001, null).result(answer)
        assertEquals(listOf("error 2001 "), answer.got)
        assertTrue(CodeMessage.Find(-1007)!!.retry)
        assertFalse(CodeMessage.Find(-1006)!!.retry)
        // An unknown code has no CodeMessage.
        assertNull(CodeMessage.Find(12345))
    }
}
