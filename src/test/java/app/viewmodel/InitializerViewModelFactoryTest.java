/*
 * Builds InitializerViewModelFactory both through ViewModelInitializerBuilder and directly. It
 * checks how create picks an initializer: only by exact class, with the later of two registrations
 * winning and any class not registered failing. A last test shows that a MutableCreationExtras
 * copied from another keeps its own values.
 */
package app.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.JvmClassMappingKt;

import org.junit.Test;

public class InitializerViewModelFactoryTest {
    /**
     * The tests store and read the name through this one key object.
     */
    private static final CreationExtras.Key<String> NAME = new CreationExtras.Key<String>() { };

    static class NamedModel extends ViewModel {
        final String name;

        NamedModel(String name) {
            this.name = name;
        }
    }

    static class OtherModel extends ViewModel {
    }

    static class SubModel extends NamedModel {
        SubModel() {
            super("sub");
        }
    }

    private static MutableCreationExtras named(String name) {
        MutableCreationExtras extras = new MutableCreationExtras();
        extras.set(NAME, name);
        return extras;
    }

    @Test
    public void builtFactoryCreatesEachModelFromTheGivenExtras() {
        ViewModelInitializerBuilder builder = new ViewModelInitializerBuilder();
        // The builder takes Kotlin classes, so each Java class is turned into its KClass first.
        builder.addInitializer(JvmClassMappingKt.getKotlinClass(NamedModel.class), extras -> new NamedModel(extras.get(NAME)));
        builder.addInitializer(JvmClassMappingKt.getKotlinClass(OtherModel.class), extras -> new OtherModel());
        InitializerViewModelFactory factory = (InitializerViewModelFactory) builder.build();
        assertEquals("timer", factory.create(NamedModel.class, named("timer")).name);
        // OtherModel's initializer ignores the extras, so the empty set is enough.
        assertTrue(factory.create(OtherModel.class, CreationExtras.Empty.INSTANCE) instanceof OtherModel);
    }

    @Test
    public void onlyTheExactClassMatchesAndTheLastMatchWins() {
        InitializerViewModelFactory factory = new InitializerViewModelFactory(
                new ViewModelInitializer<>(NamedModel.class, extras -> new NamedModel("first")),
                new ViewModelInitializer<>(NamedModel.class, extras -> new NamedModel("last")));
        // Both initializers are for NamedModel, and the one passed second supplies the model.
        assertEquals("last", factory.create(NamedModel.class, CreationExtras.Empty.INSTANCE).name);
        // SubModel is a NamedModel, but with no initializer for exactly its class create throws,
        // naming the class at the end of the message.
        IllegalArgumentException unknown = assertThrows(IllegalArgumentException.class,
                () -> factory.create(SubModel.class, CreationExtras.Empty.INSTANCE));
        assertTrue(unknown.getMessage().endsWith(SubModel.class.getName()));
        // create without extras is not supported at all.
        assertThrows(UnsupportedOperationException.class, () -> factory.create(NamedModel.class));
    }

    @Test
    public void extrasSetOnACopyReadBackApartFromTheOriginal() {
        MutableCreationExtras original = named("timer");
        MutableCreationExtras copy = new MutableCreationExtras(original);
        // Setting the key on the copy leaves the original's value in place.
        copy.set(NAME, "group");
        assertEquals("timer", original.get(NAME));
        assertEquals("group", copy.get(NAME));
        // A key that was never set reads back as null.
        assertNull(CreationExtras.Empty.INSTANCE.get(NAME));
    }
}
