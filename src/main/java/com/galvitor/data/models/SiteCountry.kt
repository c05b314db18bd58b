package com.galvitor.data.models

import java.util.Locale

 enum class SiteCountry(
  val iso3 : String,
  val iso2 : String,
  val siteSuffix : String
) {

  AUS ("AUS", "AU", "aus"),
  FRA ("FRA", "FR", "fra"),
  GBR ("GBR", "GB", "uk"),
  JPN ("JPN", "JP", "ja"),
  KOR ("KOR", "KR", "kor"),
  USA ("USA", "US", "us");

  companion object {

    /**
     * Locale.ROOT keeps the case-insensitive match free of locale rules such as Turkish dotless i.
     */
    private fun String.same(other : String) =
      this.uppercase(Locale.ROOT) == other.uppercase(Locale.ROOT)

    fun getSiteParameter(
      countryCode: String,
    ) : String {

      // Unknown countries fall back to the international site.
      val site = entries.firstOrNull { country ->
        country.iso2.same(countryCode) || country.iso3.same(countryCode)
      }?.siteSuffix ?: "int"
      // Example: "gb" or "GBR" gives galvitor-uk; "DE" gives galvitor-int.
      return "galvitor-$site"
    }
  }
}
