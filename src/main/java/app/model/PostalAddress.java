/*
 * Plain address holder with street, zip code, city and country strings, each set and read
 * unchanged; unlike most classes here, it is not Serializable.
 */
package app.model;

public class PostalAddress {

    private String street;
    /**
     * Kept as text, so leading zeros are preserved and no format is enforced.
     */
    private String zipCode;
    private String city;
    private String country;

    public String getStreet() {
        return street;
    }

    public String getZipCode() {
        return zipCode;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
