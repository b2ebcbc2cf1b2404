/*
 * Computes engine power output in a fragment from two inputs, engine torque and engine speed.
 * onCreateView sets the two hints and binds the torque and speed boxes, the result label and the
 * buttons, with clicks routed to onClick. Calculate checks that both boxes have text and that a
 * network is present. postData then sends the values to the remote service as strings and shows a
 * progress dialog. The reply's power value is written to the result label in blue, and reset
 * clears both boxes and the label.
 */
package com.fenrevel.android.grade;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Both buttons share this fragment as their click listener.
 */
public class power_output extends Fragment implements View.OnClickListener {
    TextView Ang_value,Tyre_value,Cir_value,grade_value,Tractive_value;
    Button cal,reset;
    /**
     * Only torque, engine and grade_value are bound; the other fields stay null.
     */
    EditText torque,edtorque,edrim_view,edtransview,edtransfer,edFinaldrive,engine;
    EditText edMass,edCo_efficient,overCo_efficient;
    /**
     * Shown by onClick after the call is enqueued and dismissed by whichever callback runs.
     */
    CustomProgressDialog dialog;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.power_output, container, false);
        TextInputLayout Email = (TextInputLayout) view.findViewById(R.id.Email);
        TextInputLayout ratio = (TextInputLayout) view.findViewById(R.id.ratio);

        // In this layout the wrappers with ids Email and ratio carry the torque and speed labels.
        Email.setHint("Engine Torque, Tp");
        ratio.setHint("Engine Speed, Nm");

        /**
         * progres bar
         */
        dialog = new CustomProgressDialog(getContext(), "Loading");
        // The field torque holds the torque sent as Tp, and engine holds the speed sent as Nm.
        torque=(EditText)view.findViewById(R.id.Edittext);
        engine=(EditText)view.findViewById(R.id.ratiotext);

        // This label receives the computed power.
        grade_value =(TextView) view.findViewById(R.id.grade_value);

        cal=(Button)view.findViewById(R.id.cal);
        reset=(Button)view.findViewById(R.id.reset);
        reset.setOnClickListener(this);
        cal.setOnClickListener(this);

        return view;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sets the host activity's title whenever this fragment's view is created.
        getActivity().setTitle("Power Output");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cal:
                // An empty torque or speed box, or no active network, opens the alert. Because of
                // short-circuit evaluation, isOnline runs only when both boxes have text.
                if(torque.getText().length()==0||engine.getText().length()==0||!isOnline()){
                    Alert();
                }
                else

                {

              // The callback is delivered on the main thread only after this handler returns, so
              // the dialog is up before a callback can dismiss it.
              postData();

                dialog.show();


            }
            break;


            case R.id.reset:
                reset();
                break;
        }
    }

    public void postData(){

        String Tp=torque.getText().toString();
        String Nm=engine.getText().toString();

        APIService service = ApiClient.getClient().create(APIService.class);

        // Torque goes first and speed second, which must match the parameter order of output.
        Call<MSG> userCall = service.output(Tp,Nm);

        userCall.enqueue(new Callback<MSG>() {
            @Override
            public void onResponse(Call<MSG> call, Response<MSG> response) {
                // Nothing to show once the user has left this screen.
                if (!isAdded()) return;
                // Any non-2xx status takes the else branch: the dialog closes, the status message
                // is toasted and the old result stays.
                if (response.isSuccessful()) {

                    // hide the keyboard
                    InputMethodManager inputMethodManager =
                            (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(
                            getView().getWindowToken(), 0);

                    //hide the progress bar
                    if (dialog.isShowing() && dialog != null) {
                        dialog.dismiss();
                    }
                    // The power figure is shown as the server formats it, with no rounding or
                    // units added on the device.
                    String power=response.body().getPower();


                        Log.d("Power", power);


                    grade_value.setText(power);
                    grade_value.setTextColor(Color.parseColor("#0077CC"));



                } else {

                    dialog.dismiss();
                    Toast.makeText(getContext(), "" + response.message(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<MSG> call, Throwable t) {
                Log.d("onFailure", t.toString());
                // The failure is logged before the isAdded check, so it is recorded even after the
                // user has left the screen.
                if (!isAdded()) return;
                dialog.dismiss();
                Toast.makeText(getContext(), "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * The label is set to a single space rather than empty text, and its blue color stays.
     */
    public void reset(){
        torque.getText().clear();
        engine.getText().clear();

        grade_value.setText(" ");


    }
    /**
     * One message covers both empty fields and a missing network, since onClick does not tell them
     * apart.
     */
    private void Alert(){

        new AlertDialog.Builder(getActivity())
                .setTitle("Alert")
                .setMessage("Check your input fields or internet connectivity")
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.d("MainActivity", "Exit App");
                        dialog.dismiss();
                    }
                })
                .show();
    }
    /**
     * Returns false when there is no active network; a network that is still connecting counts as
     * online.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

}
