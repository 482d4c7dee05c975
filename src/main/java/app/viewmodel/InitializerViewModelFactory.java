/*
 * Creates view models from a list of initializers by choosing the one registered for the requested
 * class and passing it the creation extras.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Objects;

public final class InitializerViewModelFactory implements ViewModelProvider.Factory {
   private final ViewModelInitializer<?>[] initializers;

   public InitializerViewModelFactory(ViewModelInitializer<?>... initializers) {
      Objects.requireNonNull(initializers, "initializers");
      this.initializers = initializers;
   }

   @Override
	public ViewModel create(Class cls) {
		// Without extras there is nothing to give an initializer, so the one-argument form always
		// throws.
		throw new UnsupportedOperationException("This factory needs CreationExtras: call create(Class, CreationExtras)");
	}

   public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
      T t = null;
      for (ViewModelInitializer<?> viewModelInitializer : this.initializers) {
			// Classes are compared by identity, so a subclass does not match. If several
			// initializers match, the last one wins, because the loop does not stop. An
			// initializer that returns null or a non-ViewModel leaves t null and leads to the
			// exception.
			if (viewModelInitializer.getViewModelClass() == modelClass) {
            Object o = viewModelInitializer.getInitializer().invoke(extras);
            t = o instanceof ViewModel ? (T) o : null;
         }
      }
      if (t != null) {
         return t;
      }
     throw new IllegalArgumentException("No initializer set for given class " + modelClass.getName());
   }
}
