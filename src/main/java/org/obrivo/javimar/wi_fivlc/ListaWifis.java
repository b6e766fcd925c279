package org.obrivo.javimar.wi_fivlc;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

// activity que muestra la lista de wifis de la BD por nombre
public class ListaWifis extends AppCompatActivity implements AdapterView.OnItemClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listawifis);

        // El adaptador lee la columna nombre del cursor; el _id de cada fila es el id del elemento
        ListView lista = findViewById(R.id.lista);
        lista.setAdapter(new SimpleCursorAdapter(this, android.R.layout.simple_list_item_1,
                Wifis.listado(this), new String[]{"nombre"}, new int[]{android.R.id.text1}, 0));
        lista.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View vista, int posicion, long id) {
        // Metemos en un Intent el id de la wifi pulsada, con la clave “id”
        Intent i = new Intent(this, VistaWifi.class);
        i.putExtra("id", id);
        startActivity(i);
    }
}
