package com.sylevo.cp365.events;

/**
 * Posted by BackGroundService with today's step count of the signed-in user.
 */
public class StepChangeEvent {
    private final int stepCount;

    public StepChangeEvent(int stepCount) {
        this.stepCount = stepCount;
    }

    public int getStepCount() {
        return stepCount;
    }
}
