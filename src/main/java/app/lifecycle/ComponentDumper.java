/*
 * Abstract dump hook whose wrap takes one object that is both a LifecycleOwner and a
 * ViewModelStoreOwner, and builds a ComponentDumperImpl from it and its ViewModelStore.
 */
package app.lifecycle;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public abstract class ComponentDumper
{

    public ComponentDumper()
    {
    }

    public static <T extends LifecycleOwner & ViewModelStoreOwner> ComponentDumper wrap(T owner)
    {
        return new ComponentDumperImpl(owner, owner.getViewModelStore());
    }

    @Deprecated
    public abstract void dump(String prefix, FileDescriptor fd, PrintWriter writer, String args[]);
}
