/*
 * Pairs an optional numeric share result code with an optional platform name.
 */
package app.social

data class FrogShareResult(val code: Int?, val platform: String?)
