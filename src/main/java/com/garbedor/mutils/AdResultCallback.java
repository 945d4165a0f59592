/*
 * Single-method callback that receives the activity's resumed flag after a delayed ad check.
 */
package com.garbedor.mutils;

interface AdResultCallback {
    void onResult(boolean isResumed);
}
