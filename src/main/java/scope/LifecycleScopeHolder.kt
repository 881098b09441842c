package scope

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/** A main-thread scope that is cancelled when [owner] reaches [event]. */
class LifecycleScopeHolder(owner: LifecycleOwner, event: Lifecycle.Event = Lifecycle.Event.ON_DESTROY) :
    CoroutineScope by CoroutineScope(SupervisorJob() + Dispatchers.Main) {

    init {
        owner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, e: Lifecycle.Event) {
                if (e == event) {
                    cancel()
                    owner.lifecycle.removeObserver(this)
                }
            }
        })
    }
}
