/*
 * Parses the secondSponsor element into six optional string fields, each left at "" when its child
 * is missing. With strict off, the parser ignores any other children, and the class offers getters
 * only.
 */
package com.mivovel.services;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The second sponsor offered after enough sponsor clicks, with the same child element names as
 * SponsorInfo.
 */
@Root(name = "secondSponsor", strict = false)
public class SecondSponsor {

    @Element(name = "sponsor_id", required = false)
    private String sponsorId = "";
    @Element(name = "sponsor_name", required = false)
    private String sponsorName = "";
    @Element(name = "sponsor_icon", required = false)
    private String sponsorIcon = "";
    /**
     * The element name sponsor_icon_ts is what binds this field, so the Java name can change
     * without affecting parsing, while callers of getSponsoIconTimeStamp would have to follow.
     */
    @Element(name = "sponsor_icon_ts", required = false)
    private String sponsoIconTimeStamp = "";
    @Element(name = "integration_type", required = false)
    private String integrationType = "";
    @Element(name = "sponsor_url", required = false)
    private String sponsorUrl = "";

    public SecondSponsor() {
    }

    public String getSponsorId() {
        return sponsorId;
    }

    public String getSponsorName() {
        return sponsorName;
    }

    public String getSponsorIcon() {
        return sponsorIcon;
    }

    public String getSponsoIconTimeStamp() {
        return sponsoIconTimeStamp;
    }

    public String getIntegrationType() {
        return integrationType;
    }

    public String getSponsorUrl() {
        return sponsorUrl;
    }
}
