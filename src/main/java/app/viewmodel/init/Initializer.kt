package app.viewmodel.init

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Builder-like class for [ViewModel] initialization using [CreationExtras]
 *
 * @param clazz Class of the [ViewModel]
 * @param initializer Function using provided [CreationExtras] to create a new instance of the [ViewModel]
 */
class Initializer<T : ViewModel>(internal val clazz: Class<T>, internal val initializer: CreationExtras.() -> T)
