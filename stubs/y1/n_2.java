// Stand-in for the obfuscated AndroidPreferences type y1.n_2 (stubs/): the superclass of AndroidPreferences.
package y1;

import android.content.SharedPreferences;

import com.badlogic.gdx.Preferences;

/** AndroidPreferences as some screens name it: a is the same SharedPreferences as sharedPrefs. */
public abstract class n_2 implements Preferences {

    public final SharedPreferences a;

    protected n_2(SharedPreferences a) {
        this.a = a;
    }
}
