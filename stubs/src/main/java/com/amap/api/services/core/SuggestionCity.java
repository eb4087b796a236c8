// Stand-in for AMap SDK's SuggestionCity: a city the server could suggest; the stand-in suggests none.
package com.amap.api.services.core;

public class SuggestionCity {
}
