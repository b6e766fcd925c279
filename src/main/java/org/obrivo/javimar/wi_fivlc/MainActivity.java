/*
 * Main menu screen: each of three buttons starts one screen (MapaWifis, ListaWifis or
 * ServicioWebWifis) through an explicit Intent, and the options menu opens AcercaDe.
 */
package org.obrivo.javimar.wi_fivlc;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

// activity que muestra las 3 opciones
public class MainActivity extends AppCompatActivity {

    /**
     * Looked up in onCreate only to attach click listeners.
     */
    private Button mapaWifi, listaWifi, servicioWeb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById, or the button lookups find nothing.
        setContentView(R.layout.activity_main);

        //botones con sus listeners a cada activity
        mapaWifi = findViewById(R.id.Button01);
        mapaWifi.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // The launch methods never read their View argument, so null is enough here.
                lanzarMapaWifi(null);
            }
        });


        listaWifi = findViewById(R.id.Button02);
        listaWifi.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                lanzarListaWifi(null);
            }
        });

        servicioWeb = findViewById(R.id.Button03);
        servicioWeb.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                lanzarSW(null);
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }
    
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Ends true only when this screen handles the item itself; otherwise the superclass result
        // is returned, so default handling still runs.
        boolean consumido = false;
        switch (item.getItemId()) {

            case R.id.acercaDe:
                Intent i = new Intent(this, AcercaDe.class);
                startActivity(i);
                consumido = true;
                break;
            default:
                consumido = super.onOptionsItemSelected(item);
                break;
        }
        return consumido;
    }

//    El boton de lanzar la opcion 3
    public void lanzarSW(View view) {
        // Each launch method stacks a new screen on top of this one, so back returns here.
        Intent i = new Intent(this, ServicioWebWifis.class);
        startActivity(i);
    }
//    El boton de lanzar la opcion 1
    public void lanzarMapaWifi(View view) {
        Intent i = new Intent(this, MapaWifis.class);
        startActivity(i);
    }

//    El boton de lanzar la opcion 2
    public void lanzarListaWifi(View view) {
        Intent i = new Intent(this, ListaWifis.class);
        startActivity(i);
    }



}
