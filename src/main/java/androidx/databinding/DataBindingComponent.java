package androidx.databinding;

/**
 * Generated in Android builds, in no artifact: the component that supplies instance binding
 * adapters. The app declares none, so it has no getters.
 */
public interface DataBindingComponent {
}
