/*
 * Holds extra values, keyed by typed Key objects, that are passed in when a view model is created.
 * Subclasses decide how get reads them, and Empty always returns null.
 */
package app.viewmodel;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class CreationExtras {
   /**
    * Insertion-ordered map that subclasses reach through getMap; MutableCreationExtras reads from
    * it and writes to it.
    */
   private final Map<Key<?>, Object> map = new LinkedHashMap<>();

   public final Map<Key<?>, Object> getMap() {
      return this.map;
   }

   public abstract <T> T get(Key<T> key);

   public interface Key<T> {
   }

   public static final class Empty extends CreationExtras {
      public static final Empty INSTANCE = new Empty();

      private Empty() {
      }

      @Override
      public <T> T get(Key<T> key) {
         return null;
      }
   }
}
