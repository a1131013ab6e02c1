// Stand-in for the renamed RemoveActorAction (stubs/): used only as a class literal in Actions.action.
package t2;

import com.badlogic.gdx.scenes.scene2d.actions.RemoveActorAction;

public class e_2 extends RemoveActorAction {
}
