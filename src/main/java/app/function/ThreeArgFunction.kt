/*
 * Declares a SAM function type whose invoke takes three arguments and returns R.
 */
package app.function

fun interface ThreeArgFunction<in P1, in P2, in P3, out R> : Function<R> {
    operator fun invoke(arg1: P1, arg2: P2, arg3: P3): R
}
