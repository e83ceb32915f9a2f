/*
 * Gson maps photo_describe.json into this tree, so the field names must match the JSON keys: an
 * industry name, its products (Value), and per product the business types (Producvalues) with
 * their photo labels.
 */
package com.talvotec.module.main.bean;

import java.util.List;

/**
 * One industry entry of photo_describe.json: per product (value) and then per business type
 * (producvalues) the labels of the photos to take.
 */
public class PhotoDescribe {
    private String name;
    private List<Value> value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Value> getValue() {
        return value;
    }

    public void setValue(List<Value> value) {
        this.value = value;
    }

    public static class Value {
        /**
         * OrderAirFragment matches productname as a substring of the order's category name; an
         * empty productname matches any category and also serves as the fallback entry.
         */
        private String productname;
        private List<Producvalues> producvalues;

        public String getProductname() {
            return productname;
        }

        public void setProductname(String productname) {
            this.productname = productname;
        }

        public List<Producvalues> getProducvalues() {
            return producvalues;
        }

        public void setProducvalues(List<Producvalues> producvalues) {
            this.producvalues = producvalues;
        }
    }

    public static class Producvalues {
        private String name;
        /**
         * Labels in display order; the attachment grid makes one slot per label.
         */
        private List<String> value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getValue() {
            return value;
        }

        public void setValue(List<String> value) {
            this.value = value;
        }
    }
}
