package app.viewmodel.init

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.ViewModelProvider

/**
 * [ViewModelProvider.Factory] that creates [ViewModel] instances with the given
 * [Initializer]s using [CreationExtras].
 */
class InitializerFactory(private vararg val initializer: Initializer<*>) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // every initializer for the class is run; the last match wins
        var viewModel: T? = null
        for (entry in initializer) {
            if (entry.clazz == modelClass) {
                viewModel = entry.initializer(extras) as? T
            }
        }

        // Throws IllegalArgumentException when no entry's class equals modelClass exactly.
        // Subclasses and superclasses of a registered class never match.
        return requireNotNull(viewModel) { "No initializer set for given class ${modelClass.name}" }
    }
}
