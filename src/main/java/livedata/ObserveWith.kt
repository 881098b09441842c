package livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Hands the first non-null value to [observer], then stops observing: an editor fills its form
 * once from the loaded record, and the form's own listeners keep the record from then on.
 */
fun <T> LiveData<T>.observeWith(owner: LifecycleOwner, observer: Observer<in T>) {
    observe(owner, object : Observer<T> {
        override fun onChanged(value: T) {
            if (value == null) return
            removeObserver(this)
            observer.onChanged(value)
        }
    })
}
