/*
 * Opens the SQLite database "wifis" at version 1, creating the table and one seeded row on first
 * open.
 */
package org.obrivo.javimar.wi_fivlc;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class WifisBD extends SQLiteOpenHelper {

    public WifisBD(Context contexto) {
        // onUpgrade does nothing, so raising this version keeps the old table unchanged.
        super(contexto, "wifis", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase bd) {
        // Other code reads columns by index in this order: 0 _id through 5 valoracion.
        bd.execSQL("CREATE TABLE wifis (_id INTEGER PRIMARY KEY AUTOINCREMENT, nombre TEXT, latitud REAL, longitud REAL, comentario TEXT, valoracion REAL)");
        bd.execSQL("INSERT INTO wifis VALUES (null, 'La Patacona', 39.487750,-0.324978,'Lujo de playa', 5.0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase bd, int versionAnterior, int versionNueva) {}

}
