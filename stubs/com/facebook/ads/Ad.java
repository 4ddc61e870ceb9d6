// Stand-in for the Audience Network SDK: what every ad is.
package com.facebook.ads;

public interface Ad {
}
