package app.compat

import androidx.activity.ComponentActivity

/** What a view model lookup asks the activity for: kind 5 its ViewModelStore, 4 and 16 its default factory. */
class ViewModelFactoryProvider<T>(private val owner: ComponentActivity, private val kind: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        5 -> owner.viewModelStore
        else -> owner.defaultViewModelProviderFactory
    } as T
}
