package app.ui.lists

import app.widget.Timer
import com.drake.brv.BindingAdapter
import kotlin.reflect.typeOf

/** The timer page's list setup (kind 3): the row layout and its binder. */
class TimerListLambda(private val holder: GuideViewHolder, private val kind: Int) : (Any?, Any?) -> Unit {
    override fun invoke(receiver: Any?, arg: Any?) {
        val adapter = receiver as BindingAdapter
        adapter.typePool[typeOf<Timer>()] = LayoutIdProvider.THIRD_KIND
        adapter.onBind(TimerItemBinder(holder, 0))
    }
}
