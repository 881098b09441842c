package app.ui.base

import android.app.Dialog
import android.os.Bundle
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

/**
 * The screens' base: onCreate creates the binding, shows its root, then runs the content, listener
 * and view hooks in that order.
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = createBinding()
        setContentView(binding.root)
        setupContent()
        setupListeners()
        initViews()
    }

    open fun createBinding(): ViewBinding = throw UnsupportedOperationException()

    open fun setupContent() {}

    open fun setupListeners() {}

    open fun initViews() {}
}
