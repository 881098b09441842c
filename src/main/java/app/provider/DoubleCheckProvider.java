/*
 * Memoizes a delegate Provider so that its get runs at most once per wrapper, using double-checked
 * locking on the volatile instance field, with UNINITIALIZED as the sentinel for "not yet
 * computed".
 */
package app.provider;

import javax.inject.Provider;

public final class DoubleCheckProvider implements Provider {
    public static final Object UNINITIALIZED = new Object();

    public volatile Provider delegate;
    public volatile Object instance;

    @Override
    public final Object get() {
        // Reading the volatile field once into a local avoids a second volatile read on the fast
        // path once a value is cached.
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    result = delegate.get();
                    Object currentInstance = instance;
                    // If the delegate's get re-entered this provider and already stored a value, a
                    // different result at this point shows a cycle, and the call fails instead of
                    // keeping two instances.
                    if (currentInstance != UNINITIALIZED && currentInstance != result) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning "
                                + "different results: " + currentInstance + " & " + result + ". This is "
                                + "likely due to a circular dependency.");
                    }
                    instance = result;
                    // Null out the reference to the provider. We are never going to need it again, so we can
                    // make it eligible for GC
                    delegate = null;
                }
            }
        }
        return result;
    }

    public static <DelegateProvider extends Provider> Provider of(DelegateProvider delegate) {
        // An existing wrapper is returned as is, so wrapping twice never adds a second lock layer.
        if ((Object) delegate instanceof DoubleCheckProvider) {
            return delegate;
        }
        DoubleCheckProvider provider = new DoubleCheckProvider();
        // The sentinel must be set before use, because get treats only UNINITIALIZED as empty;
        // this also lets a null result from the delegate be cached.
        provider.instance = UNINITIALIZED;
        provider.delegate = delegate;
        return provider;
    }
}
