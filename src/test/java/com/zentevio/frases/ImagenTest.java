/*
 * Drives Imagen as opened from list rows 0 and 1 and compares the drawable it shows with
 * Referencia's id arrays, with a 1-based counter in editpos. The tests cover wrapping at both
 * ends, the fullscreen dialog, the jump rules and sharing as a JPEG written under external
 * storage. They also cover the warning when that folder can't be made, leaving to a fresh list,
 * and keeping the position across recreation.
 */
package com.zentevio.frases;

import static com.zentevio.frases.Pantalla.texto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Imagen as the list opens it: row 0 the Valentín set, row 1 the amor set. */
@RunWith(RobolectricTestRunner.class)
public class ImagenTest {

    private final Referencia ref = new Referencia();

    /**
     * Uses the intent that the list's own row tap starts, so indice is 0 for the Valentín set and
     * 1 for the amor set.
     */
    private static ActivityController<Imagen> abrir(int fila) {
        return Robolectric.buildActivity(Imagen.class, Pantalla.fila(fila)).setup();
    }

    private static int mostrada(ImageView vista) {
        // Reads the resource id that the shown drawable was built from, as Robolectric's shadow
        // records it, so ids are compared rather than pixels.
        return shadowOf(vista.getDrawable()).getCreatedFromResId();
    }

    private static void verImagen(Imagen imagen, int[] juego, int numero) {
        assertEquals(juego[numero - 1], mostrada(imagen.findViewById(R.id.img_frase)));
        assertEquals(Integer.toString(numero), texto(imagen, R.id.editpos));
    }

    @Test
    public void cadaFilaMuestraSuJuegoConVueltaEnAmbosExtremos() {
        verImagen(abrir(1).get(), ref.getRefAmor(), 1);
        Imagen imagen = abrir(0).get();
        int[] valentin = ref.getRefValentin();
        verImagen(imagen, valentin, 1);
        assertTrue(imagen.findViewById(R.id.adView) instanceof PublisherAdView);
        // With three Valentín images, tvPrev from 1 wraps to 3, and tvSig from 3 wraps back to 1.
        imagen.findViewById(R.id.tvPrev).performClick();
        verImagen(imagen, valentin, valentin.length);
        imagen.findViewById(R.id.tvSig).performClick();
        verImagen(imagen, valentin, 1);
        imagen.findViewById(R.id.tvSig).performClick();
        verImagen(imagen, valentin, 2);
    }

    @Test
    public void tocarLaImagenLaMuestraEnPantallaCompleta() {
        Imagen imagen = abrir(1).get();
        imagen.findViewById(R.id.tvSig).performClick();
        // After one tvSig the amor set is on its second image, so the fullscreen dialog must show
        // getRefAmor()[1]. A tap on that image closes the dialog.
        imagen.findViewById(R.id.img_frase).performClick();
        Dialog completa = ShadowDialog.getLatestDialog();
        assertTrue(completa.isShowing());
        ImageView vista = completa.findViewById(R.id.img_frase_fullscreen);
        assertEquals(ref.getRefAmor()[1], mostrada(vista));
        vista.performClick();
        assertFalse(completa.isShowing());
    }

    @Test
    public void saltaAlNumeroSegunLasReglas() {
        Imagen imagen = abrir(0).get();
        int[] valentin = ref.getRefValentin();
        // The prompt shows the open set's range, which is (1 ~ 3) for Valentín. An empty entry
        // keeps 2, and both 0 and length + 1 (here 4) go to the last image. Cancelling ignores the
        // entry.
        assertEquals(imagen.getString(R.string.enunpos) + " (1 ~ " + valentin.length + ")",
                Pantalla.saltar(imagen, "2", false));
        verImagen(imagen, valentin, 2);
        Pantalla.saltar(imagen, "", true);
        verImagen(imagen, valentin, 2);
        Pantalla.saltar(imagen, "1", true);
        verImagen(imagen, valentin, 1);
        Pantalla.saltar(imagen, "0", false);
        verImagen(imagen, valentin, valentin.length);
        Pantalla.saltar(imagen, Integer.toString(valentin.length + 1), true);
        verImagen(imagen, valentin, valentin.length);
        Pantalla.cancelar(imagen, "1");
        verImagen(imagen, valentin, valentin.length);
    }

    private static void verCompartida(Imagen imagen, int boton, String archivo) throws Exception {
        File jpeg = new File(Environment.getExternalStorageDirectory(), "imagenesAmorApp/" + archivo);
        // Deleting the file first makes the read below prove that this click wrote it.
        jpeg.delete();
        imagen.findViewById(boton).performClick();
        byte[] bytes = Files.readAllBytes(jpeg.toPath());
        // The file must begin with the two bytes that every JPEG begins with.
        assertEquals((byte) 0xFF, bytes[0]);
        assertEquals((byte) 0xD8, bytes[1]);
        Intent selector = shadowOf(imagen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, selector.getAction());
        Intent envio = selector.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, envio.getAction());
        assertEquals("image/jpeg", envio.getType());
        assertEquals(Uri.fromFile(jpeg), envio.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void compartirEscribeElJpegYLoEnvia() throws Exception {
        Imagen valentin = abrir(0).get();
        valentin.findViewById(R.id.tvSig).performClick();
        // Valentín after one tvSig writes v1.jpg and amor on its first image writes a0.jpg, so the
        // file name carries the 0-based position. imageT and imas write the same file for the same
        // image.
        verCompartida(valentin, R.id.imageT, "v1.jpg");
        verCompartida(valentin, R.id.imas, "v1.jpg");
        Imagen amor = abrir(1).get();
        verCompartida(amor, R.id.imass, "a0.jpg");
    }

    @Test
    public void compartirSinCarpetaAvisa() throws Exception {
        // A file where the folder should be: the folder can't be made and the JPEG can't be written.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "imagenesAmorApp").createNewFile());
        Imagen imagen = abrir(0).get();
        imagen.findViewById(R.id.imageT).performClick();
        assertEquals("No se ha encontrado tarjeta SD", ShadowToast.getTextOfLatestToast());
        // A failed write must stop the share, so no chooser is started after the toast.
        assertNull(shadowOf(imagen).getNextStartedActivity());
    }

    @Test
    public void atrasYCerrarAbrenUnaListaNueva() {
        Imagen imagen = abrir(1).get();
        imagen.onBackPressed();
        Pantalla.vuelveALaLista(imagen);
        Imagen otra = abrir(0).get();
        otra.findViewById(R.id.tv_cerrar).performClick();
        Pantalla.vuelveALaLista(otra);
    }

    @Test
    public void recrearConservaLaImagen() {
        ActivityController<Imagen> control = abrir(1);
        control.get().findViewById(R.id.tvSig).performClick();
        // The rebuilt activity must still show amor image 2.
        verImagen(control.recreate().get(), ref.getRefAmor(), 2);
    }
}
