package androidx.databinding;

/**
 * The binding component the data binding compiler writes for an app; with no instance binding
 * adapters in this app it has no members.
 */
public interface DataBindingComponent {
}
