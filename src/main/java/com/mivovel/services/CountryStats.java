/*
 * Combines an optional Country child and an optional CountrySports child of one XML element.
 * countryName stays null when Country is missing. countrySports starts as an empty CountrySports,
 * so getCountrySports returns non-null unless a setter stored null.
 */
package com.mivovel.services;

import org.simpleframework.xml.Element;

public class CountryStats {
    @Element(name = "Country", required = false)
    private CountryName countryName;
    @Element(name = "CountrySports", required = false)
    private CountrySports countrySports = new CountrySports();

    public CountryName getCountryName() {
        return countryName;
    }

    public void setCountryName(CountryName countryName) {
        this.countryName = countryName;
    }

    public CountrySports getCountrySports() {
        return countrySports;
    }

    public void setCountrySports(CountrySports countrySports) {
        this.countrySports = countrySports;
    }
}
