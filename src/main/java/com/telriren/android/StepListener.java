/*
 * Callback contract that receives one int for each reported task.
 */
package com.telriren.android;

public interface StepListener {
      void onStep(int task);
}
