/*
 * Holds a list of material entries, each with a code, description, standard, unit, category, an
 * in-use marker and a retail price. The list is null until set. Each entry is a static nested
 * class, so it can be created without an enclosing MaterialNewBean.
 */
package com.talvotec.module.detailhandle.body;

import java.util.List;

public class MaterialNewBean {

    private List<BaseMainVapListBean> baseMainVapList;

    public List<BaseMainVapListBean> getBaseMainVapList() {
        return baseMainVapList;
    }

    public void setBaseMainVapList(List<BaseMainVapListBean> baseMainVapList) {
        this.baseMainVapList = baseMainVapList;
    }

    public static class BaseMainVapListBean {

        private String vapCode;
        private String vapDesc;
        private String vapStandard;
        private String vapUnit;
        private String vapCategory;
        /**
         * Held as a String rather than a boolean, so any check on it compares text, not a true or
         * false value.
         */
        private String isUse;
        /**
         * Reads 0.0 when never set. A double holds decimal prices only approximately, e.g. 0.1 +
         * 0.2 gives 0.30000000000000004.
         */
        private double retailPriceWd;

        public String getVapCode() {
            return vapCode;
        }

        public void setVapCode(String vapCode) {
            this.vapCode = vapCode;
        }

        public String getVapDesc() {
            return vapDesc;
        }

        public void setVapDesc(String vapDesc) {
            this.vapDesc = vapDesc;
        }

        public String getVapStandard() {
            return vapStandard;
        }

        public void setVapStandard(String vapStandard) {
            this.vapStandard = vapStandard;
        }

        public String getVapUnit() {
            return vapUnit;
        }

        public void setVapUnit(String vapUnit) {
            this.vapUnit = vapUnit;
        }

        public String getVapCategory() {
            return vapCategory;
        }

        public void setVapCategory(String vapCategory) {
            this.vapCategory = vapCategory;
        }

        public String getIsUse() {
            return isUse;
        }

        public void setIsUse(String isUse) {
            this.isUse = isUse;
        }

        public double getRetailPriceWd() {
            return retailPriceWd;
        }

        public void setRetailPriceWd(double retailPriceWd) {
            this.retailPriceWd = retailPriceWd;
        }
    }
}
