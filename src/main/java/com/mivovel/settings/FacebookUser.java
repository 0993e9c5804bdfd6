/*
 * Collects Facebook profile fields as plain strings through setters for a login request. Each
 * field starts as "", so a getter returns null only if a setter was given null. Nothing here
 * parses or validates, so formats such as the birth date are whatever the caller stores.
 */
package com.mivovel.settings;

/**
 * The Facebook profile fields sent with a Facebook login. Every value defaults to "" so none is
 * left out of the request.
 */
public class FacebookUser {

    private String loginu = "";
    private String firstName = "";
    private String lastName = "";
    private String birthDate = "";
    /**
     * sex, country, city, state and zip are free text, and no value list is enforced.
     */
    private String sex = "";
    private String country = "";
    private String city = "";
    private String state = "";
    private String zip = "";
    /**
     * email is not validated, and an empty string means none was set.
     */
    private String email = "";
    private String localLanguage = "";
    /**
     * avatarUrl holds only the URL string; no download happens in this class.
     */
    private String avatarUrl = "";
    private String phone = "";

    public String getLoginu() {
        return loginu;
    }

    /**
     * Setters store the argument as given, so passing null replaces the empty default.
     */
    public void setLoginu(String loginu) {
        this.loginu = loginu;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getLocalLanguage() {
        return localLanguage;
    }

    public void setLocalLanguage(String localLanguage) {
        this.localLanguage = localLanguage;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getPhone() {
        return phone;
    }
}
