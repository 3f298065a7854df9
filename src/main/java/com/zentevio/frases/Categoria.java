/*
 * Shows a list of categories read from a string array resource and opens a viewer that depends on
 * the row tapped. Rows 0 and 1 open the image viewer Imagen and pass the row number as "indice".
 * Rows 2 to 15 each load their own phrase array and hand it to the phrase viewer Frase as "item".
 * Row 16 opens a web page. Both obtenerItem overloads finish this screen before starting the
 * viewer, so the viewers come back by starting a new Categoria rather than returning to this one.
 */
package com.zentevio.frases;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class Categoria extends Activity {

	/**
	 * Only written just before being passed to obtenerItem(String[]), so it carries nothing from
	 * one tap to the next.
	 */
	private String[] frases;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);


		// Obtención de refencias de layouts
		TextView tvFrase = findViewById(R.id.tv_frase);
		ListView listView = findViewById(R.id.miLista);


		// Obtiene arreglo de strings definidos

		ArrayList<String> lista=new ArrayList<String>();

		// The switch below works by position, so the order of this array decides which row opens
		// which content: row n is entry n.
		String[] miLista = this.getResources().getStringArray(R.array.categoria);

		// The copy keeps the resource order, so the adapter's row n is still array entry n.
		for (int i = 0; i < miLista.length; i++) {
			lista.add(miLista[i]);
		}

		//Agregamos los ítems al manejador de lista (ListView)
		ArrayAdapter<String> manejadorLista = new ArrayAdapter<String>(this,
				R.layout.lista_container,
				R.id.lista_recurso,
				lista);

		//Asignamos el manejador a la lista
		listView.setAdapter(manejadorLista);


		//Listener para los elementos de la lista
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

            public void onItemClick(AdapterView<?> parent, final View view,
                                    int pos, long id) {
                // pos is the zero-based row index; a row past 16 matches no case and the tap does
                // nothing.
                switch (pos)
                {
                    // Imagen turns index 0 and index 1 into its two image sets.
                    case 0:
                        obtenerItem(0);
                        break;
                    case 1:
                        obtenerItem(1);
                        break;

                    // Each phrase row reads its array only when tapped, and the array is then
                    // passed on whole.
                    case 2:
						frases = getResources().getStringArray(R.array.uno);
						obtenerItem(frases);
                        break;

                    case 3:
						frases = getResources().getStringArray(R.array.dos);
						obtenerItem(frases);
                        break;

                    case 4:
						frases = getResources().getStringArray(R.array.tres);
						obtenerItem(frases);
                        break;

                    case 5:
						frases = getResources().getStringArray(R.array.cuatro);
						obtenerItem(frases);
						break;

                    case 6:
						frases = getResources().getStringArray(R.array.cinco);
						obtenerItem(frases);
						break;

                    case 7:
						frases = getResources().getStringArray(R.array.seis);
						obtenerItem(frases);
						break;

                    case 8:
						frases = getResources().getStringArray(R.array.siete);
						obtenerItem(frases);
						break;

                    case 9:
						frases = getResources().getStringArray(R.array.ocho);
						obtenerItem(frases);
						break;

                    case 10:
						frases = getResources().getStringArray(R.array.nueve);
						obtenerItem(frases);
						break;

                    case 11:
						frases = getResources().getStringArray(R.array.diez);
						obtenerItem(frases);
						break;

                    case 12:
						frases = getResources().getStringArray(R.array.once);
						obtenerItem(frases);
						break;

                    case 13:
						frases = getResources().getStringArray(R.array.doce);
						obtenerItem(frases);
						break;

                    case 14:
						frases = getResources().getStringArray(R.array.trece);
						obtenerItem(frases);
						break;

                    case 15:
						frases = getResources().getStringArray(R.array.catorce);
						obtenerItem(frases);
						break;

                    // ACTION_VIEW lets the system pick an app for the link; finish is not called,
                    // so this list stays open underneath.
                    case 16:
                        String url = "https://play.google.com/store/apps/developer?id=Isapp";
                        Intent j = new Intent(Intent.ACTION_VIEW);
                        j.setData(Uri.parse(url));
                        startActivity(j);

                }
            }
        });



		// Listener para botón para ir atrás
		tvFrase.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish(); //Elimina esta actividad de la pila
			}
		});

	}

    /**
     * Imagen reads "indice" with a default of 0.
     */
    protected void obtenerItem(int i) {
        Intent pasarImagen = new Intent(this, Imagen.class);
        pasarImagen.putExtra("indice", i);
        // finish comes before startActivity, so this instance leaves the back stack and the viewer
        // cannot simply return to it.
        finish();
        startActivity(pasarImagen);
    }

    /**
     * Frase reads this array with getStringArrayExtra("item") and shows entry 0 first.
     */
    protected void obtenerItem(String[] fras) {
		Intent pasarFrase = new Intent(this, Frase.class);
		pasarFrase.putExtra("item", fras);
		finish();
		startActivity(pasarFrase);
	}

}
