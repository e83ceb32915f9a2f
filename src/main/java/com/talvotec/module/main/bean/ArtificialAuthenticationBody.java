/*
 * Holds an employee number and a photo list, the same pair found in ArtificialAuthenticationBean
 * but without the approval fields.
 */
package com.talvotec.module.main.bean;

import java.util.List;

public class ArtificialAuthenticationBody {

    private String hsicrmEmployeeNumber;
    private List<String> photos;

    /**
     * Leaves both fields null, so reflective mappers can create an instance and fill it through
     * the setters.
     */
    public ArtificialAuthenticationBody() {
    }

    public ArtificialAuthenticationBody(String hsicrmEmployeeNumber, List<String> photos) {
        this.hsicrmEmployeeNumber = hsicrmEmployeeNumber;
        this.photos = photos;
    }

    public String getHsicrmEmployeeNumber() {
        return hsicrmEmployeeNumber;
    }

    public void setHsicrmEmployeeNumber(String hsicrmEmployeeNumber) {
        this.hsicrmEmployeeNumber = hsicrmEmployeeNumber;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }
}
