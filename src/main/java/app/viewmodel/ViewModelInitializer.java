/*
 * Pairs a view model class with the function that builds it from CreationExtras, so
 * InitializerViewModelFactory can find and run it.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function1;

import java.util.Objects;

public final class ViewModelInitializer<T extends ViewModel> {
   private final Function1<CreationExtras, T> initializer;
   private final Class<T> viewModelClass;

	public ViewModelInitializer(Class<T> clazz, Function1<? super CreationExtras, ? extends T> initializer) {
		Objects.requireNonNull(clazz, "clazz");
		Objects.requireNonNull(initializer, "initializer");
		this.viewModelClass = clazz;
		// The cast only narrows generic types, which are erased at run time, so it cannot fail
		// here.
		this.initializer = (Function1<CreationExtras, T>) initializer;
	}

   public final Class<T> getViewModelClass() {
      return this.viewModelClass;
   }

   public final Function1<CreationExtras, T> getInitializer() {
      return this.initializer;
   }
}
