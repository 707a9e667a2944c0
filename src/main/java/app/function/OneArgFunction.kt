/*
 * Declares a SAM function type whose invoke takes one argument and returns R.
 */
package app.function

fun interface OneArgFunction<in P1, out R> : Function<R> {
    operator fun invoke(arg1: P1): R
}
