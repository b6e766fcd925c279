// Stand-in for Google Maps, which draws through Google Play services on a device: it keeps what
// it is handed and draws nothing.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SupportMapFragment extends Fragment {

    private final GoogleMap map = new GoogleMap();

    public GoogleMap getMap() {
        return map;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A plain pale blue area where the map would be drawn.
        View view = new View(inflater.getContext());
        view.setBackgroundColor(0xFFB3D9FF);
        return view;
    }
}
