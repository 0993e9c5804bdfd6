/*
 * Pairs a userR value with a sponsor id. Both come only from the constructor or the setters, since
 * the class has no XML mapping and no no-argument constructor.
 */
package com.mivovel.services;

public class UserObject {
    private String userR = "";
    private String sponsorId = "";

    public UserObject(String userR, String sponsorId) {
        this.userR = userR;
        this.sponsorId = sponsorId;
    }

    public String getUserR() {
        return userR;
    }

    public void setUserR(String userR) {
        this.userR = userR;
    }

    public String getSponsorId() {
        return sponsorId;
    }

    public void setSponsorId(String sponsorId) {
        this.sponsorId = sponsorId;
    }
}
