package com.talvotec.utils.ChooseCity;

/**
 * Receives the region chosen in the city picker.
 */
public interface ChooseCityInterface {
    /**
     * names holds province, city and county, in that order.
     */
    void sure(String[] names);
}
