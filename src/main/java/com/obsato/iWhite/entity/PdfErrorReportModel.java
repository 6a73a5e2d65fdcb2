/*
 * Mutable beans: a group holds a name, a list of ItemBean entries and its own selected flag, and
 * each ItemBean holds quadrant, index, an image URL, a list of log ids and a separate selected
 * flag. Nothing here ties the group's flag to its items' flags; each is set on its own. Object
 * fields start null and flags false, so items and dentalLogId stay null until set.
 */
package com.obsato.iWhite.entity;

import java.util.List;

/**
 * One finding group of the AI report as the mistake list shows it: a header and its selectable items.
 */
public class PdfErrorReportModel {
    private String dentalName;
    private List<ItemBean> items;
    private boolean selected;

    public String getDentalName() {
        return dentalName;
    }

    public void setDentalName(String dentalName) {
        this.dentalName = dentalName;
    }

    public List<ItemBean> getItems() {
        return items;
    }

    public void setItems(List<ItemBean> items) {
        this.items = items;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * One selectable entry of a group; quadrant and index are kept as strings, with no parsing or
     * range check here.
     */
    public static class ItemBean {
        private String quadrant;
        private String index;
        private String imgUrl;
        /**
         * A list, so one entry can carry several log ids; null until setDentalLogId is called.
         */
        private List<String> dentalLogId;
        private boolean selected;

        public String getQuadrant() {
            return quadrant;
        }

        public void setQuadrant(String quadrant) {
            this.quadrant = quadrant;
        }

        public String getIndex() {
            return index;
        }

        public void setIndex(String index) {
            this.index = index;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public List<String> getDentalLogId() {
            return dentalLogId;
        }

        public void setDentalLogId(List<String> dentalLogId) {
            this.dentalLogId = dentalLogId;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
