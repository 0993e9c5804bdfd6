/*
 * Binds a single optional name attribute of a Country element, defaulting to "".
 */
package com.mivovel.services;

import org.simpleframework.xml.Attribute;

class CountryName {
    @Attribute(name = "name", required = false)
    private String name = "";
}
