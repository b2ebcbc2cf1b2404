/*
 * Collects the values labelled ground clearance, front overhang and wheel radius, sends them as
 * text to the postDepart call of APIService, and shows the returned angle in Tyre_value.
 * onCreateView sets the labels, binds three inputs, one result view and both buttons, and makes
 * the fragment their click listener. onClick sends Calculate through a non-empty and connectivity
 * check to postData, and sends Reset to reset. postData queues the request, and its callbacks
 * dismiss the shared loading dialog and then either show the angle or show a toast.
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

public class departure extends Fragment implements View.OnClickListener {

    Button cal,reset;
    /**
     * Of these fields only Wheel and F are bound; the rest remain null.
     */
    EditText Wheel,F,edtransview,edtransfer,edtorque,edrim_view,edCo_efficient,overCo_efficient,edMass,edFinaldrive;
    EditText GC;
    TextView Tyre_value;
    /**
     * These TextViews are never assigned; the result goes to Tyre_value.
     */
    TextView Ang_value,flow_value,Tractive_value,Cir_value;
    /**
     * Built in onCreateView and shown by onClick after a request is queued. Each callback path
     * dismisses it while the fragment is still added.
     */
    CustomProgressDialog dialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // departure_angle must provide every ID used below, or the following calls fail on a null
        // view.
        View view =inflater.inflate(R.layout.departure_angle, container, false);
        TextInputLayout Email = (TextInputLayout) view.findViewById(R.id.Email);
        TextInputLayout ratio = (TextInputLayout) view.findViewById(R.id.ratio);
        TextInputLayout rim= (TextInputLayout) view.findViewById(R.id.rim_view);

        // The labels sit on the TextInputLayout wrappers, so they float above the fields bound
        // just below.
        Email.setHint("Ground Clearance, GC");
        ratio.setHint("Front Overhang, F");
        rim.setHint("Wheel radius, R");

        dialog=new CustomProgressDialog(getContext(),"Loading");
        //edittext
        GC=(EditText) view.findViewById(R.id.Edittext);
        F = (EditText) view.findViewById(R.id.ratiotext);
        Wheel = (EditText) view.findViewById(R.id.rimtext);


        //textview
        Tyre_value=(TextView) view.findViewById(R.id.Tyre_value) ;

        //button
        cal=view.findViewById(R.id.cal);
        reset=view.findViewById(R.id.reset);

        // One onClick handles both buttons by switching on the view ID.
        reset.setOnClickListener(this);
        cal.setOnClickListener(this);


        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sets the activity title each time this view is created.
        getActivity().setTitle("Departure Angle");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cal:
                // This only checks that each field is non-empty, and the text is sent unparsed.
                // isOnline is evaluated only once all three fields pass.
                if(GC.getText().length()!=0 &&  F.getText().length()!=0 && Wheel.getText().length()!=0  && isOnline()){
                    // The request is queued asynchronously, and Retrofit posts the callback to the
                    // main thread later. The dialog is therefore shown before any callback
                    // dismisses it.
                    postData();
                    dialog.show();
                }
                else {
                    Alert();
                }
                break;
            case R.id.reset:
                reset();
                break;
        }

    }

    /**
     * Reads the three fields and passes them by position to postDepart in GC, F, R order. The
     * result is handled in the callback, not returned.
     */
    public void postData() {
        String Gde= GC.getText().toString();
        String Fde= F.getText().toString();
        String Rde=Wheel.getText().toString();

        APIService service = ApiClient.getClient().create(APIService.class);

        Call<MSG> userCall = service.postDepart(Gde, Fde,Rde);

        userCall.enqueue(new Callback<MSG>() {

            public void onResponse(Call<MSG> call, Response<MSG> response) {
                // Nothing to show once the user has left this screen.
                if (!isAdded()) return;


                if (response.isSuccessful()) {
                    // Hides the soft keyboard so the angle is visible.
                    InputMethodManager inputMethodManager=(InputMethodManager)getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(getView().getWindowToken(),0);

                    if(dialog.isShowing() && dialog != null)
                        dialog.dismiss();

                    // The angle arrives as a string and is shown exactly as received.
                    String Angle = response.body().getAngle();
                    Log.d("Angle", Angle);
                    Tyre_value.setText(Angle);

                    // The colour is applied on each success, and reset does not undo it.
                    Tyre_value.setTextColor(Color.parseColor("#0077CC"));

                }
                else {
                    // A non-2xx reply closes the loading dialog and shows its reason phrase as a toast.
                    dialog.dismiss();
                    Toast.makeText(getContext(), ""+response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            // Reached for transport or conversion errors, not for HTTP error codes. Logging
            // happens before the isAdded guard, so it also runs after the screen is gone.
            public void onFailure(Call<MSG> call, Throwable t) {
                Log.d("onFailure", t.toString());
                if (!isAdded()) return;
                dialog.dismiss();
                // A Throwable without a message makes the string concatenation show the text null.
                Toast.makeText(getContext(), ""+t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Clears the three inputs through their Editable and sets the result to a single space. The
     * colour and the dialog are not touched.
     */
    public void reset(){
        GC.getText().clear();
        F.getText().clear();
        Wheel.getText().clear();


        Tyre_value.setText(" ");

    }

    /**
     * A single message covers both empty fields and a missing connection, since onClick does not
     * tell them apart. Ok only closes the dialog.
     */
    private void Alert(){
        new AlertDialog.Builder(getActivity())
                .setTitle("Alert")
                .setMessage("Check your input fields or internet connectivity")
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Log.d("MainActivity", "Exit App");
                        dialog.dismiss();
                    }

                }).show();

    }

    /**
     * A network that is still connecting counts as online, so a request may still end in
     * onFailure. Returns false when there is no active network.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }
}
