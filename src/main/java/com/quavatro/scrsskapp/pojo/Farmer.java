package com.quavatro.scrsskapp.pojo;

/**
 * Code and name of one member (farmer), as the login reply lists them.
 */
public class Farmer {

    private String farmerCode;

    private String farmerName;

    public void setFarmerCode(String farmerCode) {
        this.farmerCode = farmerCode;
    }

    public void setFarmerName(String farmerName) {
        this.farmerName = farmerName;
    }
}
