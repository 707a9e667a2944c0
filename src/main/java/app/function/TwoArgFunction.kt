/*
 * Declares a SAM function type whose invoke takes two arguments and returns R.
 */
package app.function

fun interface TwoArgFunction<in P1, in P2, out R> : Function<R> {
    operator fun invoke(arg1: P1, arg2: P2): R
}
