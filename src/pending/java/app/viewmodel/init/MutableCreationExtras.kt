/*
 * Starts with the given extras' entries copied in, and is empty by default.
 */
package app.viewmodel.init

/**
 * Mutable version of [CreationExtras]
 */
class MutableCreationExtras(initialExtras: CreationExtras = CreationExtras.Empty) : CreationExtras() {

    init {
        map.putAll(initialExtras.map)
    }

}
