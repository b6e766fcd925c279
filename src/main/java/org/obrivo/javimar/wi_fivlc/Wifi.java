/*
 * Plain holder for one wifi's name, position, free-text info and rating, with no checks; the
 * fields stay null or 0 until a setter runs.
 */
package org.obrivo.javimar.wi_fivlc;

// Modelo de una wifi de la tabla wifis
public class Wifi {

    private String nombre;
    private GeoPunto posicion;
    private String info;
    /**
     * A float so that half-star ratings such as 3.5 survive the trip from a RatingBar.
     */
    private float valoracion;

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public GeoPunto getPosicion() {
        return posicion;
    }

    public void setPosicion(GeoPunto posicion) {
        this.posicion = posicion;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public float getValoracion() {
        return valoracion;
    }

    public void setValoracion(float valoracion) {
        this.valoracion = valoracion;
    }
}
