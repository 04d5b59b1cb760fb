package androidx.databinding;

/**
 * The app's binding component. No layout of this app uses instance binding adapters, so it
 * declares no getters; the bindings take it as an optional argument.
 */
public interface DataBindingComponent {
}
