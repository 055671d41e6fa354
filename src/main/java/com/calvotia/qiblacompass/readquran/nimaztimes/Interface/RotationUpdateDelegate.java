/*
 * Callback that hands a listener an updated array of rotation values.
 */
package com.calvotia.qiblacompass.readquran.nimaztimes.Interface;

public interface RotationUpdateDelegate {
    public void onRotationUpdate(float rotatedValue[]);
}
