/*
 * Extends CreationExtras with a set method so values can be added, starting from a copy of another
 * instance's entries.
 */
package app.viewmodel;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MutableCreationExtras extends CreationExtras {
    public MutableCreationExtras() {
        // Mask bit 1 makes the three-argument constructor use CreationExtras.Empty, so this
        // instance starts with no entries.
        this(null, 1, null);
    }

    public MutableCreationExtras(CreationExtras initialExtras) {
        super();
        // Copies the entries once, so later changes to either map are not seen by the other.
        getMap().putAll(initialExtras.getMap());
    }

    public MutableCreationExtras(CreationExtras initialExtras, int mask, DefaultConstructorMarker $constructor_marker) {
       this((mask & 1) != 0 ? CreationExtras.Empty.INSTANCE : initialExtras);
    }

   @Override
    public <T> T get(CreationExtras.Key<T> key) {
        // The cast is unchecked; a value stored under a key by some other means than set could
        // have a different type.
        return (T) getMap().get(key);
    }

    public final <T> void set(CreationExtras.Key<T> key, T value) {
       getMap().put(key, value);
    }
}
