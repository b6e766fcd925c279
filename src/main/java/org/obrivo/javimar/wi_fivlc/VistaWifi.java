package org.obrivo.javimar.wi_fivlc;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Shows one stored wifi by id. The user can rate it, share it, open it in a maps app, or delete
 * it.
 */
public class VistaWifi extends AppCompatActivity {

    private Wifi wifi;
    private long id;

    EditText info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Expects the extra "id" holding the row _id; it reads -1 when the extra is absent.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vistawifi);

        // Obtenemos el Intent y la clave “id”
        id = getIntent().getExtras().getLong("id", -1);

        // Obtenemos la wifi con ese id; la BD se abre aquí por si la app se reinicia en esta pantalla
        Wifis.inicializaBD(getApplicationContext());
        wifi = Wifis.elemento((int) id);
        // Si la wifi se borró y la pantalla se recrea (al girar), no hay nada que mostrar
        if (wifi == null) {
            finish();
            return;
        }

        // Gestionamos el nombre
        TextView nombre = findViewById(R.id.nombre_red);
        nombre.setText(wifi.getNombre());

        TextView geoposicion = findViewById(R.id.geoposicion);
        geoposicion.setText(wifi.getPosicion().toString());

        info = findViewById(R.id.informacion);
        info.setText(wifi.getInfo());
        Wifis.actualizaWifi((int) id, wifi);
        info.invalidate();

        RatingBar valoracion = findViewById(R.id.valoracion);
        valoracion.setRating(wifi.getValoracion());
        // Every rating change is written at once. The whole row is rewritten from wifi, with the
        // comment as typed in info.
        valoracion.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float valor, boolean fromUser) {

                wifi.setInfo(info.getText().toString());
                wifi.setValoracion(valor);
                Wifis.actualizaWifi((int) id, wifi);
            }

        });

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.vista_wifi, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        boolean consumido = true;
        switch (item.getItemId()) {
            case R.id.accion_compartir:
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, wifi.getNombre() + "  GPS:" + wifi.getPosicion());
                startActivity(intent);
                break;

            case R.id.accion_llegar:
                verMapa(null);
                break;

            case R.id.accion_borrar:
                // Deleting does not close this screen, and the map keeps its marker until it is
                // rebuilt.
                Wifis.borrar(id);
                Toast.makeText(this, "Red borrada, vuelva al inicio para refrescar", Toast.LENGTH_SHORT).show();
                break;

            default:
                consumido = super.onOptionsItemSelected(item);
                break;

        }
        return consumido;
    }


    public void verMapa(View view) {
        double lat = wifi.getPosicion().getLatitud();
        double lon = wifi.getPosicion().getLongitud();

        // Crear un URI con una localización
        Uri uri;
        // Position (0,0) counts as unset and falls back to fixed coordinates.
        if (lat == 0.0 && lon == 0.0) {
            uri = Uri.parse("geo:40.4169473,-3.7035284999999476");
        } else {
            uri = Uri.parse("geo:" + lat + "," + lon);
        }
        // A geo URI with ACTION_VIEW opens whichever maps app handles it.
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, uri);

        startActivity(intent);
    }


}
