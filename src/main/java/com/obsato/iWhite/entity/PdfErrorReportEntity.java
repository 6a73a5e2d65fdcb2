/*
 * Holds the report-feedback details as two lists. The first holds teeth, each with quadrants that
 * carry several log ids and images. The second holds class-level teeth, each with one image and
 * one log id. SumitErrorActivity.setData reads both lists in order. It builds one group per tooth
 * entry and one group per class entry, then turns every quadrant into a selectable item. When such
 * an item is selected, its log ids are what gets sent back to the server.
 */
package com.obsato.iWhite.entity;

import java.util.List;

public class PdfErrorReportEntity {

    /**
     * setData calls size() on this list right away, so a successful response must carry it, even
     * if empty. Each entry becomes one group with one item per quadrant.
     */
    private List<DentalDetailVoListDTO> dentalDetailVoList;
    /**
     * Each entry here becomes its own group holding exactly one item. These groups come after all
     * the groups built from dentalDetailVoList.
     */
    private List<ClassDentalDetailVoListDTO> classDentalDetailVoList;

    public List<DentalDetailVoListDTO> getDentalDetailVoList() {
        return dentalDetailVoList;
    }

    public void setDentalDetailVoList(List<DentalDetailVoListDTO> dentalDetailVoList) {
        this.dentalDetailVoList = dentalDetailVoList;
    }

    public List<ClassDentalDetailVoListDTO> getClassDentalDetailVoList() {
        return classDentalDetailVoList;
    }

    public void setClassDentalDetailVoList(List<ClassDentalDetailVoListDTO> classDentalDetailVoList) {
        this.classDentalDetailVoList = classDentalDetailVoList;
    }

    public static class DentalDetailVoListDTO {

        private String dentalName;
        private String dentalType;
        private List<QuadrantDetailVoListDTO> quadrantDetailVoList;

        public String getDentalName() {
            return dentalName;
        }

        public void setDentalName(String dentalName) {
            this.dentalName = dentalName;
        }

        public String getDentalType() {
            return dentalType;
        }

        public void setDentalType(String dentalType) {
            this.dentalType = dentalType;
        }

        public List<QuadrantDetailVoListDTO> getQuadrantDetailVoList() {
            return quadrantDetailVoList;
        }

        public void setQuadrantDetailVoList(List<QuadrantDetailVoListDTO> quadrantDetailVoList) {
            this.quadrantDetailVoList = quadrantDetailVoList;
        }

        /**
         * One quadrant of a tooth entry. setData copies its quadrant, index and full list of log
         * ids into one selectable item.
         */
        public static class QuadrantDetailVoListDTO {
            private String quadrant;
            private String index;
            /**
             * All ids here are sent together when the item built from this quadrant is selected.
             * For example, two ids give two entries in the request.
             */
            private List<String> dentalLogId;
            /**
             * Only the first image is shown for the item. An empty list makes setData throw
             * IndexOutOfBoundsException.
             */
            private List<String> imgList;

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

            public List<String> getDentalLogId() {
                return dentalLogId;
            }

            public void setDentalLogId(List<String> dentalLogId) {
                this.dentalLogId = dentalLogId;
            }

            public List<String> getImgList() {
                return imgList;
            }

            public void setImgList(List<String> imgList) {
                this.imgList = imgList;
            }
        }
    }

    public static class ClassDentalDetailVoListDTO {

        private String dentalName;
        private String dentalType;
        private String imgUrl;
        /**
         * A single id. setData wraps it in a one-element list so that class items are collected
         * the same way as quadrant items.
         */
        private String dentalLogId;


        public String getDentalName() {
            return dentalName;
        }

        public void setDentalName(String dentalName) {
            this.dentalName = dentalName;
        }
        public String getDentalType() {
            return dentalType;
        }

        public void setDentalType(String dentalType) {
            this.dentalType = dentalType;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getDentalLogId() {
            return dentalLogId;
        }

        public void setDentalLogId(String dentalLogId) {
            this.dentalLogId = dentalLogId;
        }
    }
}
