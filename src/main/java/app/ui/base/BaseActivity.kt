package app.ui.base

import android.app.Dialog
import android.os.Bundle
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

/**
 * The screens' base: onCreate creates the binding, shows its root, then runs the content, listener
 * and inset hooks in that order. Subclasses override each hook under one of its names.
 */
abstract class BaseActivity : AppCompatActivity() {

    @get:JvmName("binding")
    lateinit var binding: ViewBinding

    /** A modal spinner; one per screen, shown while a save or load runs. */
    @get:JvmName("loadingDialog")
    val loadingDialog: Dialog by lazy {
        Dialog(this).apply {
            setContentView(ProgressBar(this@BaseActivity))
            setCancelable(false)
        }
    }

    fun getBinding(): ViewBinding = binding

    fun getLoadingDialog(): Dialog = loadingDialog

    fun createProgressDialog(): Dialog = loadingDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = createBinding()
        setContentView(binding.root)
        setupContent()
        setupListeners()
        setupTabs()
    }

    open fun createBinding(): ViewBinding = inflateBinding()
    open fun inflateBinding(): ViewBinding = createViewBinding()
    open fun createViewBinding(): ViewBinding = throw UnsupportedOperationException()

    open fun setupContent() = saveClock()
    open fun saveClock() = loadData()
    open fun loadData() {}

    open fun setupListeners() = bindListeners()
    open fun bindListeners() = setupViews()
    open fun setupViews() {}

    open fun setupTabs() = applyInsets()
    open fun applyInsets() = showContent()
    open fun showContent() {}
}
