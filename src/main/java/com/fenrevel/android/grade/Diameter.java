/*
 * Shows a form that takes tyre width, aspect ratio and rim diameter, posts them to diameter_A and
 * writes the returned D value into Ang_value. onCreateView wires the three inputs, the result view
 * and both buttons. onClick sends the calculate button to postData and the reset button to reset.
 * A CustomProgressDialog is shown while the request runs. The Retrofit callback dismisses it, but
 * only while the fragment is still added.
 */
package com.fenrevel.android.grade;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Diameter extends Fragment implements View.OnClickListener {

    EditText edCo_efficient;
    EditText edtransfer;
    EditText edFinaldrive;
    EditText edtorque;
    EditText edMass;
    EditText edtransview;
    EditText Tyrewidthed;
    EditText asratio;
    EditText edrim_view;
    EditText overCo_efficient;
    TextView grade_value;
    TextView Ang_value;
    TextView Tractive_value;
    TextView Cir_value;
    TextView Tyre_value;
    Button cal;
    Button reset;
    CustomProgressDialog dialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.diameter, container, false);

        final TextInputLayout Email = (TextInputLayout) view.findViewById(R.id.Email);
        final TextInputLayout ratio = (TextInputLayout) view.findViewById(R.id.ratio);
        final TextInputLayout rim_view = (TextInputLayout) view.findViewById(R.id.rim_view);


        Email.setHint("W=Tyre width");
        ratio.setHint("Aspect Ratio");
        rim_view.setHint("d = Rim Diameter");

        // Each created view gets one dialog, shared by onClick, which shows it, and the two
        // callbacks, which dismiss it.
        dialog=new CustomProgressDialog(getContext(),"Loading");
          Tyrewidthed = (EditText) view.findViewById(R.id.Edittext);
            asratio = (EditText) view.findViewById(R.id.ratiotext);
            edrim_view = (EditText) view.findViewById(R.id.rimtext);

  Ang_value = (TextView) view.findViewById(R.id.Ang_value);



        cal = (Button) view.findViewById(R.id.cal);

        reset = (Button) view.findViewById(R.id.reset);
        reset.setOnClickListener(this);
        cal.setOnClickListener(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

            getActivity().setTitle("Diameter of Tyre");


    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // postData only enqueues the request, and Retrofit delivers callbacks on the main
            // thread after this handler returns, so show always runs before any dismiss.
            case R.id.cal:
                postData();
                dialog.show();

                break;
            case R.id.reset:
                reset();
                break;
            default:
                break;
        }
    }
    /**
     * Reads the three fields as raw text with no emptiness or number check, so an empty field is
     * posted as an empty string and the server decides the reply.
     */
    public void postData() {

        final String W = Tyrewidthed.getText().toString();
        final String Asp = asratio.getText().toString();
        final String D=edrim_view.getText().toString();

            // Builds a fresh service proxy on every click from the Retrofit client returned by
            // ApiClient.getClient().
            APIService service = ApiClient.getClient().create(APIService.class);

        Call<MSG> userCall = service.postDiameter(W, Asp,D);

        userCall.enqueue(new Callback<MSG>() {
            @Override
            public void onResponse(Call<MSG> call, Response<MSG> response) {
                    // Nothing to show once the user has left this screen.
                    if (!isAdded()) return;

                    // A non-2xx reply skips the body and shows the HTTP status message in a toast
                    // instead.
                    if (response.isSuccessful()) {
                        String D = response.body().getD();
                        Log.d("D",D);

                        if (dialog.isShowing() && dialog != null) {

                            dialog.dismiss();
                        }
                        // The value is shown exactly as the server formatted it, in the accent
                        // colour #0077CC.
                        Ang_value.setText(D);
                        Ang_value.setTextColor(Color.parseColor("#0077CC"));



                    }else{
                        dialog.dismiss();
                        Toast.makeText(getContext(), ""+response.message(), Toast.LENGTH_SHORT).show();
                    }


            }

            @Override
            public void onFailure(Call<MSG> call, Throwable t) {
                Log.d("onFailure", t.toString());
                // The failure is logged even after the fragment has gone, but the dialog and toast
                // need an attached context, so they are skipped then.
                if (!isAdded()) return;
                dialog.dismiss();
                Toast.makeText(getContext(), ""+t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Clears the three inputs and blanks the result with a single space. A request already in
     * flight is not cancelled, so a late reply can still fill Ang_value afterwards.
     */
    public void reset() {
        Tyrewidthed.getText().clear();
        asratio.getText().clear();
        edrim_view.getText().clear();

        Ang_value.setText(" ");

    }


}
