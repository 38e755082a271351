package androidx.databinding;

/**
 * The component interface a Gradle build generates for data binding; this app declares no
 * binding adapters, so it is empty.
 */
public interface DataBindingComponent {
}
