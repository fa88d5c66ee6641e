/*
 * Declares an empty class with an empty companion object and no members.
 */
package com.jalrerel.core

class CallT {
    companion object
}
