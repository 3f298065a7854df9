package com.zentevio.frases;

/**
 * Drawable ids of the two image sets, in the order Imagen steps through them. Imagen picks the
 * Valentín set for indice 0 and the amor set for indice 1.
 */
public class Referencia {

    public int[] getRefValentin() {
        return new int[] {R.drawable.valentin1, R.drawable.valentin2, R.drawable.valentin3};
    }

    public int[] getRefAmor() {
        return new int[] {R.drawable.amor1, R.drawable.amor2, R.drawable.amor3};
    }

}
