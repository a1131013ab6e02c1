package app.lifecycle;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStore;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Writes the owner and the view models its store holds, one line each, under the given prefix.
 */
final class ComponentDumperImpl extends ComponentDumper
{

    private final LifecycleOwner owner;
    private final ViewModelStore store;

    ComponentDumperImpl(LifecycleOwner owner, ViewModelStore store)
    {
        this.owner = owner;
        this.store = store;
    }

    /**
     * The descriptor and arguments are not used. Keys are written in sorted order.
     */
    @Override
    @Deprecated
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args)
    {
        List<String> keys = new ArrayList<>(store.keys());
        Collections.sort(keys);
        writer.print(prefix);
        writer.print("Owner: ");
        writer.println(owner);
        writer.print(prefix);
        writer.print("ViewModels: ");
        writer.println(keys.size());
        for (String key : keys)
        {
            writer.print(prefix);
            writer.print("  ");
            writer.print(key);
            writer.print(": ");
            writer.println(store.get(key));
        }
    }
}
