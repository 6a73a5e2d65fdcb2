/*
 * A mutable bean with no logic: fields start at zero or null and change only through their
 * setters. Coordinate holds x1, x2, y1 and y2 as four separate ints; nothing here orders them,
 * checks that they form a box, or derives a width or height from them.
 */
package com.obsato.iWhite.yolo.combine;

/**
 * One detected tooth: its box in image pixels, and the quadrant and index it was numbered with (0 = not numbered).
 */
public class ToothInfo {
    /**
     * Null until setCoordinate is called. index and quadrant default to 0, so a new ToothInfo
     * counts as not numbered until both setters run.
     */
    private Coordinate coordinate;
    private int index;
    private int quadrant;

    public Coordinate getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(Coordinate coordinate) {
        this.coordinate = coordinate;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getQuadrant() {
        return quadrant;
    }

    public void setQuadrant(int quadrant) {
        this.quadrant = quadrant;
    }

    public static class Coordinate {
        private int x1;
        private int x2;
        private int y1;
        private int y2;

        public int getX1() {
            return x1;
        }

        public void setX1(int x1) {
            this.x1 = x1;
        }

        public int getX2() {
            return x2;
        }

        public void setX2(int x2) {
            this.x2 = x2;
        }

        public int getY1() {
            return y1;
        }

        public void setY1(int y1) {
            this.y1 = y1;
        }

        public int getY2() {
            return y2;
        }

        public void setY2(int y2) {
            this.y2 = y2;
        }
    }
}
