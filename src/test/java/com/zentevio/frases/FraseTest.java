/*
 * Drives Frase as opened from list row 3 and checks that it shows the three phrases of array dos
 * one at a time, with a 1-based counter in editpos. Each test starts from the fresh activity built
 * in abrir. Taps go through performClick, and the jump dialog goes through Pantalla.saltar and
 * cancelar. Started intents are read back from the Robolectric shadow in the order they were
 * started.
 */
package com.zentevio.frases;

import static com.zentevio.frases.Pantalla.texto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Frase as the list opens it: row 3, the three phrases of array dos. */
@RunWith(RobolectricTestRunner.class)
public class FraseTest {

    private ActivityController<Frase> control;
    private Frase frase;
    private String[] dos;

    @Before
    public void abrir() {
        // Pantalla.fila(3) launches the list and taps row 3, so the intent carries array dos
        // exactly as the list sends it. setup runs the activity through create, start and resume.
        control = Robolectric.buildActivity(Frase.class, Pantalla.fila(3)).setup();
        frase = control.get();
        dos = frase.getResources().getStringArray(R.array.dos);
    }

    private void verFrase(int numero) {
        // Numbers are 1-based: numero 1 is dos[0], and the counter shows the number as text.
        assertEquals(dos[numero - 1], texto(frase, R.id.tv_frase));
        assertEquals(Integer.toString(numero), texto(frase, R.id.editpos));
    }

    @Test
    public void muestraLaPrimeraFraseYElAnuncio() {
        verFrase(1);
        assertTrue(frase.findViewById(R.id.adView) instanceof PublisherAdView);
    }

    @Test
    public void pasaDeFraseConVueltaEnAmbosExtremos() {
        frase.findViewById(R.id.tvSig).performClick();
        frase.findViewById(R.id.tvSig).performClick();
        verFrase(3);
        // With three phrases, tvSig from 3 wraps to 1 and tvPrev from 1 wraps to 3.
        frase.findViewById(R.id.tvSig).performClick();
        verFrase(1);
        frase.findViewById(R.id.tvPrev).performClick();
        verFrase(3);
        frase.findViewById(R.id.tvPrev).performClick();
        verFrase(2);
    }

    @Test
    public void saltaAlNumeroSegunLasReglas() {
        // These are the rules traced on three phrases. The prompt ends with the range (1 ~ 3), and
        // an empty entry keeps the current phrase. Both 0 and anything above 3, such as 4, go to
        // the last phrase, and cancelling ignores the entry. Enter and the accept button both
        // confirm.
        assertEquals(frase.getString(R.string.enunpos) + " (1 ~ 3)", Pantalla.saltar(frase, "2", false));
        verFrase(2);
        Pantalla.saltar(frase, "", false);
        verFrase(2);
        Pantalla.saltar(frase, "0", true);
        verFrase(3);
        Pantalla.saltar(frase, "1", true);
        verFrase(1);
        Pantalla.saltar(frase, "4", false);
        verFrase(3);
        Pantalla.cancelar(frase, "1");
        verFrase(3);
    }

    @Test
    public void tocarLaFraseLaCopia() {
        frase.findViewById(R.id.tv_frase).performClick();
        ClipboardManager portapapeles =
                (ClipboardManager) frase.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(dos[0], portapapeles.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("La frase se ha copiado", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cadaBotonComparteLaFraseActual() {
        frase.findViewById(R.id.tvSig).performClick();
        // tvSig first moves to phrase 2, so each of the three buttons must share dos[1].
        // getNextStartedActivity takes one started intent per call, so each pass reads the chooser
        // that its own click started.
        for (int boton : new int[] {R.id.imageT, R.id.imas, R.id.imass}) {
            frase.findViewById(boton).performClick();
            Intent selector = shadowOf(frase).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, selector.getAction());
            Intent envio = selector.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, envio.getAction());
            assertEquals("text/plain", envio.getType());
            assertEquals(dos[1], envio.getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    @Test
    public void atrasYCerrarAbrenUnaListaNueva() {
        frase.onBackPressed();
        Pantalla.vuelveALaLista(frase);
        // A second Frase is built for tv_cerrar because the first one is already finishing after
        // back.
        Frase otra = Robolectric.buildActivity(Frase.class, Pantalla.fila(3)).setup().get();
        otra.findViewById(R.id.tv_cerrar).performClick();
        Pantalla.vuelveALaLista(otra);
    }

    @Test
    public void recrearConservaLaFrase() {
        frase.findViewById(R.id.tvSig).performClick();
        // recreate destroys and rebuilds the activity, so phrase 2 must be carried across the
        // rebuild.
        frase = control.recreate().get();
        verFrase(2);
    }
}
