/*
 * Shows one phrase at a time from the array received under "item", with an ad banner on the same
 * screen. All handlers share the index pos. The next and previous buttons move it with wraparound
 * through obtenerFraseConsecutiva. The number field opens a dialog whose Enter key or accept
 * button runs obtenerFrasePos. After every change the handler redraws the phrase, scrolls it back
 * to the top and shows pos + 1 in the counter. Tapping the phrase copies it to the clipboard, and
 * three icons share it as plain text. pos is saved as "posActual" across recreation, and back or
 * close starts a new Categoria.
 */
package com.zentevio.frases;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

public class Frase extends Activity{

 
    TextView tvS, tvA;
    EditText etPos;
    ImageView imageT, imas,imass;
    private String[] frases;
    /**
     * Zero-based index into frases; the counter always shows pos + 1, so a user's 1 is index 0.
     */
    private int pos = 0;
    private boolean tecladoAbierto = false;
    public boolean controlEvento = false;
    public float x1 = 0, x2 = 0;
    /**
     * Kept so the anonymous listeners can build dialogs with this activity as their context.
     */
    final Context context = this;
    private int height;
    PublisherAdView adView;

	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	
	    setContentView(R.layout.frases);

        adView = findViewById(R.id.adView);
        PublisherAdRequest publisherAdRequest = new PublisherAdRequest.Builder()
                .build();
        adView.loadAd(publisherAdRequest);
	
	    // The launching intent must carry a non-empty array under "item", because frases[pos] is
	    // read a few lines below.
	    frases = this.getIntent().getStringArrayExtra("item");
	
	    tvS = findViewById(R.id.textView1);
	    imass = findViewById(R.id.imass);
	    imas = findViewById(R.id.imas);
	    imageT = findViewById(R.id.imageT);
	    tvA = findViewById(R.id.tv_frase);
        // The scrolling movement method lets a long phrase scroll inside the view; each change of
        // phrase calls scrollTo(0, 0) to start again at the top.
        tvA.setMovementMethod(new ScrollingMovementMethod());
	    tvA.setText(frases[pos]);
        etPos = findViewById(R.id.editpos);
        etPos.setText(Integer.toString(pos + 1));
        tvA.scrollTo(0, 0);

        // Phrase 0 is drawn first; after recreation this block overwrites it with the saved
        // position.
        if (savedInstanceState != null) {
            //Restaura la frase
            pos = savedInstanceState.getInt("posActual");
            etPos.setText(Integer.toString(pos + 1));
            tvA.setText(frases[pos]);
            tvA.scrollTo(0, 0);
        }
	
	    // Copia frase al portapapeles
        tvA.setOnClickListener(new View.OnClickListener() {
        @SuppressLint("NewApi")
        public void onClick(View v) {
 
            // This ClipboardManager API is only called on API 11 and later; on older systems the
            // tap does nothing.
            if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                android.content.ClipData clip = android.content.ClipData.newPlainText("Frase", tvA.getText().toString());
                clipboard.setPrimaryClip(clip);
                Toast t = Toast.makeText(getApplicationContext(), "La frase se ha copiado", Toast.LENGTH_SHORT);
                t.show();
            }
        }
        });
	
	    // Botón Siguiente frase
        TextView tvSig = findViewById(R.id.tvSig);
        // On the last phrase the next button wraps to the first; on the first phrase the previous
        // button below wraps to the last.
        tvSig.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                    obtenerFraseConsecutiva(1);
                    tvA.setText(frases[pos]);
                    tvA.scrollTo(0, 0);
                    etPos.setText(Integer.toString(pos + 1));
            }
        });

        // Botón frase Anterior
        TextView tvPrev = findViewById(R.id.tvPrev);
        tvPrev.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                obtenerFraseConsecutiva(-1);
                tvA.setText(frases[pos]);
                tvA.scrollTo(0, 0);
                etPos.setText(Integer.toString(pos + 1));
            }
        });
	
	
        // Botones para compartir (envían texto)
	    imageT.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String c = "";
                compartir(c, frases[pos]);
            }
	    });
        imas.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String c = "";
                compartir(c, frases[pos]);
            }
        });
        imass.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String c = "";
                compartir(c, frases[pos]);
            }
        });

        // Botón para cerrar
        TextView tvC = findViewById(R.id.tv_cerrar);
        tvC.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                atras();
            }
        });

         //Ingresa al seleccionar el número
       etPos.setOnClickListener(new View.OnClickListener() {
           public void onClick(View v) {
               final Dialog dPosicion = new Dialog(context);
               dPosicion.setContentView(R.layout.numerofrase);
               dPosicion.setTitle("Número de frase");

               TextView tvenun = dPosicion.findViewById(R.id.tVPosEnun);    //Enunciado
               // The prompt shows the valid range, for example "(1 ~ 25)" for 25 phrases.
               tvenun.setText(getText(R.string.enunpos) + " (1 ~ " + Integer.toString(
                       frases.length) + ")" );

                //Inicialización y set listener del EditText donde inresa la posición de la frase
               final EditText detPos = dPosicion.findViewById(R.id.eTPos);

               detPos.setOnKeyListener(new View.OnKeyListener() {
                   @Override
                   public boolean onKey(View v, int keyCode, KeyEvent key) {
                       // Only Enter is consumed; every other key returns false so the field still
                       // receives it.
                       if ((keyCode == KeyEvent.KEYCODE_ENTER)) {
                           String posicionReq = detPos.getText().toString();
                           // Empty input leaves pos unchanged, but the view is still redrawn and
                           // the dialog closes.
                           if (!posicionReq.isEmpty())
                               obtenerFrasePos(numeroPedido(posicionReq));
                           etPos.setText(Integer.toString(pos + 1));
                           tvA.setText(frases[pos]);
                           tvA.scrollTo(0, 0);
                           dPosicion.dismiss();
                           return true;
                       }
                       return false;
                   }
               });
                 //Botón aceptar
                TextView bAceptar = dPosicion.findViewById(R.id.bAceptar);
               bAceptar.setOnClickListener(new View.OnClickListener() {
                   public void onClick(View v) {
                       String posicionReq = detPos.getText().toString();
                       if (!posicionReq.isEmpty())
                           obtenerFrasePos(numeroPedido(posicionReq));
                       etPos.setText(Integer.toString(pos + 1));
                       tvA.setText(frases[pos]);
                       tvA.scrollTo(0, 0);
                       dPosicion.dismiss();
                   }
               });
               //Botón cancelar
                TextView bCancelar = dPosicion.findViewById(R.id.bCancelar);
               bCancelar.setOnClickListener(new View.OnClickListener() {
                   public void onClick(View v) {
                       dPosicion.dismiss();
                   }
               });
               dPosicion.show();
           }
       });
    }
	
    //Obtiene la frase en la posición indicada (empezando en 1); fuera de rango va a la última
	public void obtenerFrasePos(int posicionNueva) {
		// With 10 phrases, input 3 gives pos 2, while 0, a negative number or 11 gives pos 9. The
		// MAX_VALUE from numeroPedido also lands on the last phrase.
		if (posicionNueva > 0 && posicionNueva <= frases.length) {
			pos = posicionNueva;
			pos--;
		} else {
			pos = frases.length - 1;
		}
	}

	/**
	 * The number typed in either viewer's jump dialog. The field takes digits only, so one that
	 * doesn't parse is too large for an int and counts as out of range, which goes to the last item.
	 */
	static int numeroPedido(String posicionReq) {
		try {
			return Integer.parseInt(posicionReq);
		} catch (NumberFormatException e) {
			return Integer.MAX_VALUE;
		}
	}
	
	
	/**
	 * Only 1 and -1 move pos; any other value leaves it as is. With 5 phrases, pos 4 plus 1 wraps
	 * to 0 and pos 0 minus 1 wraps to 4.
	 */
	protected void obtenerFraseConsecutiva(int i) {
		if (i == 1) {
			if ((pos + i) < (frases.length))
				pos = pos + i;
			else { pos = 0; }
		}
		if (i == -1) {
			if ((pos + i) > -1)
				pos = pos + i;
			else { 
				pos = frases.length - 1;
			}
		}
	}

	
	// Código que comparte texto
	private void compartir(String tw, String f) {
	    // Shares only the phrase text; the chooser asks for the target app every time.
	    Intent sendIntent = new Intent(Intent.ACTION_SEND);
	    sendIntent.setType("text/plain");
	    sendIntent.putExtra(Intent.EXTRA_TEXT, f);
	    startActivity(Intent.createChooser(sendIntent,
                "Selecciona app para compartir"));
	}

	@Override 
	public void onBackPressed() {
		// Replaces the default back behaviour: Categoria finished itself when it opened this
		// screen, so a new one is started here before this one closes.
		Intent atras = new Intent(this, Categoria.class);
		finish();
		startActivity(atras);
	}
	
	/**
	 * The close button goes through the same path as the back key.
	 */
	protected void atras() {
		onBackPressed();
	}

    @Override
    protected void onSaveInstanceState(Bundle out) {
        // Only pos is stored; frases comes again from the intent, which the recreated activity
        // receives unchanged.
        out.putInt("posActual", pos);
    }

    // Releases the ad view with the screen that holds it.
    @Override
    protected void onDestroy() {
        adView.destroy();
        super.onDestroy();
    }

}
