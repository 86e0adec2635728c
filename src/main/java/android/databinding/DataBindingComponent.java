package android.databinding;

/**
 * The component that DataBindingUtil hands to every binding. The layouts use no instance binding
 * adapters, so it declares no getters.
 */
public interface DataBindingComponent {
}
