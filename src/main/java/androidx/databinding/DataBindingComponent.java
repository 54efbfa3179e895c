package androidx.databinding;

/**
 * Data binding's per-app component interface (generated with the app's bindings). This app binds
 * no custom adapters, so it declares no getters.
 */
public interface DataBindingComponent {
}
