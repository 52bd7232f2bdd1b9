/*
 * A screen that empties itself on pause and gets its children back on resume, keeping each pause's
 * children on a stack. It listens to its own input, and a touch on it clears the activity's scene.
 * Coordinates map one to one and every point counts as a touch.
 */
package game;

public abstract class SavedStateGroup extends Screen implements InputListener {

    private java.util.Stack savedStates = new java.util.Stack();

    public SavedStateGroup() {
        setInputEnabled(true);
        setTouchable(true);
        addInputListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The copy is pushed before removeAllChildren so the children outlive the clear.
        savedStates.push((ChildList) getChildren().clone());
        removeAllChildren();
    }

    @Override
    public void onResume() {
        // Restores only the most recent pause. Saved children are attached again and registered as
        // input listeners first, and this screen registers itself after them.
        if (!savedStates.empty()) {
            final ChildList savedChildren = (ChildList)savedStates.pop();
            for (Entity child : savedChildren) {
                attachChild(child);
                addInputListener(child);
            }
        }
        addInputListener(this);
        super.onResume();
    }

	@Override
	  public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pLocalX, float pLocalY) {
        GameApp2.getCurrentActivity().clearScene();
		return false;
	}

	@Override
	public boolean acceptsTouch(float projectedX, float projectedY) {
		return true;
	}

	@Override
	public float[] toLocal(float globalX, float globalY) {
		return new float[]{globalX, globalY};
	}

	@Override
	public float[] toGlobal(float localX, float localY) {
		return new float[]{localX, localY};
	}

}
