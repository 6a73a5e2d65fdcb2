/*
 * Carries one frame's result out of AlgorithmApplication.analysisCoordinate: allTeeth holds every
 * box to draw, already scaled, and the quadrant lists hold the numbered upper teeth when a
 * reference split them.
 */
package com.obsato.iWhite.yolo.combine;

import java.util.List;

public class AlgorithmContext {
    public int positionRate;

    public List<ToothInfo> allTeeth;

    /**
     * Null unless distinctionQuadrant ran; the same ToothInfo objects also appear in allTeeth.
     */
    public List<ToothInfo> quadrant1;
    public List<ToothInfo> quadrant2;

    public AlgorithmContext() {

    }

    public List<ToothInfo> getAllTeeth() {
        return allTeeth;
    }

    public void setAllTeeth(List<ToothInfo> allTeeth) {
        this.allTeeth = allTeeth;
    }

    public List<ToothInfo> getQuadrant1() {
        return quadrant1;
    }

    public void setQuadrant1(List<ToothInfo> quadrant1) {
        this.quadrant1 = quadrant1;
    }

    public List<ToothInfo> getQuadrant2() {
        return quadrant2;
    }

    public void setQuadrant2(List<ToothInfo> quadrant2) {
        this.quadrant2 = quadrant2;
    }

    public int getPositionRate() {
        return positionRate;
    }

    public void setPositionRate(int positionRate) {
        this.positionRate = positionRate;
    }
}
