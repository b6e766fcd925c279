// Stand-in for Google Maps, which draws through Google Play services on a device: it keeps what
// it is handed and draws nothing.
package com.google.android.gms.maps;

public class UiSettings {

    public void setZoomControlsEnabled(boolean enabled) {
        // No controls are drawn.
    }

    public void setCompassEnabled(boolean enabled) {
        // No compass is drawn.
    }
}
