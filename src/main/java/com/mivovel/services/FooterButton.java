/*
 * Maps one footerButtons element to five optional string attributes: a name, an icon URL with its
 * icon_url_ts value, and a button text with its button URL. strict=false makes the parser ignore
 * any extra attributes or children. Missing attributes leave their fields at "", so the getters
 * return empty strings rather than null after parsing.
 */
package com.mivovel.services;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "footerButtons", strict = false)
public class FooterButton {
    @Attribute(name = "name", required = false)
    private String name = "";
    @Attribute(name = "icon_url", required = false)
    private String iconUrl = "";
    /**
     * Bound to icon_url_ts, although the Java field is named iconUrlTimeStamp. Renaming the field
     * is harmless, but the annotation name must match the XML.
     */
    @Attribute(name = "icon_url_ts", required = false)
    private String iconUrlTimeStamp = "";
    @Attribute(name = "button_text", required = false)
    private String buttonTxt = "";
    @Attribute(name = "button_url", required = false)
    private String buttonUrl = "";


    public String getIconUrlTimeStamp() {
        return iconUrlTimeStamp;
    }

    public void setIconUrlTimeStamp(String iconUrlTimeStamp) {
        this.iconUrlTimeStamp = iconUrlTimeStamp;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getButtonTxt() {
        return buttonTxt;
    }

    public void setButtonTxt(String buttonTxt) {
        this.buttonTxt = buttonTxt;
    }

    public String getButtonUrl() {
        return buttonUrl;
    }

    public void setButtonUrl(String buttonUrl) {
        this.buttonUrl = buttonUrl;
    }

}
