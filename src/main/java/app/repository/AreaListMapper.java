package app.repository;

import app.ad.data.CountryListResponse;

import e.a.s0.o;

/**
 * Casts its input to CountryListResponse and returns data.areas; other input types throw
 * ClassCastException.
 */
public final class AreaListMapper implements o {
  public static final AreaListMapper INSTANCE = new AreaListMapper();

  @Override
  public final Object apply(Object obj) {
    CountryListResponse countryListResponse = (CountryListResponse) obj;
    return countryListResponse.data.areas;
  }
}
