/*
 * Adapts a one-argument Kotlin function to the androidx lifecycle Observer interface, calling it
 * with each value that onChanged receives.
 */
package com.zalnolia.tissuetalk.ui.fragments;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

final class EventFragmentKtObserver implements Observer, FunctionAdapter {
    private final Function1 function;

    @Override
    public final boolean equals(Object other) {
        boolean result;
        // Two wrappers are equal when the other is an Observer and a FunctionAdapter whose wrapped
        // function equals this one's.
        if (other instanceof Observer && other instanceof FunctionAdapter) {
            result = Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter)other).getFunctionDelegate());
        } else {
            result = false;
        }

        return result;
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final int hashCode() {
        // Taken from the wrapped function, so it agrees with equals.
        return this.getFunctionDelegate().hashCode();
    }

    @Override
    public final void onChanged(Object value) {
        Function1 callback = this.function;
        callback.invoke(value);
    }

    EventFragmentKtObserver(Function1 function) {
        this.function = function;
    }
}
