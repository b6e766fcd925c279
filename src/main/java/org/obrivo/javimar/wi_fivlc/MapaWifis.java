/*
 * Shows stored networks as azure markers on a Google map, centred at zoom 12 on the first plotted
 * row. The start position comes from the last known GPS and network fixes; live updates are
 * requested in onResume and removed in onPause. Every fix goes through actualizaMejorLocaliz,
 * which keeps the better one and copies it into the shared Wifis.posicionActual. Tapping a
 * marker's info window finds the row by the marker title and opens VistaWifi with its id. If no
 * provider is enabled, a dialog offers the location settings.
 */
package org.obrivo.javimar.wi_fivlc;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class MapaWifis extends FragmentActivity implements LocationListener, GoogleMap.OnInfoWindowClickListener {
    /**
     * 120000 ms; a fix more than this much newer than the kept one replaces it whatever its
     * accuracy.
     */
    private static final long DOS_MINUTOS = 2 * 60 * 1000;
    private GoogleMap mapa;
    private LocationManager manejador;
    /**
     * Null until the first fix is accepted.
     */
    private Location mejorLocaliz;

    @Override
    //    Se obtiene la localizacion actual y se inserta el mapa de google maps.
    //    Se muestran las wifis y se activa el listener para cada vista de info, para mostrar
    //    la vista del activity de la wifi pulsada.
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mapawifi);



        // Obtenemos una referencia al LocationManager
        manejador = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        
        // Verificamos si hay GPS y redes
        if (!manejador.isProviderEnabled(LocationManager.GPS_PROVIDER) && !manejador
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER))
            mostrarAlertaConfiguracion();
        


        // Obtenemos la última posición conocida
        if (manejador.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // GPS is read first; the network fix then replaces it only if it passes the same test.
            // A null last-known fix is ignored by actualizaMejorLocaliz.
            actualizaMejorLocaliz(manejador.getLastKnownLocation(LocationManager.GPS_PROVIDER));
        }
        
        if (manejador.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            actualizaMejorLocaliz(manejador.getLastKnownLocation(LocationManager.NETWORK_PROVIDER));
        }

        
        // Obtenemos una referencia al control del mapa
        mapa = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapagoogle)).getMap();
        mapa.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        mapa.setMyLocationEnabled(true);
        mapa.getUiSettings().setZoomControlsEnabled(true);
        mapa.getUiSettings().setCompassEnabled(true);


        boolean primero=true;
        // Columns are read by index: 1 name, 2 latitude, 3 longitude, in the table order set by
        // WifisBD.
        Cursor c = Wifis.listado(this);
        while (c.moveToNext()){
            GeoPunto gp = new GeoPunto(c.getDouble(2), c.getDouble(3));
            // Rows with latitude 0 are left off the map.
            if (gp!= null && gp.getLatitud()!=0) {

                // Only the first plotted row moves the camera, so the map opens on it rather than
                // on the user.
                if (primero) {
                    mapa.moveCamera(CameraUpdateFactory.newLatLngZoom(
                            new LatLng(gp.getLatitud(), gp.getLongitud()), 12));
                    primero = false;
                }
                // The title is the stored name, which onInfoWindowClick uses to find the row
                // again; the snippet shows the raw coordinates, e.g. "39.48775 -0.324978".
                mapa.addMarker(new MarkerOptions().position(new LatLng(gp.getLatitud(), gp.getLongitud())).title(c.getString(1))
                        .snippet(c.getDouble(2) + " " + c.getDouble(3))
                        .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE)));
            }
        }
        c.close();
        mapa.setOnInfoWindowClickListener(this);
    }


    @Override
    public void onInfoWindowClick(Marker marker) {
        // Gives the id of the first row with this name, or -1 if none, so rows that share a name
        // all open the first one.
        long id = Wifis.buscarNombre(marker.getTitle());
        if (id != -1) {
            // Metemos en un Intent los datos a editar, con la clave “id”
            Intent i = new Intent(this, VistaWifi.class);
            // Stored as a long under "id", which VistaWifi reads with getLong.
            i.putExtra("id", id);
            startActivity(i);
        }
    }
    
    
    //    Verificación y actualización de la posicion usada por google maps
    private void actualizaMejorLocaliz(Location localiz) {
        // Lower accuracy values are better. Example: kept 20 m, new 35 m is accepted because 35 <
        // 40; new 50 m is rejected unless it is more than two minutes newer.
        if (localiz != null && (mejorLocaliz == null || localiz.getAccuracy() < 2 *
                mejorLocaliz.getAccuracy() || localiz.getTime() - mejorLocaliz.getTime() > DOS_MINUTOS
        )) {
            mejorLocaliz = localiz;
            // Copies the accepted fix into the shared static position.
            Wifis.posicionActual.setLatitud(localiz.getLatitude());
            Wifis.posicionActual.setLongitud(localiz.getLongitude());

        }
        
    }
    
    
    @Override
    protected void onResume() {
        super.onResume();
        // Paired with removeUpdates in onPause, so fixes arrive only while this screen is in
        // front.
        activarProveedores();
    }
    
    
    private void activarProveedores() {
        if (manejador.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // GPS: at most every 20 s and 5 m; the network provider below uses 10 s and 10 m.
            manejador.requestLocationUpdates(LocationManager.GPS_PROVIDER, 20 * 1000, 5, this);
        }
        
        if (manejador.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            manejador.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 10 * 1000, 10, this);
        }
    }
    
    
    @Override
    protected void onPause() {
        super.onPause();
        manejador.removeUpdates(this);
    }
    
    
    @Override
    public void onLocationChanged(Location location) {
        actualizaMejorLocaliz(location);
    }
    
    
    @Override
    public void onProviderDisabled(String proveedor) {
        // Any provider change requests updates again, so a provider switched on while the screen
        // is open starts sending fixes.
        activarProveedores();
    }
    
    
    @Override
    public void onProviderEnabled(String proveedor) {
        activarProveedores();
    }
    
    
    @Override
    public void onStatusChanged(String proveedor, int estado, Bundle extras) {
        activarProveedores();
    }
    
    
    
    public void mostrarAlertaConfiguracion() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this) ;
        builder.setTitle("Configuración de localización") ;
        builder.setMessage("No hay ningún proveedor de localización activo. ¿Activar uno?");
        builder.setPositiveButton("Configuración",
                new
                        DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int boton) {
                                // Opens the system location-source settings; on return, onResume
                                // requests updates again.
                                Intent i = new Intent(android.provider.Settings. ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivity(i);
                            }
                        });
        builder.
                setNegativeButton("Cancelar", null);
        builder.show();
    }

}
