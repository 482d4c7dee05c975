package app.viewmodel;

import androidx.lifecycle.ViewModel;

import f3.Initializer;

import g3.Checks;

public final class ViewModelInitializer<T extends ViewModel> {
   private final Initializer<CreationExtras, T> initializer;
   private final Class<T> viewModelClass;

	/**
	 * The cast only narrows the wildcard types. Callers pass a CreationExtras and read back a T,
	 * which both bounds already allow.
	 */
	public ViewModelInitializer(Class<T> clazz, Initializer<? super CreationExtras, ? extends T> initializer) {
		Checks.checkParameter(clazz, "clazz");
		Checks.checkParameter(initializer, "initializer");
		this.viewModelClass = clazz;
		this.initializer = (Initializer<CreationExtras, T>) initializer;
	}

   public final Class<T> getViewModelClass() {
      return this.viewModelClass;
   }

   public final Initializer<CreationExtras, T> getInitializer() {
      return this.initializer;
   }
}
