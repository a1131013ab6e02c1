/*
 * Tests how ComponentDumper prints an owner that is both a lifecycle owner and a view-model store
 * owner. The dump helper passes a prefix and a PrintWriter and normalises line breaks. The
 * expected text shows the owner's toString, the number of view models, then each key indented
 * under the prefix in key order (b is put first but printed after a). The second test replaces the
 * owner's store after wrap and still sees none, so the store is read when wrap is called.
 */
package app.lifecycle;

import static org.junit.Assert.*;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.junit.Test;

public class ComponentDumperTest {

    static final class Model extends ViewModel {
        @Override
        public String toString() {
            return "Model";
        }
    }

    static final class Owner implements LifecycleOwner, ViewModelStoreOwner {
        ViewModelStore store = new ViewModelStore();

        @Override
        public Lifecycle getLifecycle() {
            // Throws, so these tests pass only if dumping never asks for the lifecycle.
            throw new UnsupportedOperationException();
        }

        @Override
        public ViewModelStore getViewModelStore() {
            return store;
        }

        @Override
        public String toString() {
            return "Owner";
        }
    }

    private static String dump(ComponentDumper dumper) {
        StringWriter text = new StringWriter();
        PrintWriter writer = new PrintWriter(text);
        dumper.dump("> ", null, writer, new String[0]);
        writer.flush();
        // Turns platform line separators into \n so the expected strings match on any OS.
        return text.toString().replace(System.lineSeparator(), "\n");
    }

    @Test
    public void dumpsOwnerAndViewModelsUnderPrefix() {
        Owner owner = new Owner();
        owner.store.put("b", new Model());
        owner.store.put("a", new Model());
        assertEquals("> Owner: Owner\n> ViewModels: 2\n>   a: Model\n>   b: Model\n",
                dump(ComponentDumper.wrap(owner)));
    }

    @Test
    public void readsStoreOnceAtWrap() {
        Owner owner = new Owner();
        ComponentDumper dumper = ComponentDumper.wrap(owner);
        owner.store = new ViewModelStore();
        owner.store.put("late", new Model());
        assertEquals("> Owner: Owner\n> ViewModels: 0\n", dump(dumper));
    }
}
