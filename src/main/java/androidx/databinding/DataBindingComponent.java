package androidx.databinding;

/**
 * Stands in for the interface the data-binding compiler generates for the app; no binding adapter
 * here needs an instance, so it declares no methods.
 */
public interface DataBindingComponent {
}
