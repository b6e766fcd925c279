/*
 * Exposes the map receive permission name as a code constant.
 */
package org.obrivo.javimar.wi_fivlc;

public final class Manifest {
    public static final class permission {
        public static final String MAPS_RECEIVE="org.obrivo.javimar.wi_fivlc.permission.MAPS_RECEIVE";
    }
}
