/*
 * Collects ground clearance, front overhang and wheel radius, sends them as text to the
 * postapproach call of APIService through Retrofit, and shows the angle it returns. onCreateView
 * binds the inputs, the result view and both buttons, and makes the fragment their click listener.
 * onClick sends Calculate through a non-empty and connectivity check to postData, and sends Reset
 * to reset. postData queues the request asynchronously. Its callbacks share the loading dialog and
 * Tyre_value with the rest of the class: a success fills the result and closes the dialog, and an
 * HTTP error or failure closes it and shows a toast.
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

public class approach extends Fragment implements View.OnClickListener {
    Button cal,reset;
    TextView Tyre_value;
    /**
     * Built anew on each onCreateView. onClick shows it right after a request is queued, and each
     * callback path dismisses it while the fragment is still added.
     */
    CustomProgressDialog dialog;
    /**
     * Bound in onCreateView. onClick only requires each to hold at least one character, and
     * postData sends their text unparsed.
     */
    EditText  GC, F, Wheel;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.approach_angle, container, false);
        TextInputLayout Email = (TextInputLayout) view.findViewById(R.id.Email);
        TextInputLayout ratio = (TextInputLayout) view.findViewById(R.id.ratio);
        TextInputLayout edrim= (TextInputLayout) view.findViewById(R.id.rim_view);

        // The labels go on the TextInputLayout wrappers rather than on the EditTexts, so they act
        // as floating hints above each field.
        Email.setHint("Ground Clearance, GC");
        ratio.setHint("Front Overhang, F");
        edrim.setHint("Wheel radius, R");

        // Error display is switched off on all three wrappers. Bad input is reported through
        // Alert, never as a field error.
        Email.setErrorEnabled(false);
        ratio.setErrorEnabled(false);
        edrim.setErrorEnabled(false);

        dialog=new CustomProgressDialog(getContext(),"Loading");
        //edittext
        GC=view.findViewById(R.id.GC);
        F=view.findViewById(R.id.F);
        Wheel=view.findViewById(R.id.wheel);

        //textview
        Tyre_value=view.findViewById(R.id.Tyre_value);

        //button
        cal=view.findViewById(R.id.cal);
        reset=view.findViewById(R.id.reset);


        // Both buttons share the single onClick below, which tells them apart by view ID.
        reset.setOnClickListener(this);
        cal.setOnClickListener(this);


        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Replaces the host activity's title each time this view is created.
        getActivity().setTitle("Approach Angle");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cal:
                // This is only an emptiness check, so any non-empty text, including non-numeric
                // text, passes and is sent as typed. isOnline comes last, so short-circuit
                // evaluation skips the connectivity lookup when a field is empty.
                if(GC.getText().length()!=0 &&  F.getText().length()!=0 && Wheel.getText().length()!=0 && isOnline()){
                    // postData only queues the request, and Retrofit delivers the callback later
                    // on the main thread. The dialog shown next is therefore up before either
                    // callback can dismiss it.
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
     * Reads the three fields, creates an APIService from ApiClient and sends the values in GC, F,
     * R order. The result is applied in the callback, not returned.
     */
    public void postData() {
        String GCd= GC.getText().toString();
        String Fd= F.getText().toString();
        String Rd=Wheel.getText().toString();

        APIService service = ApiClient.getClient().create(APIService.class);

        Call<MSG> userCall = service.postapproach(GCd, Fd,Rd);

        userCall.enqueue(new Callback<MSG>() {

            public void onResponse(Call<MSG> call, Response<MSG> response) {
                // Nothing to show once the user has left this screen.
                if (!isAdded()) return;


                // Only a 2xx status reaches this branch. Any other code goes to the else branch
                // along with the HTTP reason phrase.
                if (response.isSuccessful()) {
                    // Hides the keyboard so the result is visible.
                    InputMethodManager inputMethodManager=(InputMethodManager)getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(getView().getWindowToken(),0);

                    // The angle arrives as text and is shown exactly as received, with no
                    // formatting here.
                    String theta =response.body().getTheta();
                    if(dialog.isShowing() && dialog != null)
                        dialog.dismiss();

                    Log.d("theta", theta);
                    Tyre_value.setText(theta);

                    // The colour is applied on every success, and reset does not restore the
                    // original colour.
                    Tyre_value.setTextColor(Color.parseColor("#0077CC"));
                }
                else {
                    dialog.dismiss();
                    Toast.makeText(getContext(), ""+response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            // Retrofit calls this for transport or conversion errors rather than HTTP error codes.
            // The log line comes before the isAdded guard, so it is written even after the user
            // has left the screen.
            public void onFailure(Call<MSG> call, Throwable t) {
                Log.d("onFailure", t.toString());
                if (!isAdded()) return;
                dialog.dismiss();
                // If the Throwable has no message, the string concatenation shows the text null.
                Toast.makeText(getContext(), ""+t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Clears the inputs in place through their Editable and blanks the result with a single space.
     * The loading dialog and the result colour are left as they are.
     */
    public void reset(){
        GC.getText().clear();
        F.getText().clear();
        Wheel.getText().clear();


        Tyre_value.setText(" ");

    }

    /**
     * One message covers both an empty field and no connection, because onClick does not tell the
     * two apart. Ok only closes the dialog.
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
     * A network that is still connecting counts as online, so a request can be sent before the
     * link is up and then end in onFailure. Returns false when there is no active network.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }
}
