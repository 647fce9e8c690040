/*
 * Holds one country's exchange-rate entry: a name, a flag string, a double rate and an int source
 * id. The setters store values as given.
 */
package com.quamemex.fq.main.calculator.bean;

public class ExchangRateBean {
    private String CountryName;
    private String CountryFlag;
    /**
     * Stored as a double, so the rate carries binary floating-point rounding. Zero and negative
     * values are not rejected.
     */
    private double CountryRate;
    private int CountryISourceID;

    public String getCountryName() {
        return CountryName;
    }

    public void setCountryName(String countryName) {
        CountryName = countryName;
    }

    public String getCountryFlag() {
        return CountryFlag;
    }

    public void setCountryFlag(String countryFlag) {
        CountryFlag = countryFlag;
    }

    public double getCountryRate() {
        return CountryRate;
    }

    public void setCountryRate(double countryRate) {
        CountryRate = countryRate;
    }

    public int getCountryISourceID() {
        return CountryISourceID;
    }

    public void setCountryISourceID(int countryISourceID) {
        CountryISourceID = countryISourceID;
    }
}
