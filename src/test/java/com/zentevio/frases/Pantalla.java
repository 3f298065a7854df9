package com.zentevio.frases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

/** Test helpers: a row of the launcher's list, the way back to it, and the viewers' jump dialog. */
final class Pantalla {

    private Pantalla() {
    }

    /** Taps row pos of the list and returns the intent that the tap starts. */
    static Intent tocarFila(Activity lista, int pos) {
        shadowOf((ListView) lista.findViewById(R.id.miLista)).performItemClick(pos);
        return shadowOf(lista).getNextStartedActivity();
    }

    /** Taps row pos of the list the launcher opens and returns the intent that the tap starts. */
    static Intent fila(int pos) {
        return tocarFila(Inicio.lanzar(), pos);
    }

    /** Back and close: the viewer finishes and starts a fresh list. */
    static void vuelveALaLista(Activity visor) {
        assertEquals(Categoria.class.getName(),
                shadowOf(visor).getNextStartedActivity().getComponent().getClassName());
        assertTrue(visor.isFinishing());
    }

    static String texto(Activity pantalla, int id) {
        return ((TextView) pantalla.findViewById(id)).getText().toString();
    }

    /** Opens the jump dialog, types the entry and confirms it; returns the dialog's prompt. */
    static String saltar(Activity pantalla, String entrada, boolean conEnter) {
        Dialog dialogo = escribirNumero(pantalla, entrada);
        if (conEnter) {
            EditText campo = dialogo.findViewById(R.id.eTPos);
            campo.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        } else {
            dialogo.findViewById(R.id.bAceptar).performClick();
        }
        assertFalse(dialogo.isShowing());
        return ((TextView) dialogo.findViewById(R.id.tVPosEnun)).getText().toString();
    }

    /** Opens the jump dialog, types the entry and cancels it. */
    static void cancelar(Activity pantalla, String entrada) {
        Dialog dialogo = escribirNumero(pantalla, entrada);
        dialogo.findViewById(R.id.bCancelar).performClick();
        assertFalse(dialogo.isShowing());
    }

    /** Taps the counter and types the entry into the jump dialog that opens. */
    private static Dialog escribirNumero(Activity pantalla, String entrada) {
        pantalla.findViewById(R.id.editpos).performClick();
        Dialog dialogo = ShadowDialog.getLatestDialog();
        ((EditText) dialogo.findViewById(R.id.eTPos)).setText(entrada);
        return dialogo;
    }
}
