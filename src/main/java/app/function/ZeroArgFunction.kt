/*
 * Declares a SAM function type whose invoke takes no arguments and returns R.
 */
package app.function

fun interface ZeroArgFunction<out R> : Function<R> {
    operator fun invoke(): R
}
