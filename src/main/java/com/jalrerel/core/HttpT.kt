package com.jalrerel.core

/**
 * Declared with no members or companion, so it holds no state.
 */
class HttpT
