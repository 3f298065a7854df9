/*
 * Checks the launcher's list screen under Robolectric. Inicio.lanzar opens whatever activity the
 * manifest names as launcher, and each test taps rows through Pantalla and reads back the intent
 * the tap started. Rows 0 and 1 lead to Imagen, rows 2 to 15 lead to Frase, and row 16 leads to
 * the store page. A tap on tv_frase closes the list.
 */
package com.zentevio.frases;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CategoriaTest {

    @Test
    public void elLanzadorMuestraLasCategoriasYTvFraseCierraLaLista() {
        Activity lista = Inicio.lanzar();
        assertTrue(lista instanceof Categoria);
        String[] categorias = lista.getResources().getStringArray(R.array.categoria);
        // The string array and the ListView must both hold 17 entries, so a new category changes
        // both counts checked here.
        assertEquals(17, categorias.length);
        ListView filas = lista.findViewById(R.id.miLista);
        assertEquals(17, filas.getCount());
        for (int i = 0; i < categorias.length; i++) {
            assertEquals(categorias[i], filas.getItemAtPosition(i));
        }
        lista.findViewById(R.id.tv_frase).performClick();
        assertTrue(lista.isFinishing());
    }

    @Test
    public void cadaFilaDeFrasesAbreFraseConSuArreglo() {
        int[] arreglos = {R.array.uno, R.array.dos, R.array.tres, R.array.cuatro, R.array.cinco,
                R.array.seis, R.array.siete, R.array.ocho, R.array.nueve, R.array.diez,
                R.array.once, R.array.doce, R.array.trece, R.array.catorce};
        // A fresh list is launched for each row because a row that opens Frase finishes the list.
        // Row fila maps to arreglos[fila - 2], so row 3 expects array dos.
        for (int fila = 2; fila <= 15; fila++) {
            Activity lista = Inicio.lanzar();
            Intent abierto = Pantalla.tocarFila(lista, fila);
            assertEquals(Frase.class.getName(), abierto.getComponent().getClassName());
            assertArrayEquals(lista.getResources().getStringArray(arreglos[fila - 2]),
                    abierto.getStringArrayExtra("item"));
            assertTrue(lista.isFinishing());
        }
    }

    @Test
    public void lasFilasDeImagenesAbrenImagenConSuIndice() {
        for (int fila = 0; fila <= 1; fila++) {
            Intent abierto = Pantalla.fila(fila);
            assertEquals(Imagen.class.getName(), abierto.getComponent().getClassName());
            // The -1 default makes the check fail when the extra is missing, since rows 0 and 1
            // expect indice 0 and 1.
            assertEquals(fila, abierto.getIntExtra("indice", -1));
        }
    }

    @Test
    public void masAplicacionesAbreLaTiendaYLaListaQueda() {
        Activity lista = Inicio.lanzar();
        Intent abierto = Pantalla.tocarFila(lista, 16);
        assertEquals(Intent.ACTION_VIEW, abierto.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Isapp",
                abierto.getDataString());
        // Unlike the phrase rows, the store row leaves the list running.
        assertFalse(lista.isFinishing());
    }
}
