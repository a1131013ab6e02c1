// Stand-in for the renamed InputEvent (stubs/): the Stage fires only events of this class, so a listener
// written against s2.f_2 receives every touch.
package s2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

public class f_2 extends InputEvent {
}
