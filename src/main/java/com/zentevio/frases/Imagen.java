/*
 * Shows one image at a time from one of two sets of drawable ids, chosen by the "indice" sent from
 * Categoria, with an ad banner on the same screen. Like Frase, all handlers share pos. Next and
 * previous wrap through obtenerImgConsecutiva, and the number dialog parses its input with
 * Frase.numeroPedido and then calls obtenerImgPos. Tapping the image opens it fullscreen in a
 * dialog. The share icons decode the current drawable, write it as a JPEG into a folder on
 * external storage and share that file. Back and close start a new Categoria.
 */
package com.zentevio.frases;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class Imagen extends Activity{

    TextView tvS;
    EditText etPos;
    ImageView imageT, imas, imass;
    ImageView ivA;
    /**
     * Row index from Categoria; it selects both the image set and the prefix of the shared file's
     * name.
     */
    int indice;
    /**
     * Drawable resource ids; pos indexes this array.
     */
    int[] referenciaIMG;
    private int pos = 0;
    final Context context = this;
    /**
     * Supplies the id arrays through getRefValentin and getRefAmor.
     */
    final Referencia ref = new Referencia();
    PublisherAdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_imagen);

        adView = findViewById(R.id.adView);
        PublisherAdRequest publisherAdRequest = new PublisherAdRequest.Builder()
                .build();
        adView.loadAd(publisherAdRequest);

        // A missing extra reads as 0, the first image set.
        indice = this.getIntent().getIntExtra("indice",0);

        // Only indice 0 and indice 1 assign referenciaIMG, and the drawing below needs it to be
        // set; Categoria sends only these two values.
        if (indice == 0) {
            referenciaIMG = ref.getRefValentin();
        }
        if (indice == 1) {
            referenciaIMG = ref.getRefAmor();
        }


        tvS = findViewById(R.id.tv_comparte);
        imass = findViewById(R.id.imass);
        imas = findViewById(R.id.imas);
        imageT = findViewById(R.id.imageT);
        ivA = findViewById(R.id.img_frase);
        etPos = findViewById(R.id.editpos);
        RelativeLayout layout = findViewById(R.id.BCi);
        // Image 0 is drawn first; after recreation the block below replaces it with the saved
        // position.
        ivA.setImageDrawable(ContextCompat.getDrawable(context, referenciaIMG[pos]));
        etPos.setText(Integer.toString(pos + 1));

        if (savedInstanceState != null) {
        //Restaura la imagen
            pos = savedInstanceState.getInt("posActual");
            etPos.setText(Integer.toString(pos + 1));
            ivA.setImageDrawable(ContextCompat.getDrawable(context, referenciaIMG[pos]));
            // Clears any scroll offset of the view, as the navigation handlers do after each
            // change.
            ivA.scrollTo(0, 0);
        }

        //Fullscreen nueva imagen
        ivA.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A title-less dialog shows the same drawable at pos; tapping the enlarged image
                // closes it.
                final Dialog fullscreen = new Dialog(context);
                fullscreen.requestWindowFeature(Window.FEATURE_NO_TITLE);
                fullscreen.setContentView(R.layout.ifullscreen);
                ImageView ivFullscreen = fullscreen.findViewById(R.id.img_frase_fullscreen);
                ivFullscreen.setImageDrawable(ContextCompat.getDrawable(context, referenciaIMG[pos]));
                fullscreen.show();
                ivFullscreen.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        fullscreen.dismiss();
                    }
                });
            }
        });


        
        // Botón Siguiente imagen
        TextView tvSig = findViewById(R.id.tvSig);
        tvSig.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                obtenerImgConsecutiva(1);
                ivA.setImageDrawable(ContextCompat.getDrawable(context, referenciaIMG[pos]));
                ivA.scrollTo(0, 0);
                etPos.setText(Integer.toString(pos + 1));
            }
        });

        // Botón imagen Anterior
        TextView tvPrev = findViewById(R.id.tvPrev);
        tvPrev.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                obtenerImgConsecutiva(-1);
                ivA.setImageDrawable(ContextCompat.getDrawable(context, referenciaIMG[pos]));
                ivA.scrollTo(0, 0);
                etPos.setText(Integer.toString(pos + 1));
            }
        });


        // Botón compartir
        imageT.setOnClickListener(new View.OnClickListener() {
            // All three icons share the current image; compartir builds the stored file's name
            // itself from indice and pos.
            public void onClick(View v) {
                String c = "";
                String name = "r" + Integer.toString(pos) + ".jpg";
                compartir(c, name);
            }
        });
        imas.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String c = "";
                String name = "r" + Integer.toString(pos) + ".jpg";
                compartir(c, name);
            }
        });
        imass.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String c = "";
                String name = "r" + Integer.toString(pos) + ".jpg";
                compartir(c, name);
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
                // The range shown matches the size of the chosen set, for example "(1 ~ 40)" for
                // 40 images.
                tvenun.setText(getText(R.string.enunpos) + " (1 ~ " + Integer.toString(
                        referenciaIMG.length) + ")");

                //Inicialización y set listener del EditText donde inresa la posición de la imagen
                final EditText detPos = dPosicion.findViewById(R.id.eTPos);

                detPos.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent key) {
                        if ((keyCode == KeyEvent.KEYCODE_ENTER)) {
                            String posicionReq = detPos.getText().toString();
                            if (!posicionReq.isEmpty())
                                obtenerImgPos(Frase.numeroPedido(posicionReq));
                            etPos.setText(Integer.toString(pos + 1));
                            ivA.setImageDrawable(ContextCompat.getDrawable(context, referenciaIMG[pos]));
                            ivA.scrollTo(0, 0);
                            dPosicion.dismiss();
                            return true;
                        }
                        return false;
                    }
                });

                //Botón aceptar
                TextView bAceptar = dPosicion.findViewById(R.id.bAceptar);
                // Accept does the same as Enter: empty input keeps pos, then the view is redrawn
                // and the dialog closes.
                bAceptar.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        String posicionReq = detPos.getText().toString();
                        if (!posicionReq.isEmpty())
                            obtenerImgPos(Frase.numeroPedido(posicionReq));
                        etPos.setText(Integer.toString(pos + 1));
                        ivA.setImageDrawable(ContextCompat.getDrawable(context, referenciaIMG[pos]));
                        ivA.scrollTo(0, 0);
                        dPosicion.dismiss();
                    }

					public void irAImagenDeterminada() {
						String posicionReq = detPos.getText().toString();
						if (!posicionReq.isEmpty())
							obtenerImgPos(Integer.parseInt(posicionReq));
						etPos.setText(Integer.toString(pos + 1));
						ivA.setImageDrawable(ContextCompat.getDrawable(context, referenciaIMG[pos]));
						ivA.scrollTo(0, 0);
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
	
    //Obtiene la imagen en la posición indicada (empezando en 1); fuera de rango va a la última
    private void obtenerImgPos(int posicionNueva) {
        // With 12 images, input 5 gives pos 4, while 0 or 13 gives pos 11.
        if (posicionNueva > 0 && posicionNueva <= referenciaIMG.length) {
            pos = posicionNueva;
            pos--;
        } else {
            pos = referenciaIMG.length - 1;
        }
    }

    /**
     * Works the same as the phrase version: with 12 images, pos 11 plus 1 wraps to 0 and pos 0
     * minus 1 wraps to 11.
     */
    protected void obtenerImgConsecutiva(int i) {
        if (i == 1) {
            if ((pos + i) < (referenciaIMG.length))
                pos = pos + i;
            else { pos = 0; }
        }
        if (i == -1) {
            if ((pos + i) > -1)
                pos = pos + i;
            else {
                pos = referenciaIMG.length - 1;
            }
        }
    }
	
	
	// Guarda la imagen actual en el almacenamiento externo y la comparte
	private void compartir(String tw, String name) {
        Bitmap mBitmap;
        // The drawable is decoded again into a bitmap on every share.
        mBitmap = BitmapFactory.decodeResource(getResources(), referenciaIMG[pos]);

        File filepath = Environment.getExternalStorageDirectory();

        // Files go into the imagenesAmorApp folder at the root of external storage. The mkdirs
        // result is not checked, so a failure to create the folder shows up as an exception when
        // the file is opened below.
        File dir = new File (filepath.getAbsolutePath() + "/imagenesAmorApp");
        dir.mkdirs();

        // Prefijo del archivo: "v" para valentin, "a" para el resto
        char c = 'a';

        // Imágenes de valentin: indice 0
        if (indice == 0) {
            c = 'v';
        } 

        // The name is the prefix followed by pos: indice 0 with pos 3 gives "v3.jpg", and indice 1
        // with pos 3 gives "a3.jpg". Sharing the same image again overwrites the same file.
        File file = new File(dir, c + Integer.toString(pos) + ".jpg");

        try {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/jpeg");

            OutputStream outStream = new FileOutputStream(file);
            // The image is written at JPEG quality 100, and the stream is flushed and closed
            // before the chooser starts, so the receiving app reads a complete file.
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
            outStream.flush();
            outStream.close();

            // The file is shared as a file Uri in EXTRA_STREAM.
            Uri uri = Uri.fromFile(file);
            share.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(share, "Compartir con ..."));
        } catch (Exception e) {
            e.printStackTrace();
            Toast t = Toast.makeText(getApplicationContext(),
                    "No se ha encontrado tarjeta SD", Toast.LENGTH_LONG);
            t.show();
        }

	}
	
	/**
	 * Same as onBackPressed: Categoria finished itself when it opened this screen, so a new one
	 * has to be started.
	 */
	protected void atras() {
		Intent atras = new Intent(this, Categoria.class);
		finish();
		startActivity(atras);
	}
	
	@Override 
	public void onBackPressed() {
		Intent atras = new Intent(this, Categoria.class);
		finish();
		startActivity(atras);
	}


    @Override
    protected void onSaveInstanceState(Bundle out) {
        // Only pos is stored; indice and the image set are read again from the unchanged intent in
        // onCreate.
        out.putInt("posActual", pos);
    }

    // Releases the ad view with the screen that holds it.
    @Override
    protected void onDestroy() {
        adView.destroy();
        super.onDestroy();
    }

}
