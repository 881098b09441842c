package app.ui.lists

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asFlow
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope

/** The list view model under the name the delete tasks and list pages use. */
typealias ClockViewModel = MainViewModel

typealias ClockItemBinder = ClockItemBinder2

internal typealias TimerPageEventCollector = TimerEventCollector3

internal typealias TimerPageUpdateCollector = StopwatchEventCollector2

fun <T : ViewModel> ViewModelProvider.get(type: KClass<T>): T = get(type.java)

/** MainActivity collects the view model's lists as flows. */
suspend fun <T> LiveData<T>.collect(action: suspend (T) -> Unit) = asFlow().collect { action(it) }

/** The list pages' event blocks under the names GuideViewHolder gives them: 0 and 1 refresh the rows. */
@Suppress("UNCHECKED_CAST", "FunctionName")
fun ClockEventCollectorHolder(host: GuideViewHolder, label: Int) = AdapterRefreshContinuation(host, null, label) as suspend (CoroutineScope, Any) -> Unit

@Suppress("UNCHECKED_CAST", "FunctionName")
fun StopwatchEventCollectorHolder(host: GuideViewHolder, label: Int) = AdapterResetContinuation(host, null, label) as suspend (CoroutineScope, Any) -> Unit

@Suppress("UNCHECKED_CAST", "FunctionName")
fun TimerEventCollectorHolder(host: GuideViewHolder, label: Int) = AdapterUpdateContinuation(host, null, label) as suspend (CoroutineScope, Any) -> Unit
