package com.zentevio.frases;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: does the host's part, as Android would on a tap of the app's icon. It resolves the
 * manifest's launcher from the package manager, starts that activity and prints its screen. The
 * README's start command runs it; the tests start the app through {@link #lanzar()}.
 */
@RunWith(RobolectricTestRunner.class)
public class Inicio {

    static Activity lanzar() {
        Context app = RuntimeEnvironment.getApplication();
        Intent lanzador = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        try {
            Class<? extends Activity> pantalla = Class.forName(lanzador.getComponent().getClassName())
                    .asSubclass(Activity.class);
            return Robolectric.buildActivity(pantalla, lanzador).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void iniciar() {
        Activity pantalla = lanzar();
        System.out.println(pantalla.getTitle());
        ListView lista = pantalla.findViewById(R.id.miLista);
        for (int i = 0; i < lista.getCount(); i++) {
            System.out.println("  " + lista.getItemAtPosition(i));
        }
    }
}
