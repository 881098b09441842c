// Stand-in for the ads SDK's ad request (see com/google/android/gms/internal/ads/Ads.kt).
package app.adrequest

import app.builders.RequestBuilder

class AdRequestWrapper(val request: RequestBuilder)
