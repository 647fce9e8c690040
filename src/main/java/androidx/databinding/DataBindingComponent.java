package androidx.databinding;

/**
 * The component that DataBindingUtil hands to bindings. No binding of the app calls an instance
 * binding adapter through it, so it has no getters.
 */
public interface DataBindingComponent {
}
