/*
 * Stand-in for the interface that the data-binding compiler generates into every app that uses
 * data binding (the build here runs no annotation processing). The app has no @BindingAdapter
 * methods, so the generated interface would be empty too. DataBinderMapper's methods name it.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
