package listener;

/**
 * Told the step count each time the step sensor service counts a step.
 */
public interface StepListener {
    void onStepChanged(int steps);
}
