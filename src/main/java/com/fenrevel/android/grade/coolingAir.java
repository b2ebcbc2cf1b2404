/*
 * Takes internal heat and outlet and inlet air temperatures, sends them as text to the cool call
 * of APIService, and shows the two returned values pt and Q. onCreateView only inflates the
 * layout. onViewCreated sets the title and hints and binds the three inputs, two result views and
 * both buttons, so the fields stay null until it has run. onClick routes Calculate through a
 * non-empty and connectivity check to postData, and routes Reset to reset. postData queues the
 * request, and its callbacks close the shared loading dialog and either fill both results or show
 * a toast.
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

public class coolingAir extends Fragment implements View.OnClickListener {

    Button cal,reset;
    /**
     * Assigned in onViewCreated, not in onCreateView, so they are null until the view has been
     * created.
     */
    EditText inletTemp,outletTemp;
    EditText heat;
    TextView flow_value,Tyre_value;
    /**
     * Rebuilt in onViewCreated each time the view is created. onClick shows it, and every callback
     * that runs while the fragment is added dismisses it.
     */
    CustomProgressDialog dialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only inflation happens here. Every lookup is deferred to onViewCreated, which receives
        // this same view.
        return inflater.inflate(R.layout.cool, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sets the activity title before any view is looked up.
        getActivity().setTitle("Cooling Air Flow Rate");
        TextInputLayout Email = (TextInputLayout) view.findViewById(R.id.Email);
        TextInputLayout ratio = (TextInputLayout) view.findViewById(R.id.ratio);
        TextInputLayout rim_view= (TextInputLayout) view.findViewById(R.id.rim_view);

        // The labels are heat, then outlet, then inlet. The bindings below follow the same order
        // of IDs: Edittext, ratiotext, rimtext.
        Email.setHint("Internal Heat, P");
        ratio.setHint("Outlet Air Temperature, DT1");
        rim_view.setHint("Inlet Air Temperature, DT2");


        dialog=new CustomProgressDialog(getContext(),"Loading");
        //EditText
        heat=(EditText) view.findViewById(R.id.Edittext);
        outletTemp = (EditText) view.findViewById(R.id.ratiotext);
        inletTemp = (EditText) view.findViewById(R.id.rimtext);


        //TextView
        Tyre_value=(TextView) view.findViewById(R.id.Tyre_value) ;
        flow_value=(TextView) view.findViewById(R.id.flow_value) ;


        //Button
        cal=view.findViewById(R.id.cal);
        reset=view.findViewById(R.id.reset);

        // The click listeners are attached last, after every field they use has been bound.
        reset.setOnClickListener(this);
        cal.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cal:
                // Each of the three fields must hold some text, and no numeric check is done.
                // isOnline runs only when all three are filled.
                if(heat.getText().length()!=0 &&  outletTemp.getText().length()!=0 && inletTemp.getText().length()!=0  && isOnline()){
                    // The call is asynchronous and Retrofit delivers the callback on the main
                    // thread later, so the dialog is shown before any dismiss.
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
     * Sends P, then D1 from the outlet field, then D2 from the inlet field. They are passed by
     * position, so this order decides which value the cool call receives as which parameter.
     */
    public void postData() {
        String P = heat.getText().toString();
        String D1= outletTemp.getText().toString();
        String D2= inletTemp.getText().toString();

        APIService service = ApiClient.getClient().create(APIService.class);
        Call<MSG> userCall = service.cool(P, D1,D2);

        userCall.enqueue(new Callback<MSG>() {

            public void onResponse(Call<MSG> call, Response<MSG> response) {
                // Nothing to show once the user has left this screen.
                if (!isAdded()) return;


                if (response.isSuccessful()) {
                    // Hides the soft keyboard so both results can be seen.
                    InputMethodManager inputMethodManager=(InputMethodManager)getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(getView().getWindowToken(),0);


                    if(dialog.isShowing() && dialog != null)
                        dialog.dismiss();

                    // Both values come back as strings. pt is shown in Tyre_value and Q in
                    // flow_value, unformatted.
                    String pt = response.body().getPt();
                    String Q = response.body().getQ();


                    Log.d("pt", pt);
                    Log.d("Q", Q);
                    Tyre_value.setText(pt);
                    flow_value.setText(Q);


                    // The colour is set on each success, and reset leaves it in place.
                    Tyre_value.setTextColor(Color.parseColor("#0077CC"));
                    flow_value.setTextColor(Color.parseColor("#0077CC"));
                }

                else {
                    // For a non-2xx status, the HTTP reason phrase is shown as the toast.
                    dialog.dismiss();
                    Toast.makeText(getContext(), ""+response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            // Covers transport and conversion errors. The log runs before the isAdded guard, so it
            // appears even after the user has left.
            public void onFailure(Call<MSG> call, Throwable t) {
                Log.d("onFailure", t.toString());
                if (!isAdded()) return;
                dialog.dismiss();
                Toast.makeText(getContext(), ""+t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Empties the three inputs in place and sets both results to a single space. The dialog and
     * the text colour stay as they are.
     */
    public void reset(){
        heat.getText().clear();
        outletTemp.getText().clear();
        inletTemp.getText().clear();

        Tyre_value.setText(" ");
        flow_value.setText(" ");


    }

    /**
     * The same message covers an empty field and no connectivity, because onClick cannot tell them
     * apart. Ok just closes it.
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
     * A connecting network counts as online, and the method returns false only when the active
     * network is missing or neither connected nor connecting.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }
}
