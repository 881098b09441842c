package app.viewbinding;

import androidx.viewbinding.ViewBinding;

/** The type that the app's binding classes implement: androidx's ViewBinding, under the name they use. */
public interface BindingCache extends ViewBinding {
}
