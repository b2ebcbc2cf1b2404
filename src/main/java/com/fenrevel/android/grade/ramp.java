/*
 * Computes a ramp break-over angle remotely: the user enters ground clearance and wheel base, and
 * a Retrofit call returns the angle as text that this fragment displays. onCreateView binds the
 * two inputs, the result view and both buttons, and registers the fragment as the buttons' click
 * listener. A calculate click checks that both inputs are non-empty and a network is up. postData
 * then enqueues the request, and the progress dialog stays up until a callback dismisses it. Reset
 * clears the inputs and the result.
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

public class ramp extends Fragment implements View.OnClickListener{

    EditText GC, wheelBase, edrim_view, edtransview, edtransfer, edFinaldrive, edCo_efficient, overCo_efficient;
    TextView Ang_value,Tyre_value,Cir_value,Tractive_value,four_value;
    /**
     * Built once per view in onCreateView; each accepted calculate click shows it, and both
     * callback paths dismiss it.
     */
    CustomProgressDialog dialog;
    EditText edMass, edtorque;
    Button cal, reset;

    @Nullable
    @Override
    public View onCreateView( LayoutInflater inflater,  @Nullable ViewGroup container,  @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.ramp,container,false);

        TextInputLayout Email = (TextInputLayout) view.findViewById(R.id.Email);
        TextInputLayout ratio = (TextInputLayout) view.findViewById(R.id.ratio);
        TextInputLayout layout = (TextInputLayout) view.findViewById(R.id.rim_view);

        Email.setHint("Ground Clearance, GC");
        ratio.setHint("Wheel Base, WB");

        dialog = new CustomProgressDialog(getContext(), "Loading");
        GC = (EditText) view.findViewById(R.id.Edittext);
        wheelBase = (EditText) view.findViewById(R.id.ratiotext);

        Tyre_value = (TextView) view.findViewById(R.id.Tyre_value);

        cal = (Button) view.findViewById(R.id.cal);
        reset = (Button) view.findViewById(R.id.reset);

        reset.setOnClickListener(this);
        cal.setOnClickListener(this);

        return view;

    }

    @Override
    public void onViewCreated( View view,  @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getActivity().setTitle("Ramp Break Over Angle");
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.cal:

                // Only emptiness is checked here, and the entered text is sent without parsing.
                // Missing input and no connectivity lead to the same alert.
                if (GC.getText().length() == 0 || wheelBase.getText().length() == 0 ||
                        !isOnline()) {
                    Alert();
                } else {

                    // enqueue returns at once, and Retrofit on Android delivers the callback later
                    // on the main thread, so the dialog is already showing before a callback can
                    // dismiss it.
                    postData();
                    dialog.show();

                }


                break;

            case R.id.reset:
                reset();
                break;

        }
    }

    public void postData() {

        // Both values go to postramp as the raw strings typed, with no trimming or number
        // conversion.
        String GD = GC.getText().toString();
        String WB = wheelBase.getText().toString();

        APIService service = ApiClient.getClient().create(APIService.class);
        Call<MSG> userCall = service.postramp(GD, WB);

        userCall.enqueue(new Callback<MSG>() {
            @Override
            public void onResponse(Call<MSG> call, Response<MSG> response) {
                // Nothing to show once the user has left this screen.
                if (!isAdded()) return;

                if (response.isSuccessful()) {
                    // Hides the soft keyboard for this fragment's window before the result is
                    // written.
                    InputMethodManager inputMethodManager =
                            (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(
                            getView().getWindowToken(), 0);

                    if (dialog.isShowing()&&dialog!=null) {
                        dialog.dismiss();
                    }

                    // The angle arrives as a string and is shown exactly as returned; a second
                    // calculation overwrites it.
                    String BrAngle = response.body().getBrAngle();
                    Log.d("Pwop", BrAngle);
                    Tyre_value.setText(BrAngle);

                    Tyre_value.setTextColor(Color.parseColor("#0077CC"));
                }

                else {
                    // Reached for non-2xx replies; response.message() is the HTTP status text, and
                    // concatenating with the empty string turns a null message into the text
                    // "null".
                    dialog.dismiss();
                    Toast.makeText(getContext(),""+response.message(),Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<MSG> call, Throwable t) {
                // Logged before the isAdded check, so failures are recorded even after the user
                // has left the screen.
                Log.d("onFailure", t.toString());
                if (!isAdded()) return;
                dialog.dismiss();
                Toast.makeText(getContext(), ""+t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    public void reset() {

        // Clears the inputs in place through their Editables; a request already enqueued is not
        // cancelled, so its result can still appear after a reset.
        GC.getText().clear();
        wheelBase.getText().clear();
        Tyre_value.setText(" ");

    }


    private void Alert(){

        // One shared message covers both empty fields and no network; the Ok button only dismisses
        // the dialog.
        new AlertDialog.Builder(getActivity())
                .setTitle("Alert")
                .setMessage("Check your input fields or internet connectivity")
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Log.d("MainActivity", "Exit App");
                        dialog.dismiss();
                    }
                })
                .show();
    }

    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, and a network that is
        // still connecting counts as online.
        return (netInfo != null && netInfo.isConnectedOrConnecting());
    }

}
