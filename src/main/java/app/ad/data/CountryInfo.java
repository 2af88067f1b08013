/*
 * Serializable country entry of six public string fields with no accessors.
 */
package app.ad.data;

import java.io.Serializable;

public class CountryInfo implements Serializable {
    public String id, country, name, name_num, region, iso2;
}
