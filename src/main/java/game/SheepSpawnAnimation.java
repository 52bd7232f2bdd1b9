/*
 * Move animation for a walking sheep. When it ends it calls spawnSheep on the task's line, which
 * disposes this sheep and schedules the next one, so the line keeps cycling.
 */
package game;

class SheepSpawnAnimation extends MoveAnimation {
final SheepSpawnTask task;
	
	SheepSpawnAnimation(SheepSpawnTask task, float durationSeconds, float fromPosX,
	                    float toPosX, float fromPosY, float toPosY,
	                    EaseFunction easeFunction) {
	    super(durationSeconds, fromPosX, toPosX, fromPosY, toPosY, easeFunction);
	    this.task = task;
	}
	@Override
	protected void onAnimationEnd(Entity entity) {
	    super.onAnimationEnd(entity);
	    
	    task.line.spawnSheep();
	}
}
