/*
 * Unwraps a CountryListResponse into its data.areas list for use in map(); any other input type
 * throws ClassCastException.
 */
package app.repository;

import app.ad.data.CountryListResponse;

import io.reactivex.functions.Function;

public final class AreaListMapper implements Function {
  public static final AreaListMapper INSTANCE = new AreaListMapper();

  @Override
  public final Object apply(Object obj) {
    CountryListResponse countryListResponse = (CountryListResponse) obj;
    return countryListResponse.data.areas;
  }
}
