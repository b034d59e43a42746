/*
 * Callback for step count changes and for the count being reset to zero.
 */
package cn.dorbeno.pedometer.lib;

public interface StepListener {
    /**
     * 步数变化
     */
    void onStepChanged(int numSteps);

    /**
     * 步数清零
     */
    void onStepsReset();

}
