// Stand-in for the ads SDK's ad request builder (see com/google/android/gms/internal/ads/Ads.kt).
package app.builders

class RequestBuilder(val kind: Int)
