/*
 * Holder of three mutable Strings that start as "0" rather than null, so reading one before its
 * setter runs yields "0". Setters accept null, which replaces that default.
 */
package co.briviren.shuttapro.model;

public class Triple {
    private String first = "0";
    private String second = "0";
    private String third = "0";

    public Triple() {
    }

    public String getThird() {
        return third;
    }

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }

    public void setThird(String third) {
        this.third = third;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public void setSecond(String second) {
        this.second = second;
    }
}
