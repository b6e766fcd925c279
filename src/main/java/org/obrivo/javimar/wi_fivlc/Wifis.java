package org.obrivo.javimar.wi_fivlc;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Static access to the wifis table. Each method except listado opens and closes the database
 * itself.
 */
public class Wifis {

    public static void inicializaBD(Context contexto) {

        wifisBD = new WifisBD(contexto);

    }

    // La base de datos de wifis
    private static WifisBD wifisBD;
    // Posición actual
    protected static GeoPunto posicionActual = new GeoPunto(0.0, 0.0);

    //    Obtencion del cursor con todas las wifis en la BD. Se usa en el MapaWifis.
    //    Como el metodo es static hay que comprobar antes si wifisBD es null.
    public static Cursor listado(Context c) {
        // Recuperar la base de datos
        if (wifisBD == null) {
            // wifisBD is created lazily only in methods given a Context. elemento, buscarNombre,
            // actualizaWifi and borrar need it already set.
            wifisBD = new WifisBD(c);
        }
        // Consultar la base de datos
        SQLiteDatabase bd = wifisBD.getReadableDatabase();
        // The cursor is returned open and the caller must close it. The database stays open
        // because the cursor reads from it.
        return bd.rawQuery("SELECT * FROM wifis", null);
    }


    //    Se usa en el VistaWifi para obtener los datos de una wifi de la bd por el id.
    public static Wifi elemento(int id) {
        Wifi wifi = null;
        SQLiteDatabase bd = wifisBD.getReadableDatabase();
//        SELECT genera cursor con los elemntos de la linea selecciona con _id
        Cursor cursor = bd.rawQuery("SELECT * FROM wifis WHERE _id = " + id, null);
        // Only the first matching row is used. The result is null when no row matches.
        if (cursor.moveToNext()) {
            wifi = new Wifi();
            wifi.setNombre(cursor.getString(1));
            wifi.setPosicion(new GeoPunto(cursor.getDouble(2), cursor.getDouble(3)));
            wifi.setInfo(cursor.getString(4));
            wifi.setValoracion(cursor.getFloat(5));

        }
        cursor.close();
        bd.close();
        return wifi;
    }

    // Obtener el id de la wifi con un nombre, usado en MapaWifis
    public static int buscarNombre(String nombre) {
        int id = -1;
        SQLiteDatabase bd = wifisBD.getReadableDatabase();
        // Returns the _id of the first row with that name, or -1 when there is none.
        Cursor c = bd.rawQuery("SELECT * FROM wifis WHERE nombre = ?", new String[]{String.valueOf(nombre)});
        if (c.moveToNext()) {
            id=c.getInt(0);
        }
        c.close();
        bd.close();
        return id;
    }

    public static boolean buscarCoord( double lat, double lon, Context con) {
        if (wifisBD == null) {
            wifisBD = new WifisBD(con);
        }
        boolean encontrado=false;
        SQLiteDatabase bd = wifisBD.getReadableDatabase();
        // Matches on exact double equality with the stored REAL values.
        Cursor c = bd.rawQuery("SELECT * FROM wifis WHERE latitud = "+lat+" AND longitud = "+lon+"", null);
        if (c.getCount()!=0) {
            encontrado=true;
        }
        c.close();
        bd.close();
        return encontrado;
    }

    public static void nueva_wifi(String nombre, double lat, double lon, Context c) {


        if (wifisBD == null) {
            wifisBD = new WifisBD(c);
        }

        SQLiteDatabase bd = wifisBD.getWritableDatabase();
        // comentario starts as a single space and valoracion as 0.
        bd.execSQL("INSERT INTO wifis (nombre, latitud, longitud, comentario, valoracion) VALUES (? , " + lat +", "+ lon +", ' ',0)",
                new Object[]{nombre});
        bd.close();

    }

    public static void actualizaWifi(int id, Wifi wifi) {
        SQLiteDatabase bd = wifisBD.getWritableDatabase();
        // All five columns are rewritten, not only the changed one.
        bd.execSQL("UPDATE wifis SET nombre = ?, latitud = ? , longitud = ? , comentario = ? , valoracion = ? WHERE _id = " + id,
                new Object[]{wifi.getNombre(), wifi.getPosicion().getLatitud(), wifi.getPosicion().getLongitud(),
                        wifi.getInfo(), wifi.getValoracion()});
        bd.close();
    }

    public static void borrar(long id) {
        SQLiteDatabase bd = wifisBD.getWritableDatabase();
        bd.execSQL("DELETE FROM wifis WHERE _id = "+id);
        bd.close();
    }

}
