/*
 * Adapts a Java Function to TwoArgFunction: invoke ignores its first argument and applies the
 * function to the second, cast to Continuation.
 */
package app.logging;

import java.util.function.Function;

import app.function.TwoArgFunction;
import kotlin.coroutines.Continuation;

public final class FunctionInvoker implements TwoArgFunction {

    public final Function function;

    public FunctionInvoker(Function function) {
        this.function = function;
    }

    @Override
    public Object invoke(Object x, Object p1) {
        return function.apply((Continuation) p1);
    }
}
