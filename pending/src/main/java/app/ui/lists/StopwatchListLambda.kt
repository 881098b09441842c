package app.ui.lists

import app.widget.Stopwatch
import com.drake.brv.BindingAdapter
import kotlin.reflect.typeOf

/** The stopwatch page's list setup (kind 3): the row layout and its binder. */
class StopwatchListLambda(private val holder: GuideViewHolder, private val kind: Int) : (Any?, Any?) -> Unit {
    override fun invoke(receiver: Any?, arg: Any?) {
        val adapter = receiver as BindingAdapter
        adapter.typePool[typeOf<Stopwatch>()] = LayoutIdProvider.SECOND_KIND
        adapter.onBind(ListItemBinder(holder, 0))
    }
}
