/*
 * Runs the grade calculation screen as a standalone activity. onCreate sets hints on the input
 * wrappers, disables them on the three computed ones, and binds ten input boxes, three computed
 * boxes, two result labels and the two buttons. Pressing calculate sends all ten inputs straight
 * to the remote service through postData and shows a progress dialog; unlike the fragments, no
 * empty-field or network check comes first. On success the D, Cr and Ft values and the grade and
 * grade angle are written back in blue. Pressing Back starts NavActivity and finishes this screen.
 */
package com.fenrevel.android.grade;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class gradeact extends AppCompatActivity implements View.OnClickListener {
    TextView grade_value,Ang_value;
    gradeact gradeact;
    TextInputEditText Tyrewidthed,edtransfer,asratio,edrim_view,edtransview,edFinaldrive,edtorque,edMass,edCo_efficient,
            overCo_efficient,edDT,edCr,edFt;
    CardView cardView;
    Button cal,reset;
    CustomProgressDialog dialog;
    LinearLayout linear;
    FrameLayout frameLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gradeact);
        ScrollView view=(ScrollView)findViewById(R.id.scroll);
        LinearLayout layout=(LinearLayout)findViewById(R.id.Linear);
        TextInputLayout Tyrewidth = (TextInputLayout) findViewById(R.id.Email);
        TextInputLayout ratio = (TextInputLayout) findViewById(R.id.ratio);
        TextInputLayout rim_view = (TextInputLayout) findViewById(R.id.rim_view);
        TextInputLayout transview = (TextInputLayout) findViewById(R.id.transview);
        TextInputLayout transfer=(TextInputLayout)findViewById(R.id.transfer);
        TextInputLayout Finaldrive=(TextInputLayout)findViewById(R.id.Finaldrive);
        TextInputLayout torque=(TextInputLayout)findViewById(R.id.torque);
        TextInputLayout Mass=(TextInputLayout)findViewById(R.id.Mass);
        TextInputLayout Co_efficient=(TextInputLayout)findViewById(R.id.Co_efficient);
        TextInputLayout Over_Co_efficient=(TextInputLayout)findViewById(R.id.Over_Co_efficient);
        TextInputLayout DT=(TextInputLayout)findViewById(R.id.DT);
        TextInputLayout Cr=(TextInputLayout)findViewById(R.id.CR);
        TextInputLayout Ft=(TextInputLayout)findViewById(R.id.Ft);


        Tyrewidth.setHint("Tyre Width, W");
        ratio.setHint("Aspect Ratio");
        rim_view.setHint("Rim Diameter, d");
        // This hint comes from a string resource parsed as HTML, so it can carry subscript markup
        // that the plain-string hints cannot.
        transview.setHint(Html.fromHtml(getString(R.string.subScript1)));
        transfer.setHint("Transfer case ratio, ic");
        Finaldrive.setHint("Final Drive ratio of axle, io");
        torque.setHint("Engine torque, Tp");
        Mass.setHint("Over all Combined Mass, M");
        // The newline splits the long label over two lines in the floating hint.
        Co_efficient.setHint("Over all efficiency, µR\nin drive train");
        Over_Co_efficient.setHint("Co-efficient of \nrolling resistence, η");
        // The three computed wrappers show no floating hint; their boxes are filled from the
        // response.
        DT.setHintEnabled(false);
        Cr.setHintEnabled(false);
        Ft.setHintEnabled(false);

        cardView=(CardView)findViewById(R.id.card_show) ;

        /**
         * progres bar
         */
        dialog = new CustomProgressDialog(this, "Loading");
        Tyrewidthed=(TextInputEditText)findViewById(R.id.Edittext);
        asratio=(TextInputEditText)findViewById(R.id.ratiotext);
        edrim_view=(TextInputEditText)findViewById(R.id.rimtext);
        edtransview=(TextInputEditText)findViewById(R.id.transtext);
        edtransfer=(TextInputEditText)findViewById(R.id.transfertext);
        edFinaldrive=(TextInputEditText)findViewById(R.id.finaldrivetext);
        edtorque=(TextInputEditText)findViewById(R.id.torquetext);
        edMass=(TextInputEditText)findViewById(R.id.Masstext);
        edCo_efficient=(TextInputEditText)findViewById(R.id.Co_efficienttext);
        overCo_efficient=(TextInputEditText)findViewById(R.id.Over_Co_efficienttext);

        // These are the computed boxes for D, Cr and Ft, which onResponse fills and reset blanks.
        edDT=(TextInputEditText)findViewById(R.id.DTed);
        edCr=(TextInputEditText)findViewById(R.id.CRed);
        edFt=(TextInputEditText)findViewById(R.id.Fted);

        grade_value =(TextView) findViewById(R.id.grade_value);
        Ang_value=(TextView)findViewById(R.id.Ang_value);

        cal=(Button)findViewById(R.id.cal);
        reset=(Button)findViewById(R.id.reset);
        reset.setOnClickListener(this);
        cal.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cal:
               // Nothing is checked first, so empty boxes go out as empty strings and the server's
               // reply decides the outcome. The dialog can be shown after enqueueing because the
               // callback cannot run until this click handler returns.
               postData();

                dialog.show();


                break;
            case R.id.reset:
                reset();
                break;
        }
    }
    public void postData(){

      // All ten inputs are read as raw text, with no number parsing on the device.
      String T=Tyrewidthed.getText().toString();
        String  asp=asratio.getText().toString();
        String  drim= edrim_view.getText().toString();
         String trans=edtransview.getText().toString();
        String transfer=edtransfer.getText().toString();
        String lastdrive=edFinaldrive.getText().toString();
        String t=edtorque.getText().toString();
        String M=edMass.getText().toString();
       String co=edCo_efficient.getText().toString();
        String overd=overCo_efficient.getText().toString();


        APIService service = ApiClient.getClient().create(APIService.class);

        // The last two arguments go out as overd and then co, so the rolling-resistance box
        // (overCo_efficient) is sent before the efficiency box (edCo_efficient); this must match
        // the parameter order of postinfo.
        Call<MSG> userCall = service.postinfo(T,asp,drim,trans,transfer,
                lastdrive,t,M,overd,co);

        userCall.enqueue(new Callback<MSG>() {
            @Override
            public void onResponse(Call<MSG> call, Response<MSG> response) {
                // On success the dialog closes and five outputs are filled; any other status
                // toasts the HTTP message instead.
                if (response.isSuccessful()) {
                    //hide the progress bar
                    if (dialog.isShowing() && dialog != null) {
                        dialog.dismiss();
                    }
                    // All five values arrive as strings and are shown exactly as the server
                    // formats them.
                    String D = response.body().getD();
                    String Cr=response.body().getCr();
                    String Ft=response.body().getFt();
                    String G=response.body().getG();
                    String GA=response.body().getGA();

                    Log.d("D",D);
                    Log.d("Cr",Cr);
                    Log.d("Ft",Ft);
                    Log.d("G",G);
                    Log.d("GA",GA);
                    edDT.setText(D);
                    edCr.setText(Cr);
                    edFt.setText(Ft);
                    grade_value.setText(G);
                    Ang_value.setText(GA);

                    // Blue marks computed values; reset replaces only the text, so the blue stays.
                    grade_value.setTextColor(Color.parseColor("#0077CC"));
                    Ang_value.setTextColor(Color.parseColor("#0077CC"));
                    edCr.setTextColor(Color.parseColor("#0077CC"));
                    edDT.setTextColor(Color.parseColor("#0077CC"));
                    edFt.setTextColor(Color.parseColor("#0077CC"));



                } else {
                    // On an error status the result views keep their previous values.
                    dialog.dismiss();
                    Toast.makeText(gradeact.this, "" + response.message(), Toast.LENGTH_SHORT).show();
                }
            }
            @Override

            public void onFailure(Call<MSG> call, Throwable t) {
                // Retrofit reports both network errors and failed body conversion here, and the
                // toast shows the throwable's message.
                Log.d("onFailure", t.toString());
                dialog.dismiss();
                Toast.makeText(gradeact.this, ""+t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }



    /**
     * Clears the ten inputs and sets the five outputs to a single space.
     */
    public void reset(){
        Tyrewidthed.getText().clear();
        asratio.getText().clear();
        edrim_view.getText().clear();
        edtransview.getText().clear();
        edtransfer.getText().clear();
        edFinaldrive.getText().clear();
        edtorque.getText().clear();
        edMass.getText().clear();
        edCo_efficient.getText().clear();
        overCo_efficient.getText().clear();

        grade_value.setText(" ");
        Ang_value.setText(" ");
        edDT.setText(" ");
        edCr.setText(" ");
        edFt.setText(" ");


    }
    @Override
    public void onBackPressed() {
        // Starts a fresh NavActivity and finishes this one, instead of returning to whatever
        // activity lies beneath it on the back stack.
        startActivity(new Intent(this, NavActivity.class));
        finish();

    }


}
