package androidx.databinding;

/**
 * The app's binding component, which a Gradle build generates: the app declares no binding
 * adapters of its own, so it has no members.
 */
public interface DataBindingComponent {
}
