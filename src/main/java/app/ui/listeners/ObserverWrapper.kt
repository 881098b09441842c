/*
 * Adapts a one-argument function into a LiveData Observer. Every branch on kind behaves the same,
 * so kind affects neither dispatch, equality nor hashing. Equality and hashing depend only on the
 * wrapped listener, so any equality-based lookup treats two wrappers around equal listeners as one
 * observer.
 */
package app.ui.listeners

import androidx.lifecycle.Observer

/** Observer that forwards each value to [listener]; equal to any wrapper around the same listener. */
class ObserverWrapper(
    private val kind: Int,
    private val listener: Function1<Any?, Unit>,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> listener.invoke(value)
            1 -> listener.invoke(value)
            2 -> listener.invoke(value)
            else   -> listener.invoke(value)
        }
    }

    fun getListener(): Function1<Any?, Unit> {
        return when (kind) {
            0 -> listener
            1 -> listener
            2 -> listener
            else -> listener
        }
    }

    override fun equals(other: Any?): Boolean {
        return when (kind) {
            // Wrappers with different kinds are equal when their listeners are equal.
            0 -> other is Observer<*> && other is ObserverWrapper && listener == other.getListener()
            1 -> other is Observer<*> && other is ObserverWrapper && listener == other.getListener()
            2 -> other is Observer<*> && other is ObserverWrapper && listener == other.getListener()
            else -> other is Observer<*> && other is ObserverWrapper && listener == other.getListener()
        }
    }

    override fun hashCode(): Int {
        return when (kind) {
            // The hash comes from the listener alone, keeping it consistent with equals.
            0 -> listener.hashCode()
            1 -> listener.hashCode()
            2 -> listener.hashCode()
            else -> listener.hashCode()
        }
    }
}
